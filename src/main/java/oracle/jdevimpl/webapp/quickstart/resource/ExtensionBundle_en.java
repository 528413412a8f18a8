/*
 * Empty English variant of ExtensionBundle that adds no entries of its own.
 */
package oracle.jdevimpl.webapp.quickstart.resource;

public class ExtensionBundle_en extends ExtensionBundle {
}
