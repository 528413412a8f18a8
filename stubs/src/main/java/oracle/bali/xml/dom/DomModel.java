// Stand-in for JDeveloper's XML model (oracle.bali.xml.dom): parses markup for a DOM document.
package oracle.bali.xml.dom;

import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

import org.xml.sax.InputSource;

public class DomModel
{
  /** Parses the markup, namespace-aware with each prefix bound to its namespace,
   * into a fragment owned by the document.
   * @throws IllegalArgumentException if the markup is malformed
   */
  public FragmentParseResult parseFragment(Document document, Map<String, String> prefixes, String text)
  {
    final StringBuilder wrapper = new StringBuilder("<fragment");
    for (Map.Entry<String, String> prefix : prefixes.entrySet())
    {
      // the xmlns prefix is XML's own and may not be declared
      if (!_XMLNS.equals(prefix.getKey()))
      {
        wrapper.append(" xmlns:").append(prefix.getKey()).append("=\"").append(prefix.getValue()).append('"');
      }
    }
    wrapper.append('>').append(text).append("</fragment>");
    try
    {
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      final Document parsed =
        factory.newDocumentBuilder().parse(new InputSource(new StringReader(wrapper.toString())));
      final DocumentFragment fragment = document.createDocumentFragment();
      for (Node child = parsed.getDocumentElement().getFirstChild(); child != null; child = child.getNextSibling())
      {
        fragment.appendChild(document.importNode(child, true));
      }
      return new FragmentParseResult(fragment);
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("Malformed markup: " + e.getMessage(), e);
    }
  }

  /** The result of parseFragment. */
  public static final class FragmentParseResult
  {
    FragmentParseResult(DocumentFragment fragment)
    {
      _fragment = fragment;
    }

    public DocumentFragment getDocumentFragment()
    {
      return _fragment;
    }

    private final DocumentFragment _fragment;
  }

  private static final String _XMLNS = "xmlns";
}
