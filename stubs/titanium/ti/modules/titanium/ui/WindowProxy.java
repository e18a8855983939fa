// Stand-in for the JavaScript runtime's window: a title bar over a body that shows its backgroundImage and
// holds the added views; a window with a url runs that script the first time it shows.
package ti.modules.titanium.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Scriptable;

public class WindowProxy extends ViewProxy
{
	private final LinearLayout titleBar;
	private final FrameLayout body;
	private boolean ran;

	WindowProxy(TiContext tiContext, Scriptable options)
	{
		super(tiContext, new LinearLayout(tiContext.getActivity()), options);
		LinearLayout layout = (LinearLayout) view;
		layout.setOrientation(LinearLayout.VERTICAL);
		titleBar = new LinearLayout(tiContext.getActivity());
		TextView title = new TextView(tiContext.getActivity());
		title.setText(string("title"));
		titleBar.addView(title);
		body = new FrameLayout(tiContext.getActivity());
		UIModule.background(body, string("backgroundImage"));
		layout.addView(titleBar);
		layout.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		url = string("url");
	}

	@Override
	public void add(ViewProxy child)
	{
		body.addView(child.view, child.layout());
	}

	void shown()
	{
		if (url != null && !ran) {
			ran = true;
			TiScriptRunner.run(tiContext, url, this);
		}
	}

	// Shows the window over the tab group
	public void open(Scriptable options)
	{
		((ViewGroup) tiContext.getActivity().findViewById(android.R.id.content)).addView(view);
		// The open options go unused in this stub, unlike Titanium, whose window open honours
		// settings such as fullscreen and modal.
		shown();
	}

	public void close()
	{
		((ViewGroup) view.getParent()).removeView(view);
	}

	public void setLeftNavButton(ViewProxy button)
	{
		titleBar.addView(button.view, 0);
	}
}
