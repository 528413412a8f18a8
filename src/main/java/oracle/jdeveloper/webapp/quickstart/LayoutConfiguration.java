package oracle.jdeveloper.webapp.quickstart;

import java.util.List;

import oracle.adfdt.view.ui.gallery.Gallery;
import oracle.ide.Context;
import oracle.jdeveloper.webapp.quickstart.config.Layout;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProvider;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProviderRegistry;
import oracle.jdevimpl.webapp.quickstart.config.QuickStartGalleryController;

// ------------------------------------------------------------------------------------------------

/** This class works as a wrapper for the Quick Start(TM) utility to allow page developers
 * to easily configure their pages. 
 * <p>
 * Use of this class in page creation workflows will provide developers with a consistent
 * user experience. 
 * Page developers can view these configurations in a Gallery UI from which they
 * can select the desired configuration to create page layouts and even add page elements
 * such as headers, footers and borders.</p>
 * 
 * @see #createLayoutConfiguration(Context)
 * @see #queryForLayout()
 * @see #saveState(LayoutProvider.LayoutUse)
 * @see #restoreState(String,LayoutProvider.LayoutUse)
 */
public class LayoutConfiguration
{
  // ==============================================================================================
  // Public Methods
  // ==============================================================================================
  /** Creates a new LayoutConfiguration wrapper.
   * @param context The Context to use to acquire the active layout providers
   * @return The new LayoutConfiguration created
   * @see #queryForLayout()
   * @see #saveState(LayoutProvider.LayoutUse)
   */
  public static LayoutConfiguration createLayoutConfiguration(final Context context)
  {
    // Each call builds a new gallery and controller. The constructor also attaches a close
    // listener to every provider that applies to page creation.
    return new LayoutConfiguration(context);
  }
  
  /** Shows all layouts available in the IDE and presents a gallery in which
   * page developers can launch existing wizards that help them parameterize
   * and apply that layout.
   * 
   * <p>This method shows the gallery in a modal way, so callers of this API
   * should not expect that this method will return immediately.</p>
   * 
   * @return null if no layout was selected, else a valid layout configured
   * with the LayoutOptions values provided by the page creator
   * @see #cleanUp()
   */
  public Layout queryForLayout()
  {
    // This blocks until the modal gallery closes. It must be called before cleanUp(), which clears
    // _gallery and _controller.
    return _gallery.launch(_controller);
  }
  
  /** Persists the state of the selected layout into a String. 
   * The state could be either the selected layout, or the last-entered options parameters.
   * 
   * @param layoutUse Use case for which the page creator will be using the wrapper
   * @return Null if no layout is selected, else the name of the active layout
   * provider followed by '@' and its state.
   * @see #restoreState(String, LayoutProvider.LayoutUse)
   */
  public String saveState(final LayoutProvider.LayoutUse layoutUse)
  {
    // The controller's active provider is set either by a click in the navigation list or by
    // restoreState(). Null means no provider has been chosen yet.
    final LayoutProvider lp = _controller.getActiveLayoutProvider();
    if (lp == null)
    {
      return null;
    }
    final String layoutState = lp.saveState(layoutUse);
    // For example, a provider named "Basic" whose state is "cols=2" is saved as "Basic@cols=2".
    // restoreState() splits this back at the first '@'.
    return String.format("%s@%s",lp.getName(),layoutState);
  }
  
