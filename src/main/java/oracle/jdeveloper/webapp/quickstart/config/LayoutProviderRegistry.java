package oracle.jdeveloper.webapp.quickstart.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.jdevimpl.webapp.quickstart.extension.QuickStartExtensionHook;

// ------------------------------------------------------------------------------------------------

/** Public class allowing 3rd parties to register a LayoutProvider which will be displayed
 * in the <code>Quick Start(TM)</code> gallery when creating a new JSF Page.
 * 
 * @see LayoutProvider
 * @see DeclarativeLayoutProvider
 */
public final class LayoutProviderRegistry
{
  /** Registers a LayoutProvider with the Layout Gallery.
   * @param provider provider that gets added to the list of providers in this gallery
   * @see LayoutProvider
   * @see DeclarativeLayoutProvider
   */
  public static void registerLayoutProvider(LayoutProvider provider)
  {
    // Sorting after every add keeps the list in ascending rank order. Collections.sort is stable,
    // so providers of equal rank keep their registration order. Duplicates are allowed.
    _providers.add(provider);
    Collections.sort(_providers,_layoutProviderComparator);
  }

  /** removes a LayoutProvider from the Layout Gallery.  
   * @param provider provider that gets removed to the list of providers in this gallery
   * @see LayoutProvider
   */
  public static boolean removeLayoutProvider(LayoutProvider provider)
  {
    // Only the first equal entry is removed. The remaining entries keep their order, so no re-sort
    // is needed.
    return _providers.remove(provider);
  }
  
  /** Trigger the extension hook, to call the mechanism to get the QS layouts from metadata into the memory.
   * @return List of registered LayoutProviders.
   * @see QuickStartExtensionHook#load()
   */
  public static final List<LayoutProvider> getLayoutProviders()
  {
    // The hook runs on every call, before the list is read.
    QuickStartExtensionHook.load();
    // This is a read-only view of the live list, not a copy. Callers see later registrations but
    // cannot modify the list.
    return Collections.unmodifiableList(_providers);
  }
  
  // ==============================================================================================
  // Private
  // ==============================================================================================
  
  private static final ArrayList<LayoutProvider> _providers = 
    new ArrayList<LayoutProvider>();
  
  private static final Comparator<LayoutProvider> _layoutProviderComparator =
                new Comparator<LayoutProvider>()
                  {
                    @Override
                    public int compare(LayoutProvider one, LayoutProvider two)
                    {
                      // A lower rank sorts first. Float.compare puts NaN after all numbers and
                      // -0.0 before 0.0.
                      return Float.compare(one.getRank(), two.getRank());
                    }
                  } ;
}
// ------------------------------------------------------------------------------------------------
