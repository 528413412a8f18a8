/*
 * Supplies two localized strings, the extension's display name and its owner, through
 * ListResourceBundle's key lookup over a fixed table of key-value pairs.
 */
package oracle.jdevimpl.webapp.quickstart.resource;

import java.util.ListResourceBundle;

public class ExtensionBundle extends ListResourceBundle {
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";

  static final Object [][] contents =
    {
      {EXTENSION_NAME, "Web Application Quick Start"},
      {EXTENSION_OWNER, "Jane Doe (jane.doe@mail.example)"}
    };

  public ExtensionBundle() {
  }

  /**
   * Returns the shared static array itself, not a copy.
   */
  public Object[][] getContents() {
    return contents;
  }
}
