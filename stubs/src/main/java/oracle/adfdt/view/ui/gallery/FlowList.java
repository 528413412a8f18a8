// Stand-in for JDeveloper's gallery UI (oracle.adfdt.view.ui.gallery): a list of FlowItems in cells
// of one size, each showing its icon over its name, with its description as tooltip.
package oracle.adfdt.view.ui.gallery;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

public class FlowList extends JList<FlowItem>
{
  public FlowList(int itemWidth, int itemHeight)
  {
    setFixedCellWidth(itemWidth);
    setFixedCellHeight(itemHeight);
    setLayoutOrientation(JList.HORIZONTAL_WRAP);
    setVisibleRowCount(-1);
    setCellRenderer(new DefaultListCellRenderer()
    {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                    boolean selected, boolean focused)
      {
        final FlowItem item = (FlowItem)value;
        final JLabel label =
          (JLabel)super.getListCellRendererComponent(list, item.getName(), index, selected, focused);
        label.setIcon(item.getIcon());
        label.setToolTipText(item.getDescription());
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setHorizontalTextPosition(SwingConstants.CENTER);
        label.setVerticalTextPosition(SwingConstants.BOTTOM);
        return label;
      }
    });
  }

  public void setFlowItems(List<? extends FlowItem> items)
  {
    setListData(new Vector<FlowItem>(items));
  }
}
