// Stand-in for JDeveloper's API (oracle.bali.share.nls): locale helpers.
package oracle.bali.share.nls;

import java.awt.Component;
import java.util.Locale;

public final class LocaleUtils
{
  /** Returns the component's locale, else the default locale. */
  public static Locale getDefaultableLocale(Component component)
  {
    return component != null ? component.getLocale() : Locale.getDefault();
  }
}
