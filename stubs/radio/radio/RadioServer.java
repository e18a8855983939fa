// Stand-in for the radio station's web server: answers /app/sync.php?section=S with an XML document of the
// articles whose article_section is S, taken from the articles data file it is given (stubs/radio/articles.xml).
package radio;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class RadioServer
{
	// Serves the data file on loopback at port (0: any free port)
	public static HttpServer start(Path articles, int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/app/sync.php", exchange -> {
			String section = "";
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("section=")) {
					section = URLDecoder.decode(pair.substring("section=".length()), StandardCharsets.UTF_8);
				}
			}
			byte[] reply = section(articles, section);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		return server;
	}

	private static byte[] section(Path articles, String section) throws IOException
	{
		try {
			Document data = DocumentBuilderFactory.newDefaultInstance().newDocumentBuilder().parse(articles.toFile());
			NodeList all = data.getElementsByTagName("article");
			for (int i = all.getLength() - 1; i >= 0; i--) {
				Element article = (Element) all.item(i);
				if (!section.equals(article.getElementsByTagName("article_section").item(0).getTextContent())) {
					article.getParentNode().removeChild(article);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			TransformerFactory.newDefaultInstance().newTransformer().transform(new DOMSource(data), new StreamResult(out));
			return out.toByteArray();
		} catch (Exception e) {
			throw new IOException("cannot read " + articles, e);
		}
	}
}
