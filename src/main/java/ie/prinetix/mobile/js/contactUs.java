/*
 * Builds a contact screen in a Titanium app running on Rhino: it forces portrait orientation,
 * creates a Phone button and an SMS button in the current window, and makes each button open a
 * phone or SMS URL when clicked. One class plays three roles, chosen by functionId: the top-level
 * script (0 or any other value) and two click handlers (1 and 2). Control enters through exec or
 * call, passes once through ScriptRuntime.doTopCall, and then reaches runScript, onPhoneClick or
 * onSmsClick. runScript creates the two handler instances and registers them on the buttons. The
 * remaining overrides report per-id metadata to Rhino, such as variable counts and names.
 */
package ie.prinetix.mobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class contactUs extends NativeFunction implements Script
{
    /**
     * The layout values are in the units Titanium uses for button geometry.
     */
    private static Integer PHONE_TOP = new Integer(100);
    private static Integer BUTTON_WIDTH = new Integer(301);
    private static Integer BUTTON_HEIGHT = new Integer(57);
    private static Integer FONT_SIZE = new Integer(20);
    /**
     * With PHONE_TOP 100 and BUTTON_HEIGHT 57, the Phone button spans 100 to 157, so starting the
     * SMS button at 165 leaves an 8-unit gap between them.
     */
    private static Integer SMS_TOP = new Integer(165);
    /**
     * Set on each handler instance to the top-level script that created it.
     */
    private contactUs owner;
    private Object[] extras;
    /**
     * Selects which body call runs and which metadata the overrides return: 1 is the phone
     * handler, 2 is the SMS handler, and anything else is the top-level script.
     */
    private int functionId;

    /**
     * Body of the top-level script; the value it returns is the result of the last win.add call.
     */
    private static Object runScript(contactUs script, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArguments)
    {
        // Declares the script's variables (win, phoneButton and smsButton) in scope before any
        // statement assigns them.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        Object result = Undefined.instance;
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "orientation", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "PORTRAIT", cx, scope), cx);
        // Binds win to Titanium.UI.currentWindow so later lookups by name find the window.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
        // The all-zero int array marks each of the six literal properties as a plain value rather
        // than a getter or setter.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "phoneButton"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[] {"color", "top", "width", "height", "font", "title"}, new Object[] {"", PHONE_TOP, BUTTON_WIDTH, BUTTON_HEIGHT, ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight", "fontFamily"}, new Object[] {FONT_SIZE, "bold", "Helvetica Neue"}, new int[] {0, 0, 0}, cx, scope), "Phone"}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "phoneButton");
        // getPropFunctionAndThis stores the receiver as a side effect, so lastStoredScriptable
        // must be read right after it, before any other lookup overwrites the stored value.
        Callable phoneAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "phoneButton"), "addEventListener", cx, scope);
        Scriptable phoneButtonThis = ScriptRuntime.lastStoredScriptable(cx);
        // Id 1 makes this instance dispatch to onPhoneClick, and the constructor attaches it to
        // scope, which becomes its parent scope.
        contactUs phoneHandler = new contactUs(scope, cx, 1);
        phoneHandler.owner = script;
        OptRuntime.call2(phoneAddListener, phoneButtonThis, "click", phoneHandler, cx, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "smsButton"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
            ScriptRuntime.newObjectLiteral(new Object[] {"color", "top", "width", "height", "font", "title"}, new Object[] {"", SMS_TOP, BUTTON_WIDTH, BUTTON_HEIGHT, ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight", "fontFamily"}, new Object[] {FONT_SIZE, "bold", "Helvetica Neue"}, new int[] {0, 0, 0}, cx, scope), "SMS"}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "smsButton");
        Callable smsAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "smsButton"), "addEventListener", cx, scope);
        Scriptable smsButtonThis = ScriptRuntime.lastStoredScriptable(cx);
        // Id 2 sends construction through initSms and dispatch to onSmsClick.
        contactUs smsHandler = new contactUs(scope, cx, 2);
        smsHandler.owner = script;
        OptRuntime.call2(smsAddListener, smsButtonThis, "click", smsHandler, cx, scope);
        // Both buttons are added only after their listeners are registered; phoneButton is added
        // first.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "phoneButton"), cx, scope);
        result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "smsButton"), cx, scope);
        return result;
    }
    /**
     * Resolves Titanium through the handler's parent scope, which is the scope it was created in,
     * rather than through the scope passed by the caller.
     */
    private static Object onPhoneClick(contactUs script, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArguments)
    {
        Scriptable parentScope = script.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "tel:+353000000000", cx, parentScope);
        return Undefined.instance;
    }

    private static Object onSmsClick(contactUs script, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArguments)
    {
        Scriptable parentScope = script.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "Platform", cx, parentScope), "openURL", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "sms:+353000000000", cx, parentScope);
        return Undefined.instance;
    }

    /**
     * Leaves the instance unattached to any scope; exec or TiScriptRunner supplies the scope when
     * the script runs.
     */
    public contactUs()
    {
        this.functionId = 0;
    }

    /**
     * Id 2 goes through initSms, and every other id, including 1, goes through initDefault; both
     * make the same call.
     */
    public contactUs(Scriptable scope, Context cx, int id)
    {
        this.functionId = id;

        switch(functionId) {
            case 2:
                initSms(cx, scope);
                break;
            default:
                initDefault(cx, scope);
                break;
        }
    }

    private final void initDefault(Context cx, Scriptable scope)
    {
        // attach the function to the given scope
        this.initScriptFunction(cx, scope);
    }

    private final void initSms(Context cx, Scriptable scope)
    {
        // attach the function to the given scope
        this.initScriptFunction(cx, scope);
    }

    /**
     * Runs the top-level script (id 0) through TiScriptRunner with the command-line arguments.
     */
    public static void main(String[] args)
    {
    	TiScriptRunner.main(new contactUs(), args);
    }

    /**
     * On the first entry, with no top call active, doTopCall sets up that state and calls back
     * into this method, so the second pass takes the switch on functionId.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] inArguments)
    {
        Object result = null;
        if(!ScriptRuntime.hasTopCall(cx)) {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, inArguments);
        } else {
         switch(functionId) {
            case 1:
                result = onPhoneClick(this, cx, scope, thisObj, inArguments);
                break;
            case 2:
                result = onSmsClick(this, cx, scope, thisObj, inArguments);
                break;
            default:
                result = runScript(this, cx, scope, thisObj, inArguments);
                break;
         }
        }
        return result;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the top-level script with scope serving as both the scope and the this object, and
        // with no arguments.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getEncodedSource()
    {
        return  switch(functionId) {
            case 1:
                yield "".substring(333,397);
            case 2:
                yield "".substring(629,693);
            default:
                yield "".substring(0,751);
         };
    }

    @Override
    public int getParamCount()
    {
        return  switch(functionId) {
            default:
                yield 0;
         };
    }

    /**
     * The top-level script holds three variables (win, phoneButton and smsButton), and neither
     * handler holds any.
     */
    @Override
    public int getParamAndVarCount()
    {
        return  switch(functionId) {
            case 1:
                yield 0;
            case 2:
                yield 0;
            default:
                yield 3;
         };
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // For the top-level script, index 1 is phoneButton and index 2 is smsButton; index 0, and
        // any other index, yields win. Both handlers yield null.
        return  switch(functionId) {
            case 1:
                yield null;
            case 2:
                yield null;
            default:
            {
                yield switch (index) {
                    case 1:
                        yield "phoneButton";
                    case 2:
                        yield "smsButton";
                    default:
                        yield "win";
                };
            }
        };
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // No parameter or variable is reported as const for any id or index.
        return  switch(functionId) {
            case 1:
                yield false;
            case 2:
                yield false;
            default:
            {
                yield switch (index) {
                    default:
                        yield false;
                };
            }
        };
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public String getFunctionName()
    {
        // Every id reports an empty function name.
        return  switch(functionId) {
            default:
                yield "";
         };
    }
}
