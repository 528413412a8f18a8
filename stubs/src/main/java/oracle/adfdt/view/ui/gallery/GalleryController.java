// Stand-in for JDeveloper's gallery UI (oracle.adfdt.view.ui.gallery): drives the panes of a Gallery.
package oracle.adfdt.view.ui.gallery;

import javax.swing.JPanel;

public abstract class GalleryController<T>
{
  protected GalleryController(Gallery<T> gallery)
  {
    _gallery = gallery;
  }

  /** Returns the pane shown on the left of the gallery. */
  public abstract JPanel getNavigationPane();

  /** Returns the item that the gallery gives back on OK. */
  public abstract T getSelectedItem();

  /** Shows the pane in the centre of the gallery. */
  public void setMainPane(JPanel pane)
  {
    _gallery._setMainPane(pane);
  }

  /** Closes the gallery as OK does. */
  public void closeGallery()
  {
    _gallery._close(true);
  }

  public void setCurrentHelpTopicId(String topicId)
  {
    _helpTopicId = topicId;
  }

  private final Gallery<T> _gallery;
  private String _helpTopicId;
}
