/*
 * Empty English variant that inherits every entry from QuickStartBundle.
 */
package oracle.jdevimpl.webapp.quickstart.resource;

public class QuickStartBundle_en extends QuickStartBundle {
}
