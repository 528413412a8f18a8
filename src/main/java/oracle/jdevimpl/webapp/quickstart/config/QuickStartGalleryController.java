package oracle.jdevimpl.webapp.quickstart.config;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.adfdt.view.ui.gallery.FlowItem;
import oracle.adfdt.view.ui.gallery.Gallery;
import oracle.adfdt.view.ui.gallery.GalleryController;
import oracle.ide.Context;
import oracle.jdeveloper.webapp.quickstart.config.Layout;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProvider;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProviderListener;

// ------------------------------------------------------------------------------------------------

/** GalleryController that allows for customizing the first (or only) page 
 * of gallery with a single navigation item when using multiple LayoutProvider(s).
 * 
 * <p>The controller layout provider(s) can be set in two ways:</p>
 * <ul>
 * <li>By clicking on a navigation item</li>
 * <li>By using setActiveLayoutProvider(LayoutProvider)</li>
 * </ul>
 */
public class QuickStartGalleryController extends GalleryController<Layout>
{
  // ==============================================================================================
  // Public APIs
  // ==============================================================================================
  
  public QuickStartGalleryController(
    final Gallery gallery,
    final List<LayoutProvider> providers,
    final Context context)
  {
    super(gallery);
    _providers = providers;
    _context = context;
    setCurrentHelpTopicId("f1_adffaces_quickstart_cg_html");
    _lfpi = new ArrayList<LayoutFlowItem>();
    // Applicability is checked once, here. Only PAGE_CREATION providers get a navigation item and
    // the close listener. The others stay in _providers only so that cleanUp() reaches them.
    for (LayoutProvider lp : _providers)
    {
      if (lp.isApplicable(LayoutProvider.LayoutUse.PAGE_CREATION, _context))
      {
        lp.attachListener(_lpListener);
        _lfpi.add(new LayoutFlowItem(lp));
      }
    }
  }

  /** Creates the UI list of all available layout providers.
   */
  public JPanel getNavigationPane()
  {
    if (_navPane == null)
    {
      // The pane and its listener are created once. Later calls only bring the selection into
      // line.
      _navPane = new QuickStartNavigationPane(_lfpi);
      // set up a listener on the list to control selection
      _navPane.addListSelectionListener(new ListSelectionListener()
      {
        @Override
        public void valueChanged(ListSelectionEvent e)
        {
          // Intermediate events during a drag are skipped, so the main pane is replaced once per
          // final selection.
          if (!e.getValueIsAdjusting())
          {
            final LayoutFlowItem lfi = 
              (LayoutFlowItem)_navPane.getSelectedValue();
            if (lfi != null)
            {
              _setActiveLayoutProvider(lfi);
            }
          }
        }
      });
    }

    if (_currentProvider == null)
    {
      // With nothing active, the first item becomes active. That is the lowest-ranked provider
      // applicable to page creation.
      _setActiveLayoutProvider(_lfpi.get(0));
    }
    else
    {
      // This keeps the list in step with a provider set through setActiveLayoutProvider().
      _navPane.setSelectedValue(_currentProvider);
    }
    return _navPane;
  }

  /**
   * Gets the active Layout Provider.
   * @return null if no provider is active, else the active provider.
   * @see oracle.jdevimpl.webapp.quickstart.config.QuickStartGalleryController#setActiveLayoutProvider
   */
  public LayoutProvider getActiveLayoutProvider()
  {
    if (_currentProvider == null)
    {
      return null;
    }
    return _currentProvider.getLayoutProvider();
  }

  /** Sets the active Layout Provider, matched by name.
   * This method disregards the selection in the Navigation Panel.
   * @see #getActiveLayoutProvider
   */
  public void setActiveLayoutProvider(LayoutProvider provider)
  {
    if (provider == null)
    {
      return;
    }
    for (LayoutFlowItem lfi : _lfpi)
    {
      // Matching is by name, not identity, so a different instance with the same name still
      // selects the item. Only the first match counts. A provider with no item leaves the current
      // selection unchanged.
      if (provider.getName().equals(lfi.getLayoutProvider().getName()))
      {
        _setActiveLayoutProvider(lfi);
        break;
      }
    }
  }

  /**
   * Calls cleanUp on all Layout Providers.
   *
   * @see LayoutProvider#cleanUp()
   */
  public void cleanUp() 
  {
    for (LayoutProvider provider : _providers)
    {
      // Every provider passed to the constructor is cleaned, including those without a navigation
      // item.
      provider.cleanUp();
    }
  }
  
  /**
   * Returns the current Layout of the active Layout Provider.
   */
  @Override
  public Layout getSelectedItem() 
  {
    // The selection is whatever the active provider reports as its current layout.
    return _currentProvider.getLayoutProvider().getCurrentLayout();
  }

  // ==============================================================================================
  // Private APIs
  // ==============================================================================================
  
  /** Helper class that implements a working LayoutProviderListener.
   * @see LayoutProviderListener
   */
  private final class QSCLayoutProviderListener
    implements LayoutProviderListener
  {
    @Override
    public void closeEventRequested()
    {
      // A close request from any attached provider closes the gallery, whether or not that
      // provider is active.
      closeGallery();
    }
  }

  /** Sets the active layout provider because the user selected its corresponding FlowItem
   * @param lfi flow item which is to be selected
   */
  private void _setActiveLayoutProvider(final LayoutFlowItem lfi)
  {
    // show the provider's selection panel and remember it as the current one
    this.setMainPane(lfi.getLayoutProvider().getSelectionPanel(LayoutProvider.LayoutUse.PAGE_CREATION));
    // The selection panel is requested on every switch, even when the same provider is selected
    // again.
    _currentProvider = lfi;
  }

  // ==============================================================================================
  // Properties
  // ==============================================================================================
  
  /** Listener that closes the gallery when a provider requests it */
  private final QSCLayoutProviderListener _lpListener = new QSCLayoutProviderListener();
  private LayoutFlowItem _currentProvider;
  private QuickStartNavigationPane _navPane;
  private ArrayList<LayoutFlowItem> _lfpi;
  private final List<LayoutProvider> _providers;
  private final Context _context;

  // ==============================================================================================
  // Inner Types
  // ==============================================================================================

  /**
   * LayoutProvider representative, used as items for the NavigationPanel
   */
  private static final class LayoutFlowItem extends FlowItem
  {
    public LayoutFlowItem(final LayoutProvider provider)
    {
      // Navigation items show the provider name and image, with no description.
      super(provider.getName(),"",provider.getImage());
      _provider = provider;
    }

    public LayoutProvider getLayoutProvider()
    {
      return _provider;
    }
    
    // ==============================================================================================
    // Private
    // ==============================================================================================
    
    private final LayoutProvider _provider;    
  }
}
// ------------------------------------------------------------------------------------------------
