/*
 * Default resource bundle holding the English labels and help texts for the quick-start screens,
 * plus static helpers for fetching them. getBundle loads the bundle family once through
 * ResourceBundle.getBundle, so the default locale picks a matching subclass such as
 * QuickStartBundle_ja, falling back to these entries. The get, res and format helpers all read
 * from that cached bundle.
 */
package oracle.jdevimpl.webapp.quickstart.resource;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class QuickStartBundle extends ListResourceBundle {
  public static final String QS_CATEGORIES = "QS_CATEGORIES";
  public static final String QS_TYPES = "QS_TYPES";
  public static final String QS_LAYOUTS = "QS_LAYOUTS";
  public static final String QS_DESCRIPTION = "QS_DESCRIPTION";
  public static final String QS_HELP_MOVE = "QS_HELP_MOVE";
  public static final String QS_HELP_FIXED = "QS_HELP_FIXED";
  public static final String QS_HELP_SPLITTER = "QS_HELP_SPLITTER";
  public static final String QS_HELP_SCROLL = "QS_HELP_SCROLL";
  public static final String QS_OPTIONS = "QS_OPTIONS";

  static final Object[][] contents =
    {{QS_CATEGORIES, "&Categories"},
     {QS_TYPES, "&Types"},
     {QS_LAYOUTS, "&Layouts"},
     {QS_DESCRIPTION, "&Description"},
     {QS_HELP_MOVE, "Child component will be stretched to fill this container."},
     {QS_HELP_FIXED, "Dimension does not vary based on browser dimension."},
     {QS_HELP_SPLITTER, "Splitter with collapse direction."},
     {QS_HELP_SCROLL, "Scrollable panel."},
     {QS_OPTIONS, "&Options"}
    };

  public QuickStartBundle() {
    super();
  }


  /**
   * Holds the bundle resolved on the first getBundle call; later calls reuse it, so a later change
   * of default locale is not picked up.
   */
  private static ResourceBundle instance;
  
  public static final ResourceBundle getBundle() {
    if (instance == null) {
      instance = 
          ResourceBundle.getBundle("oracle.jdevimpl.webapp.quickstart.resource.QuickStartBundle");
    }
    return instance;
  }
  
  /**
   * ResourceBundle.getString throws MissingResourceException when the key is in neither the
   * resolved bundle nor its parents.
   */
  public static String get(String key) {
    return getBundle().getString(key);
  }
  
  public static String res(String key) {
    return get(key);
  }
  
  /**
   * MessageFormat replaces placeholders such as {0} with the arguments in order; a text with no
   * placeholders is returned as is.
   */
  public static String format(String key, Object ... arguments) {
    return MessageFormat.format(get(key), arguments);
  }
  
  public Object[][] getContents() {
    return contents;
  }
}
