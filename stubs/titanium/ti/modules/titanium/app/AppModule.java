// Stand-in for the JavaScript runtime's Titanium.App module: booted by the app, called by no script.
package ti.modules.titanium.app;

import org.appcelerator.titanium.TiContext;

public class AppModule
{
	public AppModule(TiContext tiContext)
	{
	}
}
