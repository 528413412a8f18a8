/*
 * Japanese resource bundle that supplies localized values for the extension name and owner keys.
 * It returns a fixed two-entry table from getContents.
 */
package oracle.jdevimpl.webapp.quickstart.resource;

import java.util.ListResourceBundle;

public class ExtensionBundle_ja extends ListResourceBundle {
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER"; 

  /**
   * Each row pairs a key constant with its Japanese text; the key strings must match those used
   * elsewhere for lookups to succeed.
   */
  static final Object [][] contents = 
    {
      {EXTENSION_NAME, "Webアプリケーションのクイック・スタート機能"},
      {EXTENSION_OWNER, "Jane Doe (jane.doe@mail.example)"}
    };

  public ExtensionBundle_ja() {
  }

  public Object[][] getContents() {
    return contents;
  }
}
