// Stand-in for the JavaScript runtime's Titanium.Network module.
package ti.modules.titanium.network;

import org.appcelerator.titanium.TiContext;

public class NetworkModule
{
	public NetworkModule(TiContext tiContext)
	{
	}

	public HTTPClientProxy createHTTPClient()
	{
		return new HTTPClientProxy();
	}
}
