// Stand-in for the JavaScript runtime's XML nodes: a DOM node as the scripts walk it.
package ti.modules.titanium.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeProxy
{
	private final Node node;

	public NodeProxy(Node node)
	{
		this.node = node;
	}

	public NodeProxy getDocumentElement()
	{
		return new NodeProxy(((Document) node).getDocumentElement());
	}

	public NodeListProxy getElementsByTagName(String name)
	{
		return new NodeListProxy(((Element) node).getElementsByTagName(name));
	}

	public String getText()
	{
		return node.getTextContent();
	}

	public static class NodeListProxy
	{
		private final NodeList nodes;

		NodeListProxy(NodeList nodes)
		{
			this.nodes = nodes;
		}

		public int getLength()
		{
			return nodes.getLength();
		}

		public NodeProxy item(int index)
		{
			Node item = nodes.item(index);
			return item == null ? null : new NodeProxy(item);
		}
	}
}
