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
    private static Integer PHONE_TOP = new Integer(100);
    private static Integer BUTTON_WIDTH = new Integer(301);
    private static Integer BUTTON_HEIGHT = new Integer(57);
    private static Integer FONT_SIZE = new Integer(20);
    private static Integer SMS_TOP = new Integer(165);
    private contactUs owner;
    private Object[] extras;
    private int functionId;

    private static Object runScript(contactUs script, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArguments)
    {
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        Object result = Undefined.instance;
		{
			Object tmp0 = ScriptRuntime.name(cx, scope, "Titanium");
			Object tmp1 = ScriptRuntime.getObjectProp(tmp0, "UI", cx, scope);
			Object tmp2 = ScriptRuntime.name(cx, scope, "Titanium");
			Object tmp3 = ScriptRuntime.getObjectProp(tmp2, "UI", cx, scope);
			Object tmp4 = ScriptRuntime.getObjectProp(tmp3, "PORTRAIT", cx, scope);
			ScriptRuntime.setObjectProp(tmp1, "orientation", tmp4, cx);
		}
		{
			Scriptable tmp5 = ScriptRuntime.bind(cx, scope, "win");
			Object tmp6 = ScriptRuntime.name(cx, scope, "Titanium");
			Object tmp7 = ScriptRuntime.getObjectProp(tmp6, "UI", cx, scope);
			Object tmp8 = ScriptRuntime.getObjectProp(tmp7, "currentWindow", cx, scope);
			ScriptRuntime.setName(tmp5, tmp8, cx, scope, "win");
		}
		{
			Scriptable tmp9 = ScriptRuntime.bind(cx, scope, "phoneButton");
			Object tmp10 = ScriptRuntime.name(cx, scope, "Titanium");
			Object tmp11 = ScriptRuntime.getObjectProp(tmp10, "UI", cx, scope);
			Callable tmp12 = ScriptRuntime.getPropFunctionAndThis(tmp11, "createButton", cx, scope);
			Scriptable tmp13 = ScriptRuntime.lastStoredScriptable(cx);
			Object tmp14 = ScriptRuntime.newObjectLiteral(new Object[] {"color", "top", "width", "height", "font", "title"}, new Object[] {"", PHONE_TOP, BUTTON_WIDTH, BUTTON_HEIGHT, ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight", "fontFamily"}, new Object[] {FONT_SIZE, "bold", "Helvetica Neue"}, new int[] {0, 0, 0}, cx, scope), "Phone"}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope);
			Object tmp15 = OptRuntime.call1(tmp12, tmp13, tmp14, cx, scope);
			ScriptRuntime.setName(tmp9, tmp15, cx, scope, "phoneButton");
		}
		{
			Callable tmp16 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "phoneButton"), "addEventListener", cx, scope);
			Scriptable tmp17 = ScriptRuntime.lastStoredScriptable(cx);
			contactUs tmp18 = new contactUs(scope, cx, 1);
			tmp18.owner = script;
			OptRuntime.call2(tmp16, tmp17, "click", tmp18, cx, scope);
		}
		{
			Scriptable tmp19 = ScriptRuntime.bind(cx, scope, "smsButton");
			Object tmp20 = ScriptRuntime.name(cx, scope, "Titanium");
			Object tmp21 = ScriptRuntime.getObjectProp(tmp20, "UI", cx, scope);
			Callable tmp22 = ScriptRuntime.getPropFunctionAndThis(tmp21, "createButton", cx, scope);
			Scriptable tmp23 = ScriptRuntime.lastStoredScriptable(cx);
			Object tmp24 = ScriptRuntime.newObjectLiteral(new Object[] {"color", "top", "width", "height", "font", "title"}, new Object[] {"", SMS_TOP, BUTTON_WIDTH, BUTTON_HEIGHT, ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight", "fontFamily"}, new Object[] {FONT_SIZE, "bold", "Helvetica Neue"}, new int[] {0, 0, 0}, cx, scope), "SMS"}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope);
			Object tmp25 = OptRuntime.call1(tmp22, tmp23, tmp24, cx, scope);
			ScriptRuntime.setName(tmp19, tmp25, cx, scope, "smsButton");
		}
		{
			Callable tmp26 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "smsButton"), "addEventListener", cx, scope);
			Scriptable tmp27 = ScriptRuntime.lastStoredScriptable(cx);
			contactUs tmp28 = new contactUs(scope, cx, 2);
			tmp28.owner = script;
			OptRuntime.call2(tmp26, tmp27, "click", tmp28, cx, scope);
		}
		{
			Callable tmp29 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope);
			Scriptable tmp30 = ScriptRuntime.lastStoredScriptable(cx);
			Object tmp31 = ScriptRuntime.name(cx, scope, "phoneButton");
			OptRuntime.call1(tmp29, tmp30, tmp31, cx, scope);
		}
		{
			Callable tmp32 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope);
			Scriptable tmp33 = ScriptRuntime.lastStoredScriptable(cx);
			Object tmp34 = ScriptRuntime.name(cx, scope, "smsButton");
			result = OptRuntime.call1(tmp32, tmp33, tmp34, cx, scope);
		}
        return result;
    }
    private static Object onPhoneClick(contactUs script, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArguments)
    {
        Scriptable s = script.getParentScope();
        Object u = "tel:+353000000000";
		Callable tmp35 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "Platform", cx, s), "openURL", cx, s);
		Scriptable tmp36 = ScriptRuntime.lastStoredScriptable(cx);
		OptRuntime.call1(tmp35, tmp36, u, cx, s);
        return Undefined.instance;
    }

    private static Object onSmsClick(contactUs script, Context cx, Scriptable scope, Scriptable thisObj, Object[] inArguments)
    {
        Scriptable s = script.getParentScope();
        Object u = "sms:+353000000000";
		Callable tmp37 = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "Platform", cx, s), "openURL", cx, s);
		Scriptable tmp38 = ScriptRuntime.lastStoredScriptable(cx);
		OptRuntime.call1(tmp37, tmp38, u, cx, s);
        return Undefined.instance;
    }

    public contactUs()
    {
        this.functionId = 0;
    }

    public contactUs(Scriptable scope, Context cx, int tabFunctionId)
    {
        this.functionId = tabFunctionId;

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

    public static void main(String[] args)
    {
    	TiScriptRunner.main(new contactUs(), args);
    }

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
        return  switch(functionId) {
            default:
                yield "";
         };
    }
}
