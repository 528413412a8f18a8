// The start: does JDeveloper's part with the stand-in host. It loads the extension manifests, then
// does what the New JSF Page wizard does with LayoutConfiguration.
package example;

import java.io.StringWriter;

import javax.ide.extension.ExtensionLoader;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.model.AbstractModel;
import oracle.ide.Context;
import oracle.jdeveloper.webapp.quickstart.LayoutConfiguration;
import oracle.jdeveloper.webapp.quickstart.config.Layout;
import oracle.jdeveloper.webapp.quickstart.config.LayoutProvider.LayoutUse;

import org.w3c.dom.Document;

public class QuickStartExample
{
  /** @param args optionally a saved state to restore, such as "ADF Faces Layouts@One Column (Stretched)" */
  public static void main(String[] args) throws Exception
  {
    for (ExtensionLoader extension : ExtensionLoader.loadAll())
    {
      System.out.println("extension: " + extension.getName() + ", owner: " + extension.getOwner());
    }

    final LayoutConfiguration configuration = LayoutConfiguration.createLayoutConfiguration(new Context());
    if (args.length > 0)
    {
      configuration.restoreState(args[0], LayoutUse.PAGE_CREATION);
    }
    final Layout layout = configuration.queryForLayout();
    if (layout == null)
    {
      System.out.println("no layout selected");
    }
    else
    {
      System.out.println("layout: " + layout.getName());
      System.out.println("saved state: " + configuration.saveState(LayoutUse.PAGE_CREATION));
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      final Document page = factory.newDocumentBuilder().newDocument();
      final StringWriter markup = new StringWriter();
      final Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.transform(new DOMSource(layout.create(new AbstractModel(page) {})), new StreamResult(markup));
      System.out.println(markup);
    }
    configuration.cleanUp();
  }
}
