// Stand-in for the JavaScript runtime's Titanium.Locale module: booted by the app, called by no script.
package ti.modules.titanium.locale;

import org.appcelerator.titanium.TiContext;

public class LocaleModule
{
	public LocaleModule(TiContext tiContext)
	{
	}
}
