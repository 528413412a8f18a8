// Stand-in for JDeveloper's gallery UI (oracle.adfdt.view.ui.gallery): an item of a FlowList.
package oracle.adfdt.view.ui.gallery;

import javax.swing.Icon;

public class FlowItem
{
  public FlowItem(String name, String description, Icon icon)
  {
    _name = name;
    _description = description;
    _icon = icon;
  }

  public String getName()
  {
    return _name;
  }

  public String getDescription()
  {
    return _description;
  }

  public Icon getIcon()
  {
    return _icon;
  }

  private final String _name;
  private final String _description;
  private final Icon _icon;
}
