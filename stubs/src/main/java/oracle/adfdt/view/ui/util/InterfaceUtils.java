// Stand-in for JDeveloper's gallery UI (oracle.adfdt.view.ui.util): layout helpers.
package oracle.adfdt.view.ui.util;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class InterfaceUtils
{
  /** Puts a label above the component; an '&' in the text marks the label's mnemonic.
   * @return the panel holding the label and the component
   */
  public static JComponent addHeader(JComponent component, String text)
  {
    final int mnemonic = text.indexOf('&');
    final JLabel label = new JLabel(mnemonic < 0 ? text : text.substring(0, mnemonic) + text.substring(mnemonic + 1));
    if (mnemonic >= 0 && mnemonic + 1 < text.length())
    {
      label.setDisplayedMnemonic(text.charAt(mnemonic + 1));
      label.setDisplayedMnemonicIndex(mnemonic);
    }
    label.setLabelFor(component);
    final JPanel panel = new JPanel(new BorderLayout(0, 2));
    panel.add(label, BorderLayout.NORTH);
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }

  /** Makes the component the only content of the panel. */
  public static void setSingleComponent(JPanel panel, Component component)
  {
    panel.removeAll();
    panel.setLayout(new BorderLayout());
    panel.add(component, BorderLayout.CENTER);
    panel.revalidate();
    panel.repaint();
  }
}
