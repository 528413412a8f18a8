package oracle.jdeveloper.webapp.quickstart.config;

import java.net.URL;

import oracle.jdevimpl.webapp.quickstart.config.QuickStartLayoutProvider;

// ------------------------------------------------------------------------------------------------

/** Convenience final class that uses the <code>Quick Start(TM)</code> configuration
 * to render the selection panel for configuring the page.
 * 
 * @see oracle.jdeveloper.webapp.quickstart.config.LayoutProvider
 */
public final class DeclarativeLayoutProvider extends QuickStartLayoutProvider
{
  /**
   * This factory is the only way to build an instance, because the constructor is private. The URL
   * is passed to QuickStartLayoutProvider as is. The result still has to be registered to appear
   * in the gallery.
   */
  public static LayoutProvider create(URL pathToConfiguration)
  {
    return new DeclarativeLayoutProvider(pathToConfiguration);
  }
  
  /** Creates a new <code>DeclarativeLayoutProvider</code> object.    
   * @param pathToConfiguration location of the <code>Quick Start(TM)</code> configuration
   */
  private DeclarativeLayoutProvider(URL pathToConfiguration)
  {
    super(pathToConfiguration);
  }
}
// ------------------------------------------------------------------------------------------------
