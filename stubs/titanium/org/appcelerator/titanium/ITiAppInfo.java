// Stand-in for the JavaScript runtime's app info: what the runtime reads of the app's PrinetixAppInfo.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	// The app's package; its compiled scripts live in <id>.js
	String getId();
}
