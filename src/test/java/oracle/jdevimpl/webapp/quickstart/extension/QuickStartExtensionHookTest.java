/*
 * Checks that loading the extension manifests registers the shipped ADF Faces Layouts provider
 * exactly once, and that the extension's resource bundles give the expected English and Japanese
 * texts.
 */
package oracle.jdevimpl.webapp.quickstart.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.ide.extension.ExtensionLoader;

import oracle.jdeveloper.webapp.quickstart.config.LayoutProvider;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProviderRegistry;

import org.junit.jupiter.api.Test;

public class QuickStartExtensionHookTest
{
  @Test
  public void manifestDeclaresTheShippedProviderOnce() throws Exception
  {
    ExtensionLoader.loadAll();
    assertEquals(1, _count("ADF Faces Layouts"));
    // Counting a second time checks that reading the registry adds no providers; loadAll only
    // loads on its first call.
    assertEquals(1, _count("ADF Faces Layouts"));
  }

  @Test
  public void namesOwnerAndLabelsAreTranslated()
  {
    final String extension = "oracle.jdevimpl.webapp.quickstart.resource.ExtensionBundle";
    final String labels = "oracle.jdevimpl.webapp.quickstart.resource.QuickStartBundle";
    assertEquals("Web Application Quick Start",
                 ResourceBundle.getBundle(extension, Locale.ENGLISH).getString("EXTENSION_NAME"));
    assertEquals("Webアプリケーションのクイック・スタート機能",
                 ResourceBundle.getBundle(extension, Locale.JAPANESE).getString("EXTENSION_NAME"));
    assertEquals("Jane Doe (jane.doe@mail.example)",
                 ResourceBundle.getBundle(extension, Locale.ENGLISH).getString("EXTENSION_OWNER"));
    assertEquals("&Layouts", ResourceBundle.getBundle(labels, Locale.ENGLISH).getString("QS_LAYOUTS"));
    assertEquals("レイアウト(&L)", ResourceBundle.getBundle(labels, Locale.JAPANESE).getString("QS_LAYOUTS"));
  }

  private static int _count(String name)
  {
    int count = 0;
    for (LayoutProvider provider : LayoutProviderRegistry.getLayoutProviders())
    {
      // Matches the exact name, so providers from other manifests or other tests are not counted.
      count += name.equals(provider.getName()) ? 1 : 0;
    }
    return count;
  }
}
