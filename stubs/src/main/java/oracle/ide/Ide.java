// Stand-in for JDeveloper's API (oracle.ide): the IDE itself. This stand-in host opens no main window.
package oracle.ide;

import java.awt.Component;

public final class Ide
{
  /** Returns the IDE's main window, or null while it has none. */
  public static Component getMainWindow()
  {
    return null;
  }
}
