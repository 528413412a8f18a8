package oracle.jdeveloper.webapp.quickstart.config;

import java.util.EventListener;

// ------------------------------------------------------------------------------------------------

/** Event listener for LayoutProvider objects.  
 * 
 * LayoutProvider objects may use this interface
 *  when the wizard is closing due to a UI action such as Finish, Cancel, or a call to
 *  LayoutProvider.cleanUp in order to notify the client to clean up internal data associated with this LayoutProvider.
 *  
 * @see LayoutProvider    
 */
public interface LayoutProviderListener extends EventListener
{
  /**
   * Called when the LayoutGallery is closed. This can happen by Layout Selection
   * on Cancel Button.
   */
  void closeEventRequested();
}
// ------------------------------------------------------------------------------------------------
