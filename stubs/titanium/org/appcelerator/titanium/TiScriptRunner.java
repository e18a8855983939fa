// Stand-in for the JavaScript runtime's script runner: runs the app's compiled scripts with Rhino, each in a
// scope of its own where the global Titanium holds the booted modules (Titanium.UI.currentWindow being the
// window that runs the script) and alert(message) shows an Android alert dialog.
package org.appcelerator.titanium;

import android.app.AlertDialog;
import java.util.Map;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public final class TiScriptRunner
{
	private static TiContext runningContext;
	private static Object runningWindow;

	// Runs the script that url names ("listenLive.js" is the class <app id>.js.listenLive) through its main.
	public static void run(TiContext tiContext, String url, Object window)
	{
		runningContext = tiContext;
		runningWindow = window;
		String name = tiContext.getTiApp().appInfo.getId() + ".js." + url.substring(0, url.length() - ".js".length());
		try {
			Class.forName(name).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot run " + url, e);
		}
	}

	public static void main(Script script, String[] args)
	{
		final TiContext tiContext = runningContext;
		final Object window = runningWindow;
		Context cx = Context.enter();
		try {
			final ScriptableObject scope = cx.initStandardObjects();
			Scriptable titanium = cx.newObject(scope);
			for (Object module : tiContext.getTiApp().modules) {
				String name = module.getClass().getSimpleName().replace("Module", "");
				Object wrapped = !name.equals("UI") ? Context.javaToJS(module, scope) : new NativeJavaObject(scope, module, null) {
					@Override
					public Object get(String property, Scriptable start)
					{
						return property.equals("currentWindow") ? Context.javaToJS(window, scope) : super.get(property, start);
					}
				};
				titanium.put(name, titanium, wrapped);
			}
			// Only the name Titanium is bound here; Titanium also binds the shorter alias Ti.
			scope.put("Titanium", scope, titanium);
			scope.put("alert", scope, new BaseFunction() {
				@Override
				public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
				{
					// This dialog has no buttons, unlike Titanium's alert, which offers an OK
					// button.
					new AlertDialog.Builder(tiContext.getActivity()).setMessage(Context.toString(args[0])).show();
					return Undefined.instance;
				}
			});
			script.exec(cx, scope);
		} finally {
			Context.exit();
		}
	}

	// Calls a script's function with this = self and, unless event is null, an event object of its entries.
	public static void call(Function function, Object self, Map<String, Object> event)
	{
		Context cx = Context.enter();
		try {
			Scriptable scope = ScriptableObject.getTopLevelScope(function);
			Object[] args = new Object[0];
			if (event != null) {
				Scriptable e = cx.newObject(scope);
				for (Map.Entry<String, Object> entry : event.entrySet()) {
					e.put(entry.getKey(), e, Context.javaToJS(entry.getValue(), scope));
				}
				args = new Object[] { e };
			}
			function.call(cx, scope, (Scriptable) Context.javaToJS(self, scope), args);
		} finally {
			Context.exit();
		}
	}
}
