// Stand-in for the JavaScript runtime's Titanium.XML module: booted by the app; the scripts walk
// the HTTP client's responseXML (NodeProxy) instead.
package ti.modules.titanium.xml;

import org.appcelerator.titanium.TiContext;

/**
 * This stub offers none of the Titanium.XML functions, such as parseString.
 */
public class XMLModule
{
	public XMLModule(TiContext tiContext)
	{
	}
}
