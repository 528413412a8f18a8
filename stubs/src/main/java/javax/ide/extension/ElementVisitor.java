// Stand-in for JDeveloper's extension API (javax.ide): visits one element of an extension manifest.
package javax.ide.extension;

public abstract class ElementVisitor
{
  /** Called when the element starts, before its children are visited. */
  public void start(ElementStartContext context)
  {
  }

  /** Called when the element ends, after its children were visited. */
  public void end(ElementEndContext context)
  {
  }
}
