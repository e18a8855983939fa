// Stand-in for the JavaScript runtime's HTTP client: send() makes the request with the JDK's HTTP client
// (which follows the JVM's proxy settings) and, on a reply, calls onload with this = the client, whose
// responseXML is the parsed reply, or null when the reply is not XML.
package ti.modules.titanium.network;

import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Function;
import org.xml.sax.SAXException;
import ti.modules.titanium.xml.NodeProxy;

public class HTTPClientProxy
{
	public Function onload;
	private String method;
	private String url;
	private NodeProxy responseXML;

	public void open(String method, String url)
	{
		this.method = method;
		this.url = url;
	}

	public NodeProxy getResponseXML()
	{
		return responseXML;
	}

	/**
	 * The request and onload both run before send returns, unlike Titanium's asynchronous client.
	 * A failed request here calls no onerror, and only responseXML is exposed, not responseText or
	 * status.
	 */
	public void send() throws ParserConfigurationException
	{
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			try (InputStream in = connection.getInputStream()) {
				responseXML = new NodeProxy(DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(in));
			} catch (SAXException notXml) {
				responseXML = null;
			}
		} catch (IOException e) {
			Log.w("HTTPClient", method + " " + url + " failed", e);
			return;
		}
		TiScriptRunner.call(onload, this, null);
	}
}
