// Stand-in for the JavaScript runtime's stylesheet: the app sets one; nothing of it is read.
package org.appcelerator.titanium;

public class TiStylesheet {
}
