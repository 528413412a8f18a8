/*
 * Exercises DeclarativeLayoutProvider, which builds a provider from a layouts XML file, together
 * with LayoutProviderRegistry, the selection panel, QuickStartGalleryController and layout markup
 * creation. Configurations are either the shipped quickStartLayouts.xml resource or variants of
 * the _VALID string, which _write puts into temporary files. Faults are injected by String.replace
 * on _VALID. Log output is captured by attaching a recording handler to a class's logger, and
 * Swing trees are searched depth first to reach the FlowLists and labels that the panels hold.
 */
package oracle.jdevimpl.webapp.quickstart.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.view.ui.gallery.FlowItem;
import oracle.adfdt.view.ui.gallery.FlowList;
import oracle.adfdt.view.ui.gallery.Gallery;
import oracle.bali.xml.model.AbstractModel;
import oracle.ide.Context;
import oracle.jdeveloper.webapp.quickstart.config.DeclarativeLayoutProvider;
import oracle.jdeveloper.webapp.quickstart.config.Layout;
import oracle.jdeveloper.webapp.quickstart.config.LayoutOptions;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProvider;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProvider.LayoutUse;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProviderRegistry;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

public class QuickStartLayoutProviderTest
{
  // ==============================================================================================
  // Registry and configuration
  // ==============================================================================================

  @Test
  public void registryKeepsRankOrder() throws Exception
  {
    // The two providers differ only in rank, 30 and 20. The registry must place the rank-20 one
    // first, even though it is registered second.
    final LayoutProvider thirty = DeclarativeLayoutProvider.create(_write(_VALID));
    final LayoutProvider twenty = DeclarativeLayoutProvider.create(_write(_VALID.replace("rank='30'", "rank='20'")));
    LayoutProviderRegistry.registerLayoutProvider(thirty);
    LayoutProviderRegistry.registerLayoutProvider(twenty);
    try
    {
      final List<LayoutProvider> providers = LayoutProviderRegistry.getLayoutProviders();
      assertTrue(providers.indexOf(twenty) >= 0 && providers.indexOf(twenty) < providers.indexOf(thirty));
      // removeLayoutProvider reports true for a provider that was registered, and the provider is
      // then gone from the list.
      assertTrue(LayoutProviderRegistry.removeLayoutProvider(twenty));
      assertFalse(LayoutProviderRegistry.getLayoutProviders().contains(twenty));
    }
    finally
    {
      // Both providers are removed again so that later tests see only the manifest's providers;
      // the results are ignored because twenty may already be gone.
      LayoutProviderRegistry.removeLayoutProvider(thirty);
      LayoutProviderRegistry.removeLayoutProvider(twenty);
    }
  }

  @Test
  public void shippedConfigurationIsParsedInOrder()
  {
    final LayoutProvider provider = _shipped();
    assertEquals("ADF Faces Layouts", provider.getName());
    assertEquals(10f, provider.getRank());
    final List<List<String>> layouts = new ArrayList<List<String>>();
    // The panel's first FlowList holds the categories. Each category item's children are its
    // layouts, and the nested lists below record their names in file order.
    for (FlowItem category : _items(_lists(provider.getSelectionPanel(LayoutUse.PAGE_CREATION)).get(0)))
    {
      final List<String> names = new ArrayList<String>();
      for (FlowItem layout : ((QuickStartFlowItem)category).getChildren())
      {
        names.add(((QuickStartFlowItem)layout).getLayout().getName());
      }
      layouts.add(names);
    }
    // The shipped file must give two categories of two layouts each, in document order.
    assertEquals(Arrays.asList(Arrays.asList("One Column (Stretched)", "One Column (Scrolled)"),
                               Arrays.asList("Two Column (Left Fixed)", "Two Column (Right Fixed)")), layouts);
  }

