/*
 * Provides quick-start layouts, grouped in categories, read from an XML configuration at the URL
 * given to the constructor. The configuration is parsed once, lazily, by _ensureInit, which
 * getName, getImage, getRank, getCurrentLayout and getSelectionPanel call first; it fills the
 * name, rank, graphic, optional resource bundle, prefix mappings and category list.
 * getSelectionPanel wraps each category in a flow item and builds a cached master-detail pane
 * whose detail list shows that category's layouts and whose description area shows the selected
 * layout's options. The chosen layout's name travels through saveState and restoreState and is
 * used to preselect it; cleanUp drops the parsed data so the next access parses again.
 */
package oracle.jdevimpl.webapp.quickstart.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adfdt.view.ui.gallery.FlowItem;
import oracle.adfdt.view.ui.gallery.MasterDetailContentPane;
import oracle.adfdt.view.ui.gallery.MasterDetailModel;
import oracle.bali.share.nls.LocaleUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.jdeveloper.webapp.quickstart.config.BaseLayoutProvider;
import oracle.jdeveloper.webapp.quickstart.config.Layout;
import oracle.jdeveloper.webapp.quickstart.config.LayoutOptions;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProvider;
import oracle.jdevimpl.webapp.quickstart.resource.QuickStartBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class QuickStartLayoutProvider extends BaseLayoutProvider {

  /**
   * Namespace that every configuration element must be in; used both by __checkQuickstartElement
   * and by the element lookups in _getFirstChildElementByName.
   */
  static final String QUICKSTART_CONFIGURATION_NS = "http://xmlns.oracle.com/jdeveloper/webapp" +
    "/quickstart/layouts"  ;

  /**
   * Opened afresh on each parse, so a parse after cleanUp reads it again.
   */
  private URL _configLocation ;

  @Override
  public String getName() {
    _ensureInit() ;
    return _name;
  }

  @Override
  public ImageIcon getImage() {
    _ensureInit() ;
    // The graphic is resolved relative to the concrete subclass's class, so a path without a
    // leading slash is looked up in that subclass's package; the icon is cached and cleanUp does
    // not clear it.
    if (_imageIcon == null) {
      _imageIcon = new ImageIcon(getClass().getResource(_graphic));
    }
    return _imageIcon;
  }

  /**
   * Built once and reused on later calls; layoutUse is ignored. The unchecked warning comes from
   * casting a category's children to a list of QuickStartFlowItem.
   */
  @Override
  @SuppressWarnings(value = "unchecked")
  public JPanel getSelectionPanel(LayoutProvider.LayoutUse layoutUse) {
    _ensureInit() ;

    if (_contentPanel == null) {

      // define options for MasterDetail Panel
      MasterDetailContentPane.MDContentPaneOptions options = new MasterDetailContentPane.MDContentPaneOptions() ;
      options.setMasterLabel(QuickStartBundle.get("QS_TYPES")) ;
      options.setDetailLabel(QuickStartBundle.get("QS_LAYOUTS")) ;
      options.setDescriptionLabel(QuickStartBundle.get("QS_OPTIONS")) ;
      options.setDescriptionFavorsMaster(false) ;
      options.setMdSplitterHeight(218) ;
      options.setDescriptionSplitterWidth(500) ;
      options.setMasterItemHeight(85) ;
      options.setMasterItemWidth(108) ;
      options.setDetailItemHeight(68) ;
      options.setDetailItemWidth(113) ;
      options.setUsePadding(false) ;

      //custom descriptionPanel
      final JPanel descSection = new JPanel(new BorderLayout());
      // The replacement description area, descSection, shows at its top the selected layout's
      // options GUI (fromTemplate) followed by the description text (descLabel).
      JPanel configurations = new JPanel(new BorderLayout());
      configurations.setAlignmentX(2.0F);

      final Box container = Box.createVerticalBox();
      final int padding = 5;
      container.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding));
      container.setAlignmentX(2.0F);
      configurations.add(container, BorderLayout.CENTER);
      descSection.add(configurations, BorderLayout.NORTH);

      // this is used to communicate the current template state
      // to the user
      final Box fromTemplate = Box.createVerticalBox();
      container.add(fromTemplate);

      final JLabel descLabel = new JLabel();
      descLabel.setAlignmentX(2.0F);
      container.add(Box.createVerticalStrut(5));
      container.add(descLabel);

      // The pane takes its description area from getDescriptionPanel and passes each description
      // string to updateDescription, which only changes the label's text.
      options.setReplacementDescriptionPanel(
        new MasterDetailContentPane.DescriptionHolder(){
          @Override
          public JPanel getDescriptionPanel(){
            return descSection;
          }
          @Override
          public void updateDescription(String description){
            descLabel.setText(description) ;
          }
      }) ;

      options.setAdditionalDescriptionPanel(new QuickStartLegendPanel()) ;


      // Pane and model refer to each other: the model receives the pane at construction and is
      // then set on it.
      final MasterDetailContentPane mdcp = new MasterDetailContentPane(options) ;
      final QuickStartMasterDetailModel qsmd = new QuickStartMasterDetailModel(mdcp) ;

      mdcp.setModel(qsmd) ;

      // Double-clicking a layout asks this provider's listeners to close, through
      // fireCloseRequestedEvent.
      mdcp.attachListener(new MasterDetailContentPane.MDContentPaneListener(){
        @Override
        public void detailItemDoubleClicked(){
          QuickStartLayoutProvider.this.fireCloseRequestedEvent() ;
        }
      }) ;

      // On each detail selection the options area is emptied and refilled with the new layout's
      // options GUI when it has one; updateUI then refreshes the box. The cast holds because
      // detail items are the children of the QuickStartFlowItem master items built below.
      qsmd.addListener(new MasterDetailModel.MasterDetailModelListener(){
        @Override
        public void detailChanged(FlowItem newlySelected){
          fromTemplate.removeAll() ;
          QuickStartFlowItem item = (QuickStartFlowItem)newlySelected ;
          LayoutOptions layOp = item.getLayout().getOptions() ;
          if (layOp != null){
            fromTemplate.add(layOp.getGui()) ;
          }
          fromTemplate.updateUI() ;
        }
      }) ;

      // wrap the config categories in flow items
      ArrayList<QuickStartFlowItem> flows = new ArrayList<QuickStartFlowItem>(_categories.size()) ;
      // The list is presized to the category count; each category becomes one master item, in
      // configuration order.
      for (QuickStartCategory category : _categories){
        flows.add(new QuickStartFlowItem(category)) ;
      }

      // set this... equivalent data to _categories
      qsmd.setMasterItems(flows) ;

      // Categories are scanned in order and the first layout whose name equals the restored one
      // wins; the inner break only leaves the layout loop, so the check after it ends the category
      // scan. If no name matches, nothing is preselected.
      if (_selectedLayout != null){
        QuickStartFlowItem selCat = null ;
        QuickStartFlowItem selLay = null ;
        // select the layout
        for (QuickStartFlowItem cat : flows){
          List<QuickStartFlowItem> layouts = ( List<QuickStartFlowItem>)cat.getChildren() ;
          for (QuickStartFlowItem layoutItem : layouts){
            QuickStartLayout layout = layoutItem.getLayout() ;
            if (layout.getName().equals(_selectedLayout)){
              selCat = cat ;
              selLay = layoutItem ;
              break ;
            }
          }
          if (selLay != null){
            break ;
          }
        }

        if (selLay != null){
          qsmd.setSelectedMasterItem(selCat) ;
          qsmd.setSelectedDetailItem(selLay) ;
        }
      }

      _contentPanel = mdcp ;
    }
    return _contentPanel ;
  }

  @Override
  public boolean isApplicable(LayoutProvider.LayoutUse layoutUse, Context context) {
    // Offered for every use and context.
    return true;
  }

  /**
   * Resetting _isCreated makes the next accessor parse the configuration again; name, rank,
   * graphic, bundle and icon are not cleared here.
   */
  @Override
  public void cleanUp() {
    super.cleanUp();
    _isCreated = false;
    this._contentPanel = null;
    this._categories = null;
    this._prefixMappings = null;
    this._selectedLayout = null;
  }

  /**
   * Saves the current layout's name, or the _NO_STATE marker when there is none; restoreState
   * stores either value as the name to preselect, and a value matching no layout name simply finds
   * no match.
   */
  @Override
  public String saveState(LayoutProvider.LayoutUse layoutUse) {
    Layout layout = getCurrentLayout();
    return layout != null ? layout.getName() : _NO_STATE;
  }

  @Override
  public void restoreState(String state, LayoutProvider.LayoutUse layoutUse) {
    // A null state keeps whatever name was restored before.
    if (state != null) {
      _selectedLayout = state;
    }
  }

  @Override
  public Layout getCurrentLayout() {
    _ensureInit() ;
    // until the selection panel has been created, fall back to the restored
    // selection or to the first layout of the first category
    if (_contentPanel == null) {
      // With categories A holding a1, a2 and B holding b1, a restored name b1 returns b1, while an
      // unknown name or none returns a1; with no categories the result is null.
      if (_selectedLayout != null) {
        for (QuickStartCategory cat : _categories) {
          List<QuickStartLayout> layouts = cat.getLayouts() ;
          for (QuickStartLayout layout : layouts) {
            if (layout.getName().equals(_selectedLayout)) {
              return layout ;
            }
          }
        }
      }
      return _categories.isEmpty() ? null : _categories.get(0).getLayouts().get(0);
    } else {
      // Once the pane exists its model's selection decides the result and the restored name is no
      // longer consulted.
      QuickStartFlowItem selection = (QuickStartFlowItem) _contentPanel.getModel().getSelectedItem() ;
      return selection != null ? selection.getLayout() : null ;
    }
  }

  @Override
  public float getRank() {
    _ensureInit() ;
    return _rank ;
  }


  /**
   * _isCreated is set before parsing, so a failed parse is not retried until cleanUp; any
   * exception is logged and leaves an empty, immutable category list. Prefix mappings and the
   * common namespaces are in place before any QuickStartCategory is built with this provider,
   * which exposes them through __getPrefixMappings.
   */
  private void _ensureInit() {
    if (_isCreated) {
      return ;
    }

    _isCreated = true ;
    try (final InputStream is = _configLocation.openStream()) {
      // instantiate the doc builder
      final DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance() ;
      // Needed because __checkQuickstartElement compares getLocalName and getNamespaceURI, which a
      // parser without namespace awareness leaves unset.
      docBuilderFactory.setNamespaceAware(true) ;
      try {
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false) ;
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) ;
      } catch (ParserConfigurationException pce) {
        // the parser does not support these features; keep its defaults
      }
      final DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder() ;
      // The stream is closed by the try-with-resources once parsing ends, whether or not it
      // succeeds.
      final Document creatorDoc = docBuilder.parse(is) ;
      final Element rootElement = creatorDoc.getDocumentElement() ;
      // The root must be quickStartLayouts in the quickstart namespace, otherwise the whole parse
      // fails.
      __checkQuickstartElement("quickStartLayouts", rootElement) ;

      // prefixMappings are processed before the category data
      final Element prefixMappingsElem = _getFirstChildElementByName(rootElement, "prefixMappings") ;

      if (prefixMappingsElem != null) {
        if (_prefixMappings == null) {
          _prefixMappings = new HashMap<String, String>(7, 0.75f) ;
        }

        // the mappings are keyed by prefix; several prefixes may point to the same namespace
        Node prefixMapping = prefixMappingsElem.getFirstChild() ;
        while (prefixMapping != null) {
          // Only element children are checked, so whitespace text and comments between them are
          // skipped. Each must be a prefixMapping with non-empty prefix and namespace attributes;
          // a repeated prefix keeps its last namespace.
          if(Node.ELEMENT_NODE == prefixMapping.getNodeType()) {
            Element prefixMappingElem = (Element) prefixMapping ;
            __checkQuickstartElement("prefixMapping", prefixMappingElem) ;

            String prefix = prefixMappingElem.getAttributeNS(null, "prefix") ;
            if (prefix == null || "".equals(prefix)) {
              throw new IllegalStateException("mapping with null prefix found") ;
            }

            String namespace = prefixMappingElem.getAttributeNS(null, "namespace") ;
            if (namespace == null || "".equals(namespace)) {
              throw new IllegalStateException("mapping with null namespace found") ;
            }

            _prefixMappings.put(prefix, namespace) ;
          }
          prefixMapping = prefixMapping.getNextSibling() ;
        }
      }

      // Found anywhere below the root, in document order, not only among direct children.
      Element metadata = _getFirstChildElementByName(rootElement, "metadata") ;

      if (metadata == null) {
        throw new IllegalStateException("No metadata found for layout provider configuration") ;
      }

      final String rank = metadata.getAttributeNS(null, "rank") ;
      final String graphic = metadata.getAttributeNS(null, "graphic") ;
      final String resourceBundle = metadata.getAttributeNS(null, "resourceBundle") ;

      // rank is required and must parse as a float: "2.5" gives 2.5, while "high" raises
      // IllegalStateException and ends the parse.
      if (rank == null || "".equals(rank)) {
        throw new IllegalStateException("Layout providers must supply a rank attribute in the metadata section") ;
      } else {
        try {
          _rank = Float.parseFloat(rank) ;
        } catch (NumberFormatException nfe) {
          throw new IllegalStateException("Could not parse the rank, please make sure it is a valid float") ;
        }
      }

      // Required here; only resolved to an image later, in getImage.
      if (graphic == null || "".equals(graphic)) {
        throw new IllegalStateException("Layout providers must supply a graphic attribute in the metadata section") ;
      }
      _graphic = graphic ;

      ResourceBundle bundle = null ;
      // Optional; when given it is loaded for the locale of the IDE main window.
      if (resourceBundle != null && !"".equals(resourceBundle)) {
        bundle = ResourceBundle.getBundle(resourceBundle, LocaleUtils.getDefaultableLocale(Ide.getMainWindow())) ;
      }
      _bundle = bundle ;

      //ensure that all configurations support the xmlns: prefix
      if (_prefixMappings == null) {
        // Without declared mappings the field refers to the shared static map itself; otherwise
        // the common entries are copied in and replace any file mapping with the same prefix, such
        // as xmlns.
        _prefixMappings = _COMMON_NAMESPACES ;
      } else {
        _prefixMappings.putAll(_COMMON_NAMESPACES) ;
      }

      String id = metadata.getAttributeNS(null, "id") ;
      String name = metadata.getAttributeNS(null, "name") ;

      // A bundle key in id wins over a literal name, but only when a bundle was loaded: id K
      // without resourceBundle and name N gives N. A key missing from the bundle makes getString
      // throw.
      if (id != null && !"".equals(id) && _bundle != null) {
        _name = _bundle.getString(id) ;
      } else if (name != null && !"".equals(name)) {
        _name = name ;
      }

      if (_name == null) {
        throw new IllegalStateException("Layout providers must supply an id or name attribute in the metadata section") ;
      }

      // Each element child of layouts must be a category in the quickstart namespace;
      // QuickStartCategory builds itself from that element and this provider.
      final Element layouts = _getFirstChildElementByName(rootElement, "layouts") ;
      final ArrayList<QuickStartCategory> categories = new ArrayList<QuickStartCategory>() ;

      Node child = layouts.getFirstChild() ;
      while (child != null) {
        if(Node.ELEMENT_NODE == child.getNodeType()) {
          Element qscElem = (Element)child ;
          __checkQuickstartElement("category", qscElem) ;

          QuickStartCategory qsc = new QuickStartCategory(qscElem, this) ;
          categories.add(qsc) ;
        }
        child = child.getNextSibling() ;
      }

      if (_categories == null) {
        // Categories are collected locally first, so a failure while building one adds none of
        // them to the field.
        _categories = new ArrayList<QuickStartCategory>() ;
      }
      _categories.addAll(categories) ;

    } catch (Exception e) {
      // Callers then see no layouts rather than an exception, and getCurrentLayout returns null.
      _LOGGER.log(Level.SEVERE, e.getMessage(), e) ;
      _categories = Collections.emptyList();
    }
  }

  /**
   * Throws unless e is non-null, has the given local name and is in QUICKSTART_CONFIGURATION_NS,
   * checked in that order.
   */
  static void __checkQuickstartElement(String localName, Element e) {
    if (e == null) {
      throw new IllegalStateException("element: " + localName + " expected.") ;
    } else if (!localName.equals(e.getLocalName())) {
      throw new IllegalStateException("localName: " + localName + " expected.") ;
    } else if (!QUICKSTART_CONFIGURATION_NS.equals(e.getNamespaceURI())) {
      throw new IllegalStateException("element not in the quickstart ns") ;
    }
  }

  /**
   * Includes the xmlns entry after a successful parse; null before parsing and after cleanUp.
   */
  Map<String, String> __getPrefixMappings() {
    return _prefixMappings ;
  }

  /**
   * Null when the configuration names no bundle; for a key the bundle lacks, getString throws.
   */
  String __getResource(String key) {
    if (_bundle == null) {
      return null ;
    }
    return _bundle.getString(key) ;
  }

  /**
   * getElementsByTagNameNS searches all descendants, so this returns the first element with that
   * local name in the quickstart namespace at any depth, in document order, or null.
   */
  private Element _getFirstChildElementByName(Element parent, String name) {
    NodeList children = parent.getElementsByTagNameNS(QUICKSTART_CONFIGURATION_NS, name) ;

    if (children.getLength() > 0) {
      Node child = children.item(0) ;
      if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
        return (Element)child ;
      }
    }
    return null ;
  }

  /**
   * Only stores the URL; nothing is read until the first accessor calls _ensureInit.
   */
  protected QuickStartLayoutProvider(URL pathToConfiguration) {
    _configLocation = pathToConfiguration ;
  }

  /**
   * Guards _ensureInit so the configuration is parsed once; cleared again by cleanUp.
   */
  private boolean _isCreated = false ;
  private List<QuickStartCategory> _categories ;
  private Map<String, String> _prefixMappings ;
  private MasterDetailContentPane _contentPanel ;
  private float _rank ;
  private String _name ;
  private String _graphic ;
  private ImageIcon _imageIcon ;
  private ResourceBundle _bundle ;

  /**
   * Name given to restoreState; used to preselect in getSelectionPanel and as the first choice in
   * getCurrentLayout before the pane exists.
   */
  private String _selectedLayout ;
  private static final Logger _LOGGER =
    Logger.getLogger(QuickStartLayoutProvider.class.getName()) ;

  /**
   * Returned by saveState when no layout is selected.
   */
  private static final String _NO_STATE = "__nostate";
  /**
   * Merged into every provider's prefix mappings; holds only the xmlns prefix.
   */
  private static final Map<String, String> _COMMON_NAMESPACES ;


  static {
    _COMMON_NAMESPACES = new HashMap<String, String>() ;
    _COMMON_NAMESPACES.put("xmlns", "http://www.w3.org/2000/xmlns/") ;
  }


  /**
   * Legend shown below the description: four rows, each an icon and a gray explanation, padded by
   * 5 pixels.
   */
  protected static final class QuickStartLegendPanel extends JPanel{

    public QuickStartLegendPanel(){
      super() ;
      setLayout(new BorderLayout()) ;
      final Box container = Box.createVerticalBox() ;
      final int padding = 5;
      container.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding)) ;

      this.add(container, BorderLayout.CENTER) ;

      container.add(_createLegendEntry("stretch.png", QuickStartBundle.get("QS_HELP_MOVE"))) ;
      container.add(_createLegendEntry("fixed.png", QuickStartBundle.get("QS_HELP_FIXED"))) ;
      container.add(_createLegendEntry("splitter.png", QuickStartBundle.get("QS_HELP_SPLITTER"))) ;
      container.add(_createLegendEntry("scroll.png", QuickStartBundle.get("QS_HELP_SCROLL"))) ;
    }

    /**
     * The icon is loaded by file name from a fixed absolute classpath folder; wrapping desc in
     * html tags makes the label render it as HTML.
     */
    private JPanel _createLegendEntry(String name, String desc){
      final JPanel le = new JPanel(new BorderLayout()) ;

      final ImageIcon img =
        new ImageIcon(this.getClass().getResource("/oracle/adfdtinternal/view/rich/quickstart/images/legend/" + name)) ;
      le.add(new JLabel(img), BorderLayout.WEST) ;
      JLabel instr = new JLabel("<html>" + desc + "</html>") ;
      instr.setForeground(Color.GRAY) ;
      final int padding = 5;
      instr.setBorder(BorderFactory.createEmptyBorder(padding, padding, padding, padding)) ;
      le.add(instr, BorderLayout.CENTER) ;
      return le ;

    }
  }

}
