// Stand-in for JDeveloper's XML model (oracle.bali.xml.dom.util): DOM helpers.
package oracle.bali.xml.dom.util;

import org.w3c.dom.Node;

public final class DomUtils
{
  /** Returns the node's local name, else its name. */
  public static String getLocalName(Node node)
  {
    return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
  }

  /** Returns the trimmed text of the node's text and CDATA children. */
  public static String getTextNodeValue(Node node)
  {
    final StringBuilder text = new StringBuilder();
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
      {
        text.append(child.getNodeValue());
      }
    }
    return text.toString().trim();
  }
}
