// Stand-in for JDeveloper's extension API (javax.ide): the context of an element that ends.
package javax.ide.extension;

public interface ElementEndContext
{
  /** Returns the trimmed text of the element. */
  String getText();
}
