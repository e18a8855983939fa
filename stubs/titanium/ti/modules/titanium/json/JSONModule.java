// Stand-in for the JavaScript runtime's Titanium.JSON module: booted by the app, called by no script.
package ti.modules.titanium.json;

import org.appcelerator.titanium.TiContext;

public class JSONModule
{
	public JSONModule(TiContext tiContext)
	{
	}
}
