/*
 * Rhino script whose body builds the app's main screen. It creates three windows, each set to load
 * its own script file, wraps each window in a tab, adds the tabs to one tab group and opens that
 * group. call makes sure the body runs inside a Rhino top-level call, and exec delegates to call.
 * The remaining getters describe the script's seven top-level variables to the runtime, and main
 * hands a fresh instance to TiScriptRunner.
 */
package ie.prinetix.mobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class app extends NativeFunction implements Script {
  private app _dcp;
  private Object[] _re;
  private int _id = 0;


  /**
   * Script body. Each top-level variable is bound in calleeScope with bind and then assigned with
   * setName, so later steps read it back through ScriptRuntime.name.
   */
  private static Object _c_script_0(app script, Context cx, Scriptable calleeScope, Scriptable thisObj, Object[] args) {
    ScriptRuntime.initScript(script, thisObj, cx, calleeScope, false);
    // Calls Titanium.UI.createWindow with an object literal. lastStoredScriptable supplies the UI
    // object that getPropFunctionAndThis looked up, to serve as this for the call. The zero
    // entries in the int array mark each literal property as a plain value rather than a getter or
    // setter.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, calleeScope, "listenLive"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, calleeScope, "Titanium"), "UI", cx, calleeScope), "createWindow", cx, calleeScope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[]{"title", "barColor", "backgroundImage", "url"}, new Object[]{"Listen Live", "", "images/listening.png", "listenLive.js"}, new int[]{0, 0, 0, 0}, cx, calleeScope),
            cx, calleeScope),
        cx, calleeScope, "listenLive");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, calleeScope, "news"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, calleeScope, "Titanium"), "UI", cx, calleeScope), "createWindow", cx, calleeScope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[]{"title", "barColor", "url"}, new Object[]{"News", "", "news.js"}, new int[]{0, 0, 0}, cx, calleeScope),
            cx, calleeScope),
        cx, calleeScope, "news");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, calleeScope, "contactUs"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, calleeScope, "Titanium"), "UI", cx, calleeScope), "createWindow", cx, calleeScope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[]{"title", "barColor", "backgroundColor", "url"}, new Object[]{"Contact Us", "", "", "contactUs.js"}, new int[]{0, 0, 0, 0}, cx, calleeScope),
            cx, calleeScope),
        cx, calleeScope, "contactUs");
    // createTabGroup takes no arguments, so callProp0 looks up the function and calls it in one
    // step.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, calleeScope, "tabGroup"),
        OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, calleeScope, "Titanium"), "UI", cx, calleeScope), "createTabGroup", cx, calleeScope),
        cx, calleeScope, "tabGroup");
    // Each tab's window property reads back a window variable assigned above, so the three window
    // assignments must come before the tab assignments.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, calleeScope, "tabListenLive"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, calleeScope, "Titanium"), "UI", cx, calleeScope), "createTab", cx, calleeScope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[]{"icon", "title", "backgroundColor", "window"}, new Object[]{"images/radio.png", "Listen Live", "", ScriptRuntime.name(cx, calleeScope, "listenLive")}, new int[]{0, 0, 0, 0}, cx, calleeScope),
            cx, calleeScope),
        cx, calleeScope, "tabListenLive");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, calleeScope, "tabNews"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, calleeScope, "Titanium"), "UI", cx, calleeScope), "createTab", cx, calleeScope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[]{"icon", "title", "backgroundColor", "window"}, new Object[]{"images/news.png", "News", "", ScriptRuntime.name(cx, calleeScope, "news")}, new int[]{0, 0, 0, 0}, cx, calleeScope),
            cx, calleeScope),
        cx, calleeScope, "tabNews");
    ScriptRuntime.setName(ScriptRuntime.bind(cx, calleeScope, "tabContactUs"),
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, calleeScope, "Titanium"), "UI", cx, calleeScope), "createTab", cx, calleeScope),
            ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[]{"icon", "title", "backgroundColor", "window"}, new Object[]{"images/contact.png", "Contact Us", "", ScriptRuntime.name(cx, calleeScope, "contactUs")}, new int[]{0, 0, 0, 0}, cx, calleeScope),
            cx, calleeScope),
        cx, calleeScope, "tabContactUs");
    // Tabs are added one call at a time in the order listen live, news, contact us. tabGroup must
    // already be assigned, because addTab is looked up on it by name.
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, calleeScope, "tabGroup"), "addTab", cx, calleeScope),
        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, calleeScope, "tabListenLive"), cx, calleeScope);
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, calleeScope, "tabGroup"), "addTab", cx, calleeScope),
        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, calleeScope, "tabNews"), cx, calleeScope);
    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, calleeScope, "tabGroup"), "addTab", cx, calleeScope),
        ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, calleeScope, "tabContactUs"), cx, calleeScope);
    // The value returned by tabGroup.open() becomes the result of the whole script.
    return OptRuntime.callProp0(ScriptRuntime.name(cx, calleeScope, "tabGroup"), "open", cx, calleeScope);
  }

  /**
   * Entry point that hands a new script instance and the raw arguments to TiScriptRunner.main.
   */
  public static void main(String args[]){
    TiScriptRunner.main(new app(), args);
  }

  public String getEncodedSource() {
    return ("" +
      "" +
      "").substring(0, 944);
  }

  public final Object call(Context cx, Scriptable calleeScope,
                     Scriptable thisObj, Object[] args) {
    // When no top call is active, doTopCall sets one up and calls back into this method, which
    // then takes the else branch into the body. Otherwise the body runs directly.
    if(!ScriptRuntime.hasTopCall(cx))
      return ScriptRuntime.doTopCall(this, cx, calleeScope, thisObj, args);
    else
      return _c_script_0(this, cx, calleeScope, thisObj, args);
  }

  /**
   * Runs the script with the given scope as both the callee scope and this, and with no arguments.
   */
  public final Object exec(Context cx, Scriptable scope) {
    return call(cx, scope, scope, null);
  }
  /**
   * Zero parameters: all seven names reported by getParamOrVarName are variables.
   */
  public int getParamCount() {
    return 0;
  }

  public String getFunctionName() {
    return "";
  }

  /**
   * No parameter or variable is const, so every index yields false.
   */
  public boolean getParamOrVarConst(int i) {
    switch (i) {
      default: return false;
    }
  }

  /**
   * Maps an index to a variable name in declaration order, so index 3 gives tabGroup. Any index
   * outside 0 to 6 falls back to listenLive.
   */
  public String getParamOrVarName(int i) {
    String name;
    switch (i) {
      case 0: name = "listenLive"; break;
      case 1: name = "news"; break;
      case 2: name = "contactUs"; break;
      case 3: name = "tabGroup"; break;
      case 4: name = "tabListenLive"; break;
      case 5: name = "tabNews"; break;
      case 6: name = "tabContactUs"; break;
      default: name = "listenLive";
    }
    return name;
  }

  /**
   * This count has to match the seven cases in getParamOrVarName.
   */
  public int getParamAndVarCount() {
    return 7;
  }

  /**
   * Zero is Rhino's Context.VERSION_DEFAULT, which leaves the language version unspecified.
   */
  public int getLanguageVersion() {
    return 0;
  }

}
