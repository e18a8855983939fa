// Stand-in for the JavaScript runtime's Titanium.Analytics module: booted by the app, called by no script.
package ti.modules.titanium.analytics;

import org.appcelerator.titanium.TiContext;

public class AnalyticsModule
{
	public AnalyticsModule(TiContext tiContext)
	{
	}
}