  /** Restores a previously saved state for the current layout. 
   * The state must be a value previously returned from saveState(). 
   * 
   * @param state String object representing a previously persisted state
   * @param layoutUse Use case for which the page creator will be using the wrapper
   * @see #saveState(LayoutProvider.LayoutUse)
   */
  public void restoreState(final String state, final LayoutProvider.LayoutUse layoutUse)
  {
    if (state == null)
      return;

    // split only at the first '@' so that an empty provider state is kept
    final String[] parseState = state.split("@", 2);
    // The text before the first '@' names the provider. Everything after it, including any further
    // '@', goes back to that provider unchanged: "Basic@a@b" gives "Basic" and "a@b".
    final String lpName = parseState[0];
    final String lpState = parseState[1];
    
    // try to find in our special list the layout provider with the specified name
    LayoutProvider first = null, found = null;
    final List<LayoutProvider> layoutProviders =
      LayoutProviderRegistry.getLayoutProviders();

    
    // The registry list is sorted by ascending rank, so "first" ends up as the lowest-ranked
    // applicable provider.
    for (LayoutProvider lp : layoutProviders)
    {
      // filter ones which are not applicable in this scenario
      if (!lp.isApplicable(layoutUse,_context))
      {
        continue;
      }
      
      // remember the first layout provider we can find
      if (first == null)
      {
        first = lp;
      }
      
      // remember the layout provider with lpName
      if (lp.getName().equals(lpName))
      {
        found = lp;
        // Only the first applicable provider with a matching name is used. Later providers with
        // the same name are ignored.
        break;
      }
    }
    
    // restore the state only into the layout provider it was saved from
    if (found != null)
    {
      found.restoreState(lpState, layoutUse);
    }
    
    // set the active layout provider to the lp, or if not found, the first possible
    _layoutProvider = (found != null ? found : first);
    
    // in case we have found none, keep the current one which may be null anyway
    if (_layoutProvider != null)
    {
      // The controller matches by name against items built only for PAGE_CREATION. For another
      // layoutUse, no item may match, and the controller then keeps its previous selection.
      _controller.setActiveLayoutProvider(_layoutProvider);
    }
  }
  
  /** Returns the current layout selected. 
   * 
   * By using {@link oracle.jdeveloper.webapp.quickstart.config.Layout#configure(Context,AbstractModel)} or 
   * {@link oracle.jdeveloper.webapp.quickstart.config.Layout#create(AbstractModel)} the page developer can
   * perform true automation in which some of the most commonly used layouts 
   * can be chosen automatically based on a set of rules defined in code.
   * Before that the developer can accept user input via the
   * {@link oracle.jdeveloper.webapp.quickstart.config.LayoutOptions} for the proposed layout.
   * 
   * @param layoutUse selected in case the current layout was not yet set and we
   * have Layout Provider(s) that are applicable in this scenario; else we always
   * return null in this case
   * @return null if the user did not select a layout; else the layout
   */
  public Layout getCurrentLayout(final LayoutProvider.LayoutUse layoutUse)
  {
    // option1: we have a layoutProvider - i.e. a restoreState() was called
    if (_layoutProvider != null)
    {
      // Once restoreState() has chosen a provider, layoutUse is ignored here.
      return _layoutProvider.getCurrentLayout();
    }
    
    // option2: select the first layout provider applicable and get its current layout
    final List<LayoutProvider> layoutProviders =
      LayoutProviderRegistry.getLayoutProviders();
    for (LayoutProvider lp : layoutProviders)
    {
      if (lp.isApplicable(layoutUse,_context))
      {
        // A choice made only in the gallery does not set _layoutProvider. Without restoreState(),
        // this falls back to the lowest-ranked applicable provider.
        return lp.getCurrentLayout();
      }
    }
    return null;
  }
  
  /** Cleans all state associated with this LayoutConfiguration.
   * Calling this method after you queried the gallery allows the code
   * to clean the reference to the context and any other state saved
   * for this configuration.
   * @see #queryForLayout()
   */
  public void cleanUp()
  {
    // A cleaned-up wrapper cannot query again, so a new one must be created.
    _context = null;
    if (null != _controller)
    {
      // This cleans every provider in the registry list, including those not applicable. These are
      // the registry's own instances, not copies.
      _controller.cleanUp();
      _controller = null;
    }
    _gallery = null;
  }
  
  // ==============================================================================================
  // Constructors
  // ==============================================================================================
  /** Constructs a new instance of a LayoutConfiguration.
   */
  private LayoutConfiguration(Context context)
  {
    _context = context;
    
    // create the gallery and its controller
    final Gallery.GalleryOptions options = new Gallery.GalleryOptions();
    // The width is set on the options before the Gallery is built from them.
    options.setNavigationWidth(80);
    final Gallery<Layout> gallery = new Gallery<Layout>(options);
    final List<LayoutProvider> layoutProviders =
      LayoutProviderRegistry.getLayoutProviders();
    // The controller gets the full registry list and filters it for PAGE_CREATION itself.
    _controller = 
      new QuickStartGalleryController(gallery,layoutProviders,_context);
    _gallery = gallery;
  }
  
  // ==============================================================================================
  // Private
  // ==============================================================================================
  
  private Context _context;
  private Gallery<Layout> _gallery;
  private QuickStartGalleryController _controller;
  private LayoutProvider _layoutProvider;
}
// ------------------------------------------------------------------------------------------------
