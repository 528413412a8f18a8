/*
 * Panel showing the given flow items in a bordered FlowList under a localized header, passing
 * selection listeners, reads and writes of the selected item straight to that list.
 */
package oracle.jdevimpl.webapp.quickstart.config;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;

import oracle.adfdt.view.ui.gallery.FlowItem;
import oracle.adfdt.view.ui.gallery.FlowList;
import oracle.adfdt.view.ui.util.InterfaceUtils;
import oracle.jdevimpl.webapp.quickstart.resource.QuickStartBundle;

public class QuickStartNavigationPane extends JPanel{

  public QuickStartNavigationPane(List<? extends FlowItem> items){
    super() ;
    _flowList.setBorder(new EmptyBorder(2,2,2,2)) ;
    _flowList.setFlowItems(items) ;
    String text = QuickStartBundle.get("QS_CATEGORIES") ;
    InterfaceUtils.setSingleComponent(this, InterfaceUtils.addHeader(_flowList, text)) ;
  }

  public void addListSelectionListener(ListSelectionListener listener){
    _flowList.addListSelectionListener(listener) ;
  }

  public FlowItem getSelectedValue(){
    // The cast holds while the list holds only the FlowItems passed to the constructor.
    return (FlowItem)_flowList.getSelectedValue() ;
  }

  public void setSelectedValue(FlowItem item){
    _flowList.setSelectedValue(item, true) ;
  }

  private final FlowList _flowList = new FlowList(75, 75) ;

}
