// Stand-in for JDeveloper's gallery UI (oracle.adfdt.view.ui.gallery): the items and the selection
// of a MasterDetailContentPane, whose lists follow it.
package oracle.adfdt.view.ui.gallery;

import java.util.ArrayList;
import java.util.List;

public abstract class MasterDetailModel
{
  protected MasterDetailModel(MasterDetailContentPane pane)
  {
    _pane = pane;
  }

  /** Returns the detail items of a master item. */
  public abstract List<? extends FlowItem> getDetailItems(FlowItem masterItem);

  public void addListener(MasterDetailModelListener listener)
  {
    _listeners.add(listener);
  }

  /** Shows the master items and selects the first one with its first detail item. */
  public void setMasterItems(List<? extends FlowItem> items)
  {
    _selectedMaster = null;
    _selected = null;
    _pane._master.setFlowItems(items);
    if (!items.isEmpty())
    {
      setSelectedMasterItem(items.get(0));
    }
  }

  /** Selects the master item, shows its detail items and selects the first one. */
  public void setSelectedMasterItem(FlowItem item)
  {
    if (item == null || item == _selectedMaster)
    {
      return;
    }
    _selectedMaster = item;
    _pane._master.setSelectedValue(item, true);
    final List<? extends FlowItem> details = getDetailItems(item);
    _selected = null;
    _pane._detail.setFlowItems(details);
    if (!details.isEmpty())
    {
      setSelectedDetailItem(details.get(0));
    }
  }

  /** Selects the detail item, shows its description and tells the listeners. */
  public void setSelectedDetailItem(FlowItem item)
  {
    if (item == null || item == _selected)
    {
      return;
    }
    _selected = item;
    _pane._detail.setSelectedValue(item, true);
    _pane._describe(item.getDescription());
    for (MasterDetailModelListener listener : new ArrayList<MasterDetailModelListener>(_listeners))
    {
      listener.detailChanged(item);
    }
  }

  /** Returns the selected detail item. */
  public FlowItem getSelectedItem()
  {
    return _selected;
  }

  /** Listens to the selection of detail items. */
  public interface MasterDetailModelListener
  {
    void detailChanged(FlowItem newlySelected);
  }

  private final MasterDetailContentPane _pane;
  private final List<MasterDetailModelListener> _listeners = new ArrayList<MasterDetailModelListener>();
  private FlowItem _selectedMaster;
  private FlowItem _selected;
}
