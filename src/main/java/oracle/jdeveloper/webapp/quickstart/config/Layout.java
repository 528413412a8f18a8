package oracle.jdeveloper.webapp.quickstart.config;

import javax.swing.ImageIcon;

import oracle.bali.xml.model.AbstractModel;
import oracle.ide.Context;

import org.w3c.dom.DocumentFragment;

// ------------------------------------------------------------------------------------------------

/** Abstraction for a Layout.
 * 
 * @see LayoutOptions
 */
public interface Layout
{
  /** Returns the name for the Layout. */
  String getName();
  
  /** Returns the graphic for the Layout. */
  ImageIcon getGraphic();
  
  /** Every layout can have an optional options object 
   * associated with it which is used for configuring the layout.
   */
  LayoutOptions getOptions();
  
  /** Returns a DocumentFragment for this layout. 
   * This may not always be possible because some layouts can only be configured using code
   * since they may result in the generation of a manageBean or require custom LOVs
   */
  DocumentFragment create(AbstractModel model);
  
  /** If this layout needs to create some additional components in order
   * to get configured properly (e.g. new skin, new managedBeans etc)
   * then this method allows for page developers to add these components. 
   * E.g. something like Border-Layout may need a new content* element so that
   * the new content can be plugged in.
   */
  void configure(Context ctx, AbstractModel model);
}
// ------------------------------------------------------------------------------------------------
