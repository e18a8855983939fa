// Stand-in for the JavaScript runtime's launcher activity: boots the app's modules and runs app.js.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiContext tiContext = new TiContext(this);
		tiContext.getTiApp().bootModules(tiContext);
		TiScriptRunner.run(tiContext, "app.js", null);
	}
}
