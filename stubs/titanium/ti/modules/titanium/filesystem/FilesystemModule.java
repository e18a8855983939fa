// Stand-in for the JavaScript runtime's Titanium.Filesystem module: booted by the app, called by no script.
package ti.modules.titanium.filesystem;

import org.appcelerator.titanium.TiContext;

public class FilesystemModule
{
	public FilesystemModule(TiContext tiContext)
	{
	}
}
