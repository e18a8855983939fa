// Stand-in for the JavaScript runtime's Titanium.Android module: booted by the app, called by no script.
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;

public class AndroidModule
{
	public AndroidModule(TiContext tiContext)
	{
	}
}
