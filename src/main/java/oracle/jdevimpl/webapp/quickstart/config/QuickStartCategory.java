/*
 * Builds one gallery category from an XML element and the layouts nested in it. The constructor
 * checks the category's id, display text and graphic. It then turns each child element into a
 * QuickStartLayout, after the provider checks that the element is a layout element. The icon is
 * loaded only on the first getGraphic call and is then cached.
 */
package oracle.jdevimpl.webapp.quickstart.config;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

// ------------------------------------------------------------------------------------------------

/** Gallery category representation of a <code>Quick Start(TM)</code> Category parsed from XML.
 * @see QuickStartLayoutProvider
 */
public class QuickStartCategory
{
  QuickStartCategory(
    final Element qsElem,
    final QuickStartLayoutProvider qslProvider)
  {
    _id = qsElem.getAttributeNS(null,"id");
    // Under the DOM standard, getAttributeNS returns an empty string for an absent attribute, so
    // the empty check covers both a missing id and an empty one.
    if (null== _id || "".equals(_id)) 
    {
      throw new IllegalStateException("Layout has missing or empty id");  
    }
    
    // retrieve a displayText from either a resource bundle or the XML
    String displayText = qsElem.getAttributeNS(null,"displayText");
    if (null == displayText || "".equals(displayText))
    {
      // An explicit displayText attribute wins. Only when it is empty does the provider's resource
      // lookup, keyed by id, supply the text. If that is empty too, construction fails.
      displayText = qslProvider.__getResource(_id);
    }
    if (null == displayText || "".equals(displayText)) 
    {
      throw new IllegalStateException("Layout has missing or empty displayText");
    }
    _displayText = displayText;
    
    // get the raw graphic path value
    _graphic = qsElem.getAttributeNS(null,"graphic");
    if (null== _graphic || "".equals(_graphic)) 
    {
      throw new IllegalStateException(
        String.format("Category '%s' has missing or empty graphic",
                      _displayText));
    }
    
    _layouts = new ArrayList<QuickStartLayout>();
    // create the list of layouts from the layout tags
    for (Node child = qsElem.getFirstChild(); child != null; 
         child = child.getNextSibling()) 
    {
      // Only element children count, so whitespace text and comments between tags are skipped. Any
      // exception thrown by a layout constructor aborts the whole category. A category with no
      // child elements gets an empty layout list.
      if (Node.ELEMENT_NODE == child.getNodeType()) 
      {
        Element qslElem = (Element)child;
        QuickStartLayoutProvider.__checkQuickstartElement("layout",qslElem);
        QuickStartLayout qsl = 
          new QuickStartLayout(qslElem,qslProvider);
        _layouts.add(qsl);
      }
    }
  }

  public String getDisplayText()
  {
    return _displayText;
  }

  public ImageIcon getGraphic()
  {
    if (null == _imageIcon)
    {
      // The graphic attribute is a class-path resource path resolved against this class. Since the
      // result is cached, each later call returns the same ImageIcon.
      _imageIcon = new ImageIcon(getClass().getResource(_graphic));
    }
    return _imageIcon;
  }

  public List<QuickStartLayout> getLayouts()
  {
    return _layouts;
  }
  
  // ==============================================================================================
  // Private
  // ==============================================================================================
  
  private final String _id;
  private final String _displayText;
  private final String _graphic;
  private final ArrayList<QuickStartLayout> _layouts;
  private ImageIcon _imageIcon;
}
// ------------------------------------------------------------------------------------------------
