// Stand-in for JDeveloper's gallery UI (oracle.adfdt.view.ui.gallery): a modal dialog with the
// controller's navigation pane on the left, its current main pane in the centre, OK and Cancel.
package oracle.adfdt.view.ui.gallery;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class Gallery<T>
{
  public Gallery(GalleryOptions options)
  {
    _options = options;
  }

  /** Shows the gallery until OK, Cancel or the controller closes it.
   * @return the controller's selected item after OK or closeGallery(), else null
   */
  public T launch(GalleryController<T> controller)
  {
    _center = new JPanel(new BorderLayout());
    final JPanel navigation = controller.getNavigationPane();
    navigation.setPreferredSize(new Dimension(_options._navigationWidth, navigation.getPreferredSize().height));
    _setMainPane(_mainPane);

    final JButton ok = new JButton("OK");
    final JButton cancel = new JButton("Cancel");
    ok.addActionListener(e -> _close(true));
    cancel.addActionListener(e -> _close(false));
    final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);

    _dialog = new JDialog((Frame)null, true);
    _dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    _dialog.getRootPane().setDefaultButton(ok);
    _dialog.add(navigation, BorderLayout.WEST);
    _dialog.add(_center, BorderLayout.CENTER);
    _dialog.add(buttons, BorderLayout.SOUTH);
    _dialog.pack();
    _dialog.setLocationRelativeTo(null);
    _accepted = false;
    _dialog.setVisible(true);
    _dialog = null;
    _center = null;
    return _accepted ? controller.getSelectedItem() : null;
  }

  /** Options of a Gallery. */
  public static class GalleryOptions
  {
    public void setNavigationWidth(int width)
    {
      _navigationWidth = width;
    }

    private int _navigationWidth = 150;
  }

  // ==============================================================================================
  // Package
  // ==============================================================================================

  void _setMainPane(JPanel pane)
  {
    _mainPane = pane;
    if (_center != null)
    {
      _center.removeAll();
      if (pane != null)
      {
        _center.add(pane, BorderLayout.CENTER);
      }
      _center.revalidate();
      _center.repaint();
    }
  }

  void _close(boolean accepted)
  {
    if (_dialog != null)
    {
      _accepted = accepted;
      _dialog.dispose();
    }
  }

  private final GalleryOptions _options;
  private JPanel _mainPane;
  private JPanel _center;
  private JDialog _dialog;
  private boolean _accepted;
}