  @Test
  public void idsTakeTheirNamesFromTheResourceBundle() throws Exception
  {
    // Replacing name with an id plus a resourceBundle, and dropping the layout's displayText,
    // makes the provider and the layout take their names from Names under the ids 'provider' and
    // 'layout'.
    final LayoutProvider provider = DeclarativeLayoutProvider.create(_write(_VALID
      .replace("name='Test'", "id='provider' resourceBundle='" + Names.class.getName() + "'")
      .replace("displayText='Options Layout'", "")));
    assertEquals("Bundled Provider", provider.getName());
    assertEquals("Bundled Layout", provider.getCurrentLayout().getName());
  }

  @Test
  public void invalidConfigurationsAreLoggedAndHaveNoCategories() throws Exception
  {
    // Each pair is a text in _VALID and its replacement. In order, the faults are: the metadata
    // rank removed, a non-numeric rank, the metadata graphic removed, the category moved to a
    // foreign namespace, the layout's pattern removed, and the prefix mapping's namespace removed.
    final String[][] faults = {
      {"rank='30' ", ""},
      {"rank='30'", "rank='high'"},
      {"graphic='" + _PNG + "' name=", "name="},
      {"<category ", "<category xmlns='urn:other' "},
      {_PATTERN, ""},
      {" namespace='http://xmlns.oracle.com/adf/faces/rich'", ""}};
    for (String[] fault : faults)
    {
      // A new capturing handler is attached before create, so each fault counts only the records
      // logged after it. Older handlers stay on the logger, but they fill their own lists.
      final List<LogRecord> logged = _log(QuickStartLayoutProvider.class);
      final LayoutProvider provider = DeclarativeLayoutProvider.create(_write(_VALID.replace(fault[0], fault[1])));
      // Every fault must leave the category list empty and log exactly one record; fault[0] serves
      // as the assertion message that names the case.
      assertEquals(0, _lists(provider.getSelectionPanel(LayoutUse.PAGE_CREATION)).get(0).getModel().getSize(), fault[0]);
      assertEquals(1, logged.size(), fault[0]);
    }
  }

  // ==============================================================================================
  // Selection panel and gallery controller
  // ==============================================================================================

