// Stand-in for the JavaScript runtime's Titanium.Platform module: openURL hands the URI to the phone's apps.
package ti.modules.titanium.platform;

import android.content.Intent;
import android.net.Uri;
import org.appcelerator.titanium.TiContext;

public class PlatformModule
{
	private final TiContext tiContext;

	public PlatformModule(TiContext tiContext)
	{
		this.tiContext = tiContext;
	}

	public void openURL(String url)
	{
		tiContext.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
