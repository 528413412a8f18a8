// Stand-in for JDeveloper's extension API (javax.ide): the handler of a hook element in a manifest.
package javax.ide.extension;

public abstract class ExtensionHook extends ElementVisitor
{
}
