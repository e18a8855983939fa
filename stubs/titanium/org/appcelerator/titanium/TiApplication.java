// Stand-in for the JavaScript runtime's application: holds the app info, stylesheet, system properties
// and the modules that the app boots.
package org.appcelerator.titanium;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;

public class TiApplication extends Application
{
	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	protected final List<Object> modules = new ArrayList<Object>();
	private TiProperties systemProperties;

	public TiProperties getSystemProperties()
	{
		if (systemProperties == null) {
			systemProperties = new TiProperties(this, "titanium");
		}
		return systemProperties;
	}

	protected void bootModules(TiContext tiContext)
	{
	}
}
