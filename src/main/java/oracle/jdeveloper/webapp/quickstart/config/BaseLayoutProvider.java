package oracle.jdeveloper.webapp.quickstart.config;

import java.util.ArrayList;

// ------------------------------------------------------------------------------------------------

/** Convenience class for implementors of LayoutProvider objects. 
 * It provides a reasonably implementation for
 * saveState(LayoutProvider.LayoutUse) and restoreState(String,LayoutProvider.LayoutUse) APIs.
 * Implementors can add their own implementation 
 * if you need additional support for this API. 
 * It also provides good default implementation for attachListener(LayoutProviderListener)
 * and removeListener(LayoutProviderListener).</P>
 * <p>
 * Thread Safety: Depends on the implementation.</p>
 * 
 *  @see LayoutProvider
 */
public abstract class BaseLayoutProvider implements LayoutProvider
{
  /** {@inheritDoc} */
  @Override
  public String saveState(final LayoutUse layoutUse)
  {
    // An empty state means there is nothing to restore. The saved string is then just the provider
    // name followed by '@'.
    return "";
  }

  /** {@inheritDoc} */
  @Override
  public void restoreState(String state, final LayoutUse layoutUse)
  {
  }

  /** {@inheritDoc} */
  @Override
  public void cleanUp()
  {
    // Dropping the list detaches all listeners at once. attachListener() creates a new list on
    // demand, so the provider stays usable after cleanUp().
    _listeners = null;
  }
  
  /** {@inheritDoc} */
  @Override
  public void attachListener(final LayoutProviderListener listener)
  {
    if (_listeners == null)
    {
      // The list is created on the first attach. The 3 is only an initial capacity.
      _listeners = new ArrayList<LayoutProviderListener>(3);
    }
    // Duplicates are not checked, so attaching the same listener twice makes it fire twice.
    _listeners.add(listener);
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeListener(final LayoutProviderListener listener)
  {
    if (_listeners == null)
    {
      return false;
    }
    // Only one occurrence is removed per call.
    return _listeners.remove(listener);
  }
  
  // ==============================================================================================
  // Protected APIs
  // ==============================================================================================
  
  /** Fires the LayoutProviderListener.closeEventRequested() event. */
  protected void fireCloseRequestedEvent()
  {
    if (_listeners != null)
    {
      // Listeners fire in attach order. They must not attach or remove listeners on this provider
      // while being notified.
      for (LayoutProviderListener l : _listeners)
      {
        l.closeEventRequested();
      }
    }
  }
  
  // ==============================================================================================
  // Private
  // ==============================================================================================
  
  private ArrayList<LayoutProviderListener> _listeners;
}
// ------------------------------------------------------------------------------------------------
