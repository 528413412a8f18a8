// Stand-in for JDeveloper's start-up: loads the extension manifests (META-INF/extension.xml) on the
// class path once, creates the handler of each <hook-handler> and walks the hook elements with it.
package javax.ide.extension;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ExtensionLoader
{
  /** Loads every extension manifest on the class path, the first time only.
   * @return the loaded extensions
   */
  public static synchronized List<ExtensionLoader> loadAll() throws Exception
  {
    if (_extensions != null)
    {
      return _extensions;
    }
    final ClassLoader loader = Thread.currentThread().getContextClassLoader();
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    final List<ExtensionLoader> extensions = new ArrayList<ExtensionLoader>();
    final Map<ElementName, ExtensionHook> handlers = new HashMap<ElementName, ExtensionHook>();
    final Enumeration<URL> manifests = loader.getResources("META-INF/extension.xml");
    while (manifests.hasMoreElements())
    {
      final Document manifest = factory.newDocumentBuilder().parse(manifests.nextElement().toString());
      final ExtensionLoader extension = new ExtensionLoader(manifest.getDocumentElement(), loader);
      for (Element handler : _children(extension._child("hooks"), "hook-handler"))
      {
        final Object hook = Class.forName(handler.getAttribute("handler-class"), true, loader)
          .getDeclaredConstructor().newInstance();
        handlers.put(new ElementName(handler.getAttribute("namespace"), handler.getAttribute("tag-name")),
                     (ExtensionHook)hook);
      }
      extensions.add(extension);
    }
    // the hooks are walked once every handler is known; a <hook-handler> is no hook
    for (ExtensionLoader extension : extensions)
    {
      for (Element hook : _children(extension._child("hooks"), null))
      {
        final ExtensionHook handler = handlers.get(_nameOf(hook));
        if (handler != null)
        {
          _visit(hook, handler);
        }
      }
    }
    _extensions = Collections.unmodifiableList(extensions);
    return _extensions;
  }

  /** Returns the extension's name, from its resource bundle. */
  public String getName()
  {
    return _resolve(_child("name"));
  }

  /** Returns the extension's owner, from its resource bundle. */
  public String getOwner()
  {
    return _resolve(_child("owner"));
  }

  // ==============================================================================================
  // Private
  // ==============================================================================================

  private ExtensionLoader(Element root, ClassLoader loader)
  {
    _root = root;
    final String bundle = root.getAttribute("rsbundle-class");
    _bundle = "".equals(bundle) ? null : ResourceBundle.getBundle(bundle, Locale.getDefault(), loader);
  }

  private Element _child(String localName)
  {
    final List<Element> children = _children(_root, localName);
    return children.isEmpty() ? null : children.get(0);
  }

  /** Replaces each ${KEY} of the element's text with the bundle's text for KEY. */
  private String _resolve(Element element)
  {
    if (element == null)
    {
      return null;
    }
    final Matcher keys = _KEY.matcher(element.getTextContent().trim());
    final StringBuilder text = new StringBuilder();
    while (keys.find())
    {
      keys.appendReplacement(text, Matcher.quoteReplacement(_bundle.getString(keys.group(1))));
    }
    return keys.appendTail(text).toString();
  }

  /** Starts the visitor on the element, visits the children it registered visitors for, ends it. */
  private static void _visit(final Element element, ElementVisitor visitor)
  {
    final Map<ElementName, ElementVisitor> childVisitors = new HashMap<ElementName, ElementVisitor>();
    visitor.start(new ElementStartContext()
    {
      @Override
      public void registerChildVisitor(ElementName name, ElementVisitor childVisitor)
      {
        childVisitors.put(name, childVisitor);
      }
    });
    for (Element child : _children(element, null))
    {
      final ElementVisitor childVisitor = childVisitors.get(_nameOf(child));
      if (childVisitor != null)
      {
        _visit(child, childVisitor);
      }
    }
    visitor.end(new ElementEndContext()
    {
      @Override
      public String getText()
      {
        return element.getTextContent().trim();
      }
    });
  }

  private static ElementName _nameOf(Element element)
  {
    return new ElementName(element.getNamespaceURI(), element.getLocalName());
  }

  /** Returns the child elements with that local name, or all of them for null. */
  private static List<Element> _children(Element parent, String localName)
  {
    final List<Element> children = new ArrayList<Element>();
    for (Node child = parent == null ? null : parent.getFirstChild(); child != null;
         child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE &&
          (localName == null || localName.equals(child.getLocalName())))
      {
        children.add((Element)child);
      }
    }
    return children;
  }

  private final Element _root;
  private final ResourceBundle _bundle;

  private static final Pattern _KEY = Pattern.compile("\\$\\{([^}]+)\\}");
  private static List<ExtensionLoader> _extensions;
}
