// Stand-in for JDeveloper's gallery UI (oracle.adfdt.view.ui.gallery): a master list, a detail list
// and a description area, driven by a MasterDetailModel.
package oracle.adfdt.view.ui.gallery;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import oracle.adfdt.view.ui.util.InterfaceUtils;

public class MasterDetailContentPane extends JPanel
{
  public MasterDetailContentPane(MDContentPaneOptions options)
  {
    super(new BorderLayout());
    _options = options;
    _master = new FlowList(options._masterItemWidth, options._masterItemHeight);
    _detail = new FlowList(options._detailItemWidth, options._detailItemHeight);
    _master.addListSelectionListener(e -> {
      if (!e.getValueIsAdjusting() && _model != null && _master.getSelectedValue() != null)
      {
        _model.setSelectedMasterItem(_master.getSelectedValue());
      }
    });
    _detail.addListSelectionListener(e -> {
      if (!e.getValueIsAdjusting() && _model != null && _detail.getSelectedValue() != null)
      {
        _model.setSelectedDetailItem(_detail.getSelectedValue());
      }
    });
    _detail.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        if (e.getClickCount() == 2 && _detail.getSelectedValue() != null)
        {
          for (MDContentPaneListener listener : new ArrayList<MDContentPaneListener>(_listeners))
          {
            listener.detailItemDoubleClicked();
          }
        }
      }
    });

    final JPanel lists = new JPanel(new GridLayout(1, 2, 5, 0));
    lists.add(InterfaceUtils.addHeader(new JScrollPane(_master), options._masterLabel));
    lists.add(InterfaceUtils.addHeader(new JScrollPane(_detail), options._detailLabel));
    final JSplitPane description = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
      options._description.getDescriptionPanel(), options._additionalDescriptionPanel);
    final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, lists,
      InterfaceUtils.addHeader(description, options._descriptionLabel));
    add(split, BorderLayout.CENTER);
  }

  public void setModel(MasterDetailModel model)
  {
    _model = model;
  }

  public MasterDetailModel getModel()
  {
    return _model;
  }

  public void attachListener(MDContentPaneListener listener)
  {
    _listeners.add(listener);
  }

  /** The panel that shows the description of the selected detail item. */
  public interface DescriptionHolder
  {
    JPanel getDescriptionPanel();

    void updateDescription(String description);
  }

  /** Listens to the user's actions on the pane. */
  public interface MDContentPaneListener
  {
    void detailItemDoubleClicked();
  }

  /** Labels, sizes and description panels of a MasterDetailContentPane. */
  public static class MDContentPaneOptions
  {
    public void setMasterLabel(String label)
    {
      _masterLabel = label;
    }

    public void setDetailLabel(String label)
    {
      _detailLabel = label;
    }

    public void setDescriptionLabel(String label)
    {
      _descriptionLabel = label;
    }

    public void setDescriptionFavorsMaster(boolean favorsMaster)
    {
      _descriptionFavorsMaster = favorsMaster;
    }

    public void setMdSplitterHeight(int height)
    {
      _mdSplitterHeight = height;
    }

    public void setDescriptionSplitterWidth(int width)
    {
      _descriptionSplitterWidth = width;
    }

    public void setMasterItemHeight(int height)
    {
      _masterItemHeight = height;
    }

    public void setMasterItemWidth(int width)
    {
      _masterItemWidth = width;
    }

    public void setDetailItemHeight(int height)
    {
      _detailItemHeight = height;
    }

    public void setDetailItemWidth(int width)
    {
      _detailItemWidth = width;
    }

    public void setUsePadding(boolean usePadding)
    {
      _usePadding = usePadding;
    }

    public void setReplacementDescriptionPanel(DescriptionHolder holder)
    {
      _description = holder;
    }

    public void setAdditionalDescriptionPanel(JPanel panel)
    {
      _additionalDescriptionPanel = panel;
    }

    private String _masterLabel = "";
    private String _detailLabel = "";
    private String _descriptionLabel = "";
    private boolean _descriptionFavorsMaster;
    private int _mdSplitterHeight = 200;
    private int _descriptionSplitterWidth = 400;
    private int _masterItemHeight = 80;
    private int _masterItemWidth = 100;
    private int _detailItemHeight = 80;
    private int _detailItemWidth = 100;
    private boolean _usePadding;
    private DescriptionHolder _description;
    private JPanel _additionalDescriptionPanel;
  }

  // ==============================================================================================
  // Package
  // ==============================================================================================

  void _describe(String description)
  {
    _options._description.updateDescription(description);
  }

  final FlowList _master;
  final FlowList _detail;
  private final MDContentPaneOptions _options;
  private final List<MDContentPaneListener> _listeners = new ArrayList<MDContentPaneListener>();
  private MasterDetailModel _model;
}
