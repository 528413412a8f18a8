package oracle.jdeveloper.webapp.quickstart.config;

import java.util.Map;

import javax.swing.JPanel;

// ------------------------------------------------------------------------------------------------

/**  Abstraction for a Layout Options object which is used for configuring a layout.
 * A layout can optionally have associated with it an options object 
 * which is used to configure the layout that it represents.
 * Use this layout object prior to the creation of a layout, if the UI is automated, 
 * or in the form of a Dialog, so that the user knows what's going on.
 * <p>
 * Thread Safety: Implementor decides.</p>
 * 
 *  @see Layout
 */
public interface LayoutOptions
{
  /** Returns a UI panel so that users can go through the options
   * and provide the needed values before creating the layout.
   */
  JPanel getGui();
  
  /** The client is in charge of retrieving the final property
   * values from the GUI returned from Layout.getOptions() and passing
   * them back to this layout option for the layout it represents.
   */
  void setProperties(Map<String, Object> properties);
}
// ------------------------------------------------------------------------------------------------
