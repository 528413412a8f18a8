// Stand-in for JDeveloper's extension API (javax.ide): the qualified name of a manifest element.
package javax.ide.extension;

import java.util.Objects;

/**
 * Unlike the ElementName of javax.ide, this stub offers no getNamespaceURI or getLocalName.
 */
public final class ElementName
{
  public ElementName(String namespace, String localName)
  {
    _namespace = namespace;
    _localName = localName;
  }

  @Override
  public boolean equals(Object other)
  {
    if (!(other instanceof ElementName))
    {
      return false;
    }
    final ElementName name = (ElementName)other;
    return Objects.equals(_namespace, name._namespace) && Objects.equals(_localName, name._localName);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(_namespace, _localName);
  }

  private final String _namespace;
  private final String _localName;
}
