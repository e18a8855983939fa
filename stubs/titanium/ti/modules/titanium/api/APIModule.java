// Stand-in for the JavaScript runtime's Titanium.API module: booted by the app, called by no script.
package ti.modules.titanium.api;

import org.appcelerator.titanium.TiContext;

public class APIModule
{
	public APIModule(TiContext tiContext)
	{
	}
}
