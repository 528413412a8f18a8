/*
 * Checks how LayoutConfiguration saves and restores the chosen layout for page creation, using
 * state strings made of a provider name, '@' and a layout name. ExtensionLoader.loadAll runs once
 * before all tests, so the registry holds the shipped ADF Faces Layouts provider. Each test gets a
 * fresh configuration from the field initializer, and cleanUp runs after each test.
 */
package oracle.jdeveloper.webapp.quickstart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.ide.extension.ExtensionLoader;

import oracle.ide.Context;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProvider.LayoutUse;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProviderRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class LayoutConfigurationTest
{
  @BeforeAll
  public static void loadExtensions() throws Exception
  {
    ExtensionLoader.loadAll();
  }

  @AfterEach
  public void cleanUp()
  {
    _configuration.cleanUp();
  }

  @Test
  public void savedStateRestoresTheLayout()
  {
    final String state = "ADF Faces Layouts@Two Column (Right Fixed)";
    // Before any restore, saveState gives null; after the restore, the same string comes back.
    assertNull(_configuration.saveState(LayoutUse.PAGE_CREATION));
    _configuration.restoreState(state, LayoutUse.PAGE_CREATION);
    assertEquals("Two Column (Right Fixed)", _configuration.getCurrentLayout(LayoutUse.PAGE_CREATION).getName());
    assertEquals(state, _configuration.saveState(LayoutUse.PAGE_CREATION));
  }

  @Test
  public void unknownProviderFallsBackToTheFirstLayout()
  {
    // An unregistered provider name makes the layout part be ignored, and the configuration falls
    // back to the shipped provider's first layout, which saveState then reports.
    _configuration.restoreState("Unknown@Two Column (Right Fixed)", LayoutUse.PAGE_CREATION);
    assertEquals("ADF Faces Layouts@One Column (Stretched)", _configuration.saveState(LayoutUse.PAGE_CREATION));
    assertEquals("One Column (Stretched)", _configuration.getCurrentLayout(LayoutUse.PAGE_CREATION).getName());
  }

  @Test
  public void cleanUpParsesTheConfigurationAgain()
  {
    _configuration.restoreState("ADF Faces Layouts@Two Column (Right Fixed)", LayoutUse.PAGE_CREATION);
    _configuration.cleanUp();
    // A configuration created after cleanUp starts at the default layout again, and the registered
    // provider can still build its selection panel.
    _configuration = LayoutConfiguration.createLayoutConfiguration(new Context());
    assertEquals("One Column (Stretched)", _configuration.getCurrentLayout(LayoutUse.PAGE_CREATION).getName());
    assertNotNull(LayoutProviderRegistry.getLayoutProviders().get(0).getSelectionPanel(LayoutUse.PAGE_CREATION));
  }

  private LayoutConfiguration _configuration = LayoutConfiguration.createLayoutConfiguration(new Context());
}
