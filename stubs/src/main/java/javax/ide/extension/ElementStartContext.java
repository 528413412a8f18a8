// Stand-in for JDeveloper's extension API (javax.ide): the context of an element that starts.
package javax.ide.extension;

public interface ElementStartContext
{
  /** Registers the visitor of this element's own children that have the given name. */
  void registerChildVisitor(ElementName name, ElementVisitor visitor);
}