  @Test
  public void selectionPanelPreselectsTheRestoredLayout()
  {
    final LayoutProvider provider = _shipped();
    // A one-element array lets the lambda set the flag, because a captured local must be
    // effectively final.
    final boolean[] closed = {false};
    provider.attachListener(() -> closed[0] = true);
    // The provider's own state is only the layout name, without the provider prefix that
    // LayoutConfiguration adds.
    provider.restoreState("Two Column (Right Fixed)", LayoutUse.PAGE_CREATION);
    final JPanel panel = provider.getSelectionPanel(LayoutUse.PAGE_CREATION);
    // The second FlowList holds the layouts of the selected category. Its selection must be the
    // restored layout, and it must be the same instance that the provider reports as current.
    final FlowList details = _lists(panel).get(1);
    final QuickStartLayout layout = ((QuickStartFlowItem)details.getSelectedValue()).getLayout();
    assertEquals("Two Column (Right Fixed)", layout.getName());
    assertSame(layout, provider.getCurrentLayout());
    final List<String> labels = new ArrayList<String>();
    // The selected layout's description must appear as some label in the panel tree.
    for (JLabel label : _find(panel, JLabel.class))
    {
      labels.add(label.getText());
    }
    assertTrue(labels.contains("A stretched left column and a fixed right column, split by a splitter."));

    // A synthetic click at (5, 5) with a click count of 2 counts as a double click on the layout
    // list, which must notify the attached listener.
    details.dispatchEvent(new MouseEvent(details, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
    assertTrue(closed[0]);
  }

  @Test
  public void controllerActivatesProvidersByName() throws Exception
  {
    final LayoutProvider first = _shipped();
    final URL other = _write(_VALID);
    final LayoutProvider second = DeclarativeLayoutProvider.create(other);
    // The navigation pane must list the providers by name in the order given. The first provider
    // is active by default, and its current layout is the selected item.
    final QuickStartGalleryController controller = new QuickStartGalleryController(
      new Gallery<Layout>(new Gallery.GalleryOptions()), Arrays.asList(first, second), new Context());
    final List<String> names = new ArrayList<String>();
    for (FlowItem item : _items(_lists(controller.getNavigationPane()).get(0)))
    {
      names.add(item.getName());
    }
    assertEquals(Arrays.asList("ADF Faces Layouts", "Test"), names);
    assertSame(first, controller.getActiveLayoutProvider());
    assertSame(first.getCurrentLayout(), controller.getSelectedItem());

    // A new provider instance read from the same file still activates the second provider, so
    // activation matches by name rather than by identity.
    controller.setActiveLayoutProvider(DeclarativeLayoutProvider.create(other));
    assertSame(second, controller.getActiveLayoutProvider());
  }

  // ==============================================================================================
  // Layouts
  // ==============================================================================================

  @Test
  public void layoutCreatesMarkupInTheModelDocument() throws Exception
  {
    final Document page = _newDocument();
    // An anonymous AbstractModel subclass wraps the page. The returned fragment must belong to
    // that page's document, so it can be appended there without importing.
    final DocumentFragment fragment = _shipped().getCurrentLayout().create(new AbstractModel(page) {});
    final Element root = (Element)fragment.getFirstChild();
    assertSame(page, fragment.getOwnerDocument());
    // The shipped default layout's root must be panelStretchLayout in the ADF Faces rich
    // namespace, while its first facet must be in the JSF core namespace.
    assertEquals("http://xmlns.oracle.com/adf/faces/rich", root.getNamespaceURI());
    assertEquals("panelStretchLayout", root.getLocalName());
    assertEquals("http://java.sun.com/jsf/core",
                 root.getElementsByTagNameNS("*", "facet").item(0).getNamespaceURI());
  }

  @Test
  public void layoutOptionsFillTheTemplateAndShowTheirGui() throws Exception
  {
    final LayoutProvider provider = DeclarativeLayoutProvider.create(_write(_VALID));
    final Layout layout = provider.getCurrentLayout();
    // _VALID's pattern is <af:panel title='${title}'/>, and Options puts title=Hello into the
    // properties, so the created root carries title="Hello".
    final Element root = (Element)layout.create(new AbstractModel(_newDocument()) {}).getFirstChild();
    assertEquals("Hello", root.getAttribute("title"));
    // The options GUI must be placed, at any depth, inside the selection panel.
    assertTrue(_contains(provider.getSelectionPanel(LayoutUse.PAGE_CREATION), layout.getOptions().getGui()));

    final List<LogRecord> logged = _log(QuickStartLayout.class);
    // Naming a class that cannot be loaded must not fail creation: the layout gets null options,
    // and QuickStartLayout's logger records one message.
    final LayoutProvider unknown =
      DeclarativeLayoutProvider.create(_write(_VALID.replace(Options.class.getName(), "no.such.Options")));
    assertNull(unknown.getCurrentLayout().getOptions());
    assertEquals(1, logged.size());
  }

  /** Options that another extension would ship with its configuration. */
  public static class Options implements LayoutOptions
  {
    @Override
    public JPanel getGui()
    {
      return _gui;
    }

    @Override
    public void setProperties(Map<String, Object> properties)
    {
      // Fills the ${title} placeholder of _VALID's pattern.
      properties.put("title", "Hello");
    }

    /**
     * There is one panel per instance, so getGui returns the same component on every call, and the
     * test can find it in the panel tree.
     */
    private final JPanel _gui = new JPanel();
  }

  /** The resource bundle of a configuration that uses ids. */
  public static class Names extends ListResourceBundle
  {
    @Override
    protected Object[][] getContents()
    {
      // The keys match the ids that idsTakeTheirNamesFromTheResourceBundle gives to the provider
      // and the layout.
      return new Object[][] {{"provider", "Bundled Provider"}, {"layout", "Bundled Layout"}};
    }
  }

  // ==============================================================================================
  // Private
  // ==============================================================================================

  private static LayoutProvider _shipped()
  {
    // Builds a provider from the shipped configuration resource on the test class path.
    return DeclarativeLayoutProvider.create(
      QuickStartLayoutProviderTest.class.getResource("/oracle/jdevimpl/webapp/quickstart/quickStartLayouts.xml"));
  }

  private static URL _write(String configuration) throws Exception
  {
    // Each configuration goes into its own temp file, which is deleted when the JVM exits. The
    // file is returned as a URL, because DeclarativeLayoutProvider.create takes one.
    final Path file = Files.createTempFile("quickStartLayouts", ".xml");
    file.toFile().deleteOnExit();
    Files.writeString(file, configuration);
    return file.toUri().toURL();
  }

  private static Document _newDocument() throws Exception
  {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().newDocument();
  }

  private static List<LogRecord> _log(Class<?> type)
  {
    final List<LogRecord> records = new ArrayList<LogRecord>();
    final Logger logger = Logger.getLogger(type.getName());
    // Turning off parent handlers keeps the expected errors off the console. The handler stays
    // attached for the rest of the run, so each call adds one more handler to the same logger.
    logger.setUseParentHandlers(false);
    logger.addHandler(new Handler()
    {
      @Override
      public void publish(LogRecord record)
      {
        records.add(record);
      }

      @Override
      public void flush()
      {
      }

      @Override
      public void close()
      {
      }
    });
    return records;
  }

  /**
   * Copies the list model's items in index order.
   */
  private static List<FlowItem> _items(FlowList list)
  {
    final List<FlowItem> items = new ArrayList<FlowItem>();
    for (int i = 0; i < list.getModel().getSize(); i++)
    {
      items.add(list.getModel().getElementAt(i));
    }
    return items;
  }

  private static List<FlowList> _lists(Container container)
  {
    return _find(container, FlowList.class);
  }

  /** Returns the components of that type in the container's tree, in order. */
  private static <T extends Component> List<T> _find(Container container, Class<T> type)
  {
    final List<T> found = new ArrayList<T>();
    for (Component child : container.getComponents())
    {
      // A matching component is taken without searching inside it, and other containers are
      // searched recursively, so the result comes in depth-first order.
      if (type.isInstance(child))
      {
        found.add(type.cast(child));
      }
      else if (child instanceof Container)
      {
        found.addAll(_find((Container)child, type));
      }
    }
    return found;
  }

  private static boolean _contains(Container container, Component component)
  {
    // Walks up the parent chain from the component. It gives true once some ancestor is the
    // container, and false when it reaches a component with no parent.
    return component.getParent() != null &&
      (component.getParent() == container || _contains(container, component.getParent()));
  }

  private static final String _PNG = "/oracle/jdevimpl/webapp/quickstart/images/placeholder.png";
  private static final String _PATTERN = "<pattern><![CDATA[<af:panel title='${title}'/>]]></pattern>";
  /**
   * _VALID is a minimal valid configuration: one prefix mapping, metadata with rank 30 and name
   * Test, and one category holding one layout whose options class is Options and whose pattern is
   * _PATTERN. Tests derive variants by text replacement, so each replaced substring must occur
   * only once.
   */
  private static final String _VALID =
    "<quickStartLayouts xmlns='http://xmlns.oracle.com/jdeveloper/webapp/quickstart/layouts'>" +
    "<prefixMappings><prefixMapping prefix='af' namespace='http://xmlns.oracle.com/adf/faces/rich'/>" +
    "</prefixMappings><metadata rank='30' graphic='" + _PNG + "' name='Test'/><layouts>" +
    "<category id='category' displayText='Options' graphic='" + _PNG + "'>" +
    "<layout id='layout' displayText='Options Layout' graphic='" + _PNG + "' options='" + Options.class.getName() +
    "'><description>Options.</description>" + _PATTERN + "</layout></category></layouts></quickStartLayouts>";
}
