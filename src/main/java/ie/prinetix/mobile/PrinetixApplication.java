/*
 * Titanium application entry point for this app. onCreate runs the base setup and then installs
 * this app's metadata and stylesheet objects. bootModules registers the set of Titanium modules
 * that the JavaScript side can reach.
 */
package ie.prinetix.mobile;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;

public final class PrinetixApplication extends TiApplication {
	
	@Override
	public void onCreate() {
		// The base setup runs first, and the two fields assigned below are inherited from
		// TiApplication.
		super.onCreate();
		appInfo = new PrinetixAppInfo(this);
		stylesheet = new ApplicationStylesheet();
	}

	@Override
	protected void bootModules(TiContext tiContext) 
	{
		// Each module is built with the same context and appended to the inherited modules
		// collection in this fixed order. A module left out of this list is not registered by this
		// method.
		modules.add(new ti.modules.titanium.xml.XMLModule(tiContext));
		modules.add(new ti.modules.titanium.network.NetworkModule(tiContext));
		modules.add(new ti.modules.titanium.platform.PlatformModule(tiContext));
		modules.add(new ti.modules.titanium.locale.LocaleModule(tiContext));
		modules.add(new ti.modules.titanium.media.MediaModule(tiContext));
		modules.add(new ti.modules.titanium.app.AppModule(tiContext));
		modules.add(new ti.modules.titanium.analytics.AnalyticsModule(tiContext));
		modules.add(new ti.modules.titanium.json.JSONModule(tiContext));
		modules.add(new ti.modules.titanium.api.APIModule(tiContext));
		modules.add(new ti.modules.titanium.ui.UIModule(tiContext));
		modules.add(new ti.modules.titanium.filesystem.FilesystemModule(tiContext));
		modules.add(new ti.modules.titanium.android.AndroidModule(tiContext));
	
	}

}
