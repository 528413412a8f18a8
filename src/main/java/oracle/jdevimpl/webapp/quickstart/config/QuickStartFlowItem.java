package oracle.jdevimpl.webapp.quickstart.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.ui.gallery.FlowItem;

// ------------------------------------------------------------------------------------------------

/** FlowItem class representation of a <code>Quick Start(TM)</code> Category or Layout.
 * 
 * @see QuickStartCategory
 * @see QuickStartLayout
 */
public class QuickStartFlowItem extends FlowItem
{
  // ==============================================================================================
  // Public APIs
  // ==============================================================================================

  /** For a {@link QuickStartCategory} it creates the corresponding FlowItem */
  QuickStartFlowItem(final QuickStartCategory category)
  {
    // Categories always carry an empty description.
    super(category.getDisplayText(),
          "",
          category.getGraphic());
    _category = category;
    _layout = null;
  }

  /** For a {@link QuickStartLayout} it creates the corresponding FlowItem */  
  QuickStartFlowItem(final QuickStartLayout layout)
  {
    super(layout.getDisplayText(),
          layout.getDescription(),
          layout.getGraphic());
    _category = null;
    _layout = layout;
  }

  /**
   * Returns the items for the layouts of the category, or an empty list for a layout item.
   */
  public List<? extends FlowItem> getChildren()
  {
    if (_children != null)
    {
      return _children;
    }
    if (_category != null)
    {
      // The children are built once and cached. Later calls return the same items, even if the
      // category's list changes.
      _children = new ArrayList<FlowItem>();
      for (QuickStartLayout l : _category.getLayouts())
      {
        _children.add(new QuickStartFlowItem(l));
      }
      return _children;
    }
    // Layout items have no children. The shared immutable empty list is returned, so callers must
    // not add to it.
    return Collections.emptyList();
  }

  /** Gets the corresponding {@link QuickStartLayout} associated with the item */
  public QuickStartLayout getLayout()
  {
    // This is null for a category item.
    return _layout;
  }
  
  // ==============================================================================================
  // Private APIs
  // ==============================================================================================
  
  private final QuickStartCategory _category;
  private final QuickStartLayout _layout;
  private List<FlowItem> _children;
}
// ------------------------------------------------------------------------------------------------
