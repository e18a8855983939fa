/*
 * Empty Titanium stylesheet subclass; PrinetixApplication installs one instance during onCreate.
 */
package ie.prinetix.mobile;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
}
