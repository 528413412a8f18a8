/*
 * Supplies the detail list of the master-detail pane: for a selected category flow item, the
 * detail items are that item's children, which are its layout flow items.
 */
package oracle.jdevimpl.webapp.quickstart.config;

import java.util.List;

import oracle.adfdt.view.ui.gallery.FlowItem;
import oracle.adfdt.view.ui.gallery.MasterDetailContentPane;
import oracle.adfdt.view.ui.gallery.MasterDetailModel;

public class QuickStartMasterDetailModel extends MasterDetailModel{

  QuickStartMasterDetailModel(MasterDetailContentPane mdPane){
    super(mdPane) ;
  }

  @Override
  public List<? extends FlowItem> getDetailItems(FlowItem masterItem){
    final QuickStartFlowItem fi = (QuickStartFlowItem)masterItem ;
    return fi.getChildren() ;
  }
}
