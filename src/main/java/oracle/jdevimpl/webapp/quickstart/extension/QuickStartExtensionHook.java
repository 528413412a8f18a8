package oracle.jdevimpl.webapp.quickstart.extension;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.ide.extension.ElementEndContext;
import javax.ide.extension.ElementName;
import javax.ide.extension.ElementStartContext;
import javax.ide.extension.ElementVisitor;
import javax.ide.extension.ExtensionHook;

import oracle.jdeveloper.webapp.quickstart.config.DeclarativeLayoutProvider;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProviderRegistry;

public class QuickStartExtensionHook extends ExtensionHook {
  public QuickStartExtensionHook() {
    super();
  }


  /**
   * @see ElementVisitor#start(javax.ide.extension.ElementStartContext)
   */
  @Override
  public void start(ElementStartContext context) {
    // Layout elements are only visited inside a layouts element; this visitor is registered anew
    // each time the hook element starts.
    context.registerChildVisitor(_LAYOUTS, new LayoutsVisitor());
  }

  /**
   * A visitor to visit the <layouts> elements in the hook xml file.
   */
  private final class LayoutsVisitor extends ElementVisitor {
    /**
     *
     * @see ElementVisitor#start(javax.ide.extension.ElementStartContext)
     */
    @Override
    public void start(ElementStartContext context) {
      context.registerChildVisitor(_LAYOUT, new LayoutVisitor());
    }
  }

  /**
   * Visitor to visit the <layout> element in the hook xml file.
   */
  private final class LayoutVisitor extends ElementVisitor {
    /**
     *
     * @see ElementVisitor#end(javax.ide.extension.ElementEndContext)
     */
    @Override
    public void end(ElementEndContext context) {
      /* Only the location of the layout provider is saved here;
       * the layout providers themselves are created later by load().
       */
      String path = context.getText();
      QuickStartExtensionHook._addLayout(path);
    }
  }

  /**
   * Loads the layout providers.
   */
  public static final synchronized void load() {
    // Returns at once unless a layout was recorded since the previous load, so repeated calls
    // register nothing twice.
    if (!_requiresInit) {
      return;
    }

    for (String s : _layouts) {
      // A path starting with a slash resolves from the classpath root; otherwise it is relative to
      // this class's package.
      URL layout = QuickStartExtensionHook.class.getResource(s);
      LayoutProviderRegistry.registerLayoutProvider(DeclarativeLayoutProvider.create(layout));
    }
    // Dropping the list lets _addLayout start a fresh one, so layouts recorded afterwards are
    // picked up by the next load.
    _layouts = null;
    _requiresInit = false;
  }

  private static synchronized void _addLayout(String location) {
    // The list is null before the first layout and again after every load.
    if (_layouts == null) {
      _layouts = new ArrayList<String>();
    }
    _layouts.add(location);
    _requiresInit = true;
  }

  private static final String _NAMESPACE =
    "http://xmlns.oracle.com/jdeveloper/webapp/quickstart/extension";
  private static final ElementName _HOOK =
    new ElementName(_NAMESPACE, "webapp-quickstart-configuration");
  private static final ElementName _LAYOUTS =
    new ElementName(_NAMESPACE, "layouts");
  private static final ElementName _LAYOUT =
    new ElementName(_NAMESPACE, "layout");

  private static List<String> _layouts = null;
  private static boolean _requiresInit = false;
}
