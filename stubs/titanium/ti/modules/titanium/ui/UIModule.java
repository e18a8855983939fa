// Stand-in for the JavaScript runtime's Titanium.UI module: makes the windows, tabs and views that the
// scripts ask for as Android views. Colours are not applied.
package ti.modules.titanium.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.appcelerator.titanium.TiContext;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class UIModule
{
	public final int PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	private final TiContext tiContext;

	public UIModule(TiContext tiContext)
	{
		this.tiContext = tiContext;
	}

	public void setOrientation(int orientation)
	{
		tiContext.getActivity().setRequestedOrientation(orientation);
	}

	public WindowProxy createWindow(Scriptable options)
	{
		return new WindowProxy(tiContext, options);
	}

	public TabGroupProxy createTabGroup()
	{
		return new TabGroupProxy(tiContext);
	}

	public ViewProxy createTab(Scriptable options)
	{
		// A tab must name an icon asset here, whereas Titanium makes a tab's icon optional.
		ViewProxy tab = text(new TextView(tiContext.getActivity()), options, "title");
		((TextView) tab.view).setCompoundDrawablesWithIntrinsicBounds(null, image(tiContext.getActivity(), tab.string("icon")), null, null);
		return tab;
	}

	public ViewProxy createButton(Scriptable options)
	{
		return text(new Button(tiContext.getActivity()), options, "title");
	}

	public ViewProxy createLabel(Scriptable options)
	{
		return text(new TextView(tiContext.getActivity()), options, "text");
	}

	public ViewProxy createTableViewRow(Scriptable options)
	{
		// The row's title option is not shown, unlike Titanium's rows, which display it.
		return new ViewProxy(tiContext, new FrameLayout(tiContext.getActivity()), options);
	}

	// The rows of data, one under another; tapping one fires the table's click with the row
	public ViewProxy createTableView(Scriptable options)
	{
		Activity activity = tiContext.getActivity();
		LinearLayout rows = new LinearLayout(activity);
		rows.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(rows);
		ViewProxy table = new ViewProxy(tiContext, scroll, options);
		int minRowHeight = (int) Context.toNumber(table.option("minRowHeight"));
		// Each data item must be a row proxy, while Titanium also accepts plain objects. The click
		// event here carries only row, without Titanium's index, rowData and source.
		for (Object item : (List<?>) table.option("data")) {
			ViewProxy row = (ViewProxy) Context.jsToJava(item, ViewProxy.class);
			row.view.setMinimumHeight(minRowHeight);
			row.view.setOnClickListener(v -> {
				Map<String, Object> event = new HashMap<String, Object>();
				event.put("row", row);
				table.fire("click", event);
			});
			rows.addView(row.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return table;
	}

	public ViewProxy createWebView(Scriptable options)
	{
		ViewProxy web = new ViewProxy(tiContext, new WebView(tiContext.getActivity()), options);
		((WebView) web.view).loadUrl(web.string("url"));
		return web;
	}

	// A text view with the text option textKey names, its font, alignment and background image
	private ViewProxy text(TextView view, Scriptable options, String textKey)
	{
		ViewProxy proxy = new ViewProxy(tiContext, view, options);
		if (proxy.option(textKey) != null) {
			view.setText(proxy.string(textKey));
		}
		Object font = proxy.option("font");
		if (font instanceof Scriptable) {
			Object size = ScriptableObject.getProperty((Scriptable) font, "fontSize");
			if (size != Scriptable.NOT_FOUND) {
				view.setTextSize((float) Context.toNumber(size));
			}
			if ("bold".equals(ScriptableObject.getProperty((Scriptable) font, "fontWeight"))) {
				view.setTypeface(Typeface.DEFAULT_BOLD);
			}
		}
		if (proxy.option("textAlign") != null) {
			// Only "right" is honoured; "center", which Titanium supports, lands left.
			view.setGravity("right".equals(proxy.string("textAlign")) ? Gravity.RIGHT : Gravity.LEFT);
		}
		background(view, proxy.string("backgroundImage"));
		return proxy;
	}

	// Shows the app's asset at path (e.g. images/pause.png) behind the view; the view's tag names the image
	static void background(View view, String path)
	{
		if (path != null) {
			view.setBackground(image(view.getContext(), path));
			view.setTag(path);
		}
	}

	static Drawable image(android.content.Context context, String path)
	{
		try (InputStream in = context.getAssets().open(path)) {
			return Drawable.createFromStream(in, path);
		} catch (IOException e) {
			throw new IllegalStateException("no image " + path, e);
		}
	}
}
