// Stand-in for the JavaScript runtime's view proxy: an Android view made from the script's options,
// placed by its top/left/bottom/width/height when added, firing the script's click listeners.
package ti.modules.titanium.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Wrapper;

public class ViewProxy
{
	public final View view;
	// A window's script, or the link that the script sets on a table row
	public String url;
	protected final TiContext tiContext;
	private final Scriptable options;
	private final Map<String, List<Function>> listeners = new HashMap<String, List<Function>>();

	ViewProxy(TiContext tiContext, View view, Scriptable options)
	{
		this.tiContext = tiContext;
		this.view = view;
		this.options = options;
	}

	// The option's value as Java sees it, or null when the script gave none
	Object option(String name)
	{
		Object value = ScriptableObject.getProperty(options, name);
		if (value == Scriptable.NOT_FOUND) {
			return null;
		}
		return value instanceof Wrapper ? ((Wrapper) value).unwrap() : value;
	}

	String string(String name)
	{
		Object value = option(name);
		return value == null ? null : Context.toString(value);
	}

	public void addEventListener(String type, Function listener)
	{
		if (!listeners.containsKey(type)) {
			listeners.put(type, new ArrayList<Function>());
		}
		listeners.get(type).add(listener);
		// Any listener type makes taps fire the "click" listeners with an empty event. Titanium
		// fires each type on its own event and gives every event source and type.
		view.setOnClickListener(v -> fire("click", new HashMap<String, Object>()));
	}

	void fire(String type, Map<String, Object> event)
	{
		if (listeners.containsKey(type)) {
			for (Function listener : listeners.get(type)) {
				TiScriptRunner.call(listener, this, event);
			}
		}
	}

	public void hide()
	{
		view.setVisibility(View.GONE);
	}

	public void show()
	{
		view.setVisibility(View.VISIBLE);
	}

	public void add(ViewProxy child)
	{
		((ViewGroup) view).addView(child.view, child.layout());
	}

	// Titanium's placing: a number is pixels, "auto" fits the content, no value fills the parent
	FrameLayout.LayoutParams layout()
	{
		// The right option is not read here, unlike Titanium, which places views by it.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size("width"), size("height"));
		params.leftMargin = pixels("left");
		params.topMargin = pixels("top");
		if (option("bottom") != null) {
			params.gravity = Gravity.BOTTOM;
			params.bottomMargin = pixels("bottom");
		}
		return params;
	}

	private int pixels(String name)
	{
		Object value = option(name);
		return value == null ? 0 : (int) Context.toNumber(value);
	}

	private int size(String name)
	{
		Object value = option(name);
		if (value == null) {
			return ViewGroup.LayoutParams.MATCH_PARENT;
		}
		return "auto".equals(value) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) Context.toNumber(value);
	}
}
