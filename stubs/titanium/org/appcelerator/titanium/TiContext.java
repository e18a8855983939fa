// Stand-in for the JavaScript runtime's context: the activity that the scripts' views live in.
package org.appcelerator.titanium;

import android.app.Activity;

public class TiContext
{
	private final Activity activity;

	public TiContext(Activity activity)
	{
		this.activity = activity;
	}

	public Activity getActivity()
	{
		return activity;
	}

	public TiApplication getTiApp()
	{
		return (TiApplication) activity.getApplication();
	}
}
