/*
 * Turns one XML layout element into a Layout whose pattern can be expanded into a DOM fragment.
 * The constructor checks the id, display text (with a resource fallback) and graphic. It then
 * reads the description and pattern children and records an optional options class name. The
 * create method runs the pattern as a Groovy template, binding it to a map handed to the layout's
 * options, and parses the result into a fragment for the model's document. The options instance
 * and the icon are created lazily and then reused.
 */
package oracle.jdevimpl.webapp.quickstart.config;

import groovy.lang.Writable;
import groovy.text.SimpleTemplateEngine;
import groovy.text.Template;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.model.AbstractModel;
import oracle.ide.Context;
import oracle.jdeveloper.webapp.quickstart.config.Layout;
import oracle.jdeveloper.webapp.quickstart.config.LayoutOptions;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// ------------------------------------------------------------------------------------------------

/** Gallery item payload representation of a <code>Quick Start(TM)</code> Layout parsed from XML.
 * @see QuickStartFlowItem
 * @see QuickStartLayoutProvider
 */
public class QuickStartLayout implements Layout
{
  // ==============================================================================================
  // Public APIs
  // ==============================================================================================
  
  QuickStartLayout(
    final Element qslElem,
    final QuickStartLayoutProvider qslProvider)
  {
    // The provider is kept so that create can later use its namespace prefix mappings when parsing
    // the expanded template.
    _qslProvider = qslProvider;
    _id = qslElem.getAttributeNS(null,"id");
    if (null== _id || "".equals(_id)) 
    {
      throw new IllegalStateException("Layout has missing or empty id");  
    }
  
    String displayText = qslElem.getAttributeNS(null,"displayText");
    if (null == displayText || "".equals(displayText))
    {
      // As for categories, the attribute takes precedence, and the provider resource keyed by id
      // is only a fallback.
      displayText = qslProvider.__getResource(_id);
    }
    if (null == displayText || "".equals(displayText)) 
    {
      throw new IllegalStateException("Layout has missing or empty displayText");
    }
    _displayText = displayText;
    
    // get the raw graphic value
    _graphic = qslElem.getAttributeNS(null,"graphic");
    if (null== _graphic || "".equals(_graphic)) 
    {
      throw new IllegalStateException(
        String.format("Layout '%s' has missing or empty graphic",
                      _displayText));
    }
    
    String description = null;
    String pattern = null;

    for (Node child = qslElem.getFirstChild(); child != null; 
         child = child.getNextSibling()) 
    {
      if (Node.ELEMENT_NODE == child.getNodeType()) 
      {
        // Only elements in the Quick Start configuration namespace are examined, and any other
        // child is ignored. If description or pattern appears more than once, the last one wins.
        if (QuickStartLayoutProvider.QUICKSTART_CONFIGURATION_NS.equals(child.getNamespaceURI())) 
        {
          String localName = DomUtils.getLocalName(child);
          if ("description".equals(localName))
          {
            description = DomUtils.getTextNodeValue(child);
          }
          else if ("pattern".equals(localName))
          {
            pattern = _getPatternData(child);
          }
        }
      }
    }
    
    _pattern = pattern;
    _description = description;
    
    // The pattern is required, while the description is optional and may stay null.
    if (null == _pattern || "".equals(_pattern))
    {
      throw new IllegalStateException(
        String.format("Layout '%s' has missing or empty pattern",_displayText));
    }
    String optionsClass = qslElem.getAttributeNS(null,"options");
    // An empty options attribute becomes null, which makes getOptions return null without trying
    // to load a class.
    _optionsClass = (optionsClass != null && 
                             !"".equals(optionsClass)) ? optionsClass:null;
  }

  public String getId()
  {
    return _id;
  }

  /** {@inheritDoc} */
  @Override
  public String getName()
  {
    return getDisplayText();
  }

  public String getDisplayText()
  {
    return _displayText;
  }

  public String getDescription()
  {
    return _description;
  }

  /** {@inheritDoc} */
  @Override
  public ImageIcon getGraphic()
  {
    if (null == _imageIcon)
    {
      _imageIcon = new ImageIcon(getClass().getResource(_graphic));
    }
    return _imageIcon;
  }

  /** {@inheritDoc} */
  @Override
  public DocumentFragment create(AbstractModel model) 
  {
    // The read lock covers the whole expansion and parse. The finally block releases it even when
    // template expansion throws.
    model.acquireReadLock();
    try
    {
      DomModel domModel = model.getDomModel();
      Document document = model.getDocument();
      HashMap<String, Object> options = new HashMap<String, Object>();

      LayoutOptions layoutOptions = getOptions();
      if (layoutOptions != null) 
      {
        // The same map is first given to the options object and then used as the template binding.
        // With no options, the template sees an empty binding.
        layoutOptions.setProperties(options);
      }
      String template = null;

      try
      {
        // A new engine compiles the pattern on every call. Any compile or evaluation failure is
        // rethrown wrapped in a RuntimeException.
        SimpleTemplateEngine groovyTemplateEngine =
          new SimpleTemplateEngine();
        Template groovyTemplate =
          groovyTemplateEngine.createTemplate(_pattern);
        Writable groovyOut = groovyTemplate.make(options);
        template = groovyOut.toString();
        // Trimming removes whitespace around the generated markup before it is parsed as a
        // fragment.
        template =
            template != null ? template.trim() : template;
      } 
      catch(Exception e) 
      {
        throw new RuntimeException(e);
      }
      // The provider's prefix mappings let prefixed element names in the template resolve to
      // namespaces within the target document.
      DomModel.FragmentParseResult result =
        domModel.parseFragment(
          document, _qslProvider.__getPrefixMappings(), template);
      return result.getDocumentFragment();
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  /** {@inheritDoc} */
  @Override
  public LayoutOptions getOptions()
  {
    if (_optionsClass != null)
    {
      // The class is loaded through the thread's context class loader, initialized, and
      // instantiated once. On failure the error is logged at SEVERE and null is returned. Because
      // the cache stays null, the next call tries again.
      if (_optionsCache == null)
      {
        try
        {
          Class options = 
            Class.forName(_optionsClass,
                          true, 
                          Thread.currentThread().getContextClassLoader());
          if (options != null)
          {
            _optionsCache = (LayoutOptions)options.newInstance();
          }
        } 
        catch (Exception e)
        {
          _LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
      }
      return _optionsCache;
    }
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public void configure(Context ctx, AbstractModel model)
  {
    // nothing to configure for these layouts
  }

  // ==============================================================================================
  // Private APIs
  // ==============================================================================================
 
  private String _getPatternData(Node patternNode)
  {
    // Only the first CDATA section counts, trimmed. Plain text children are ignored, and a pattern
    // element without CDATA yields null, which the constructor rejects.
    for (Node child = patternNode.getFirstChild(); 
         child != null; child = child.getNextSibling()) 
    {
      if (Node.CDATA_SECTION_NODE == child.getNodeType()) 
      {
        return child.getNodeValue().trim();
      }
    }
    return null;
  }

  // ==============================================================================================
  // Private fields and attributes
  // ==============================================================================================
  
  private final String _id;
  private final String _displayText;
  private final String _graphic;
  private final String _description;
  private final String _pattern;
  private final String _optionsClass;
  private final QuickStartLayoutProvider _qslProvider;

  private LayoutOptions _optionsCache;
  private ImageIcon _imageIcon;
  // ==============================================================================================
  // Inner Types and Static Resources
  // ==============================================================================================

  private static final Logger _LOGGER = 
    Logger.getLogger(QuickStartLayout.class.getName());
}
// ------------------------------------------------------------------------------------------------
