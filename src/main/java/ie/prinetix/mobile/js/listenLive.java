/*
 * Plays a live audio stream on a Titanium screen with a play/pause toggle, running as a Rhino
 * script. One class acts as three functions, chosen by functionId: 0 for the top-level script, 1
 * for the pause-click handler and 2 for the play-click handler, all entered through call. The
 * top-level script stores pauseButton, playButton and sound as variables in its scope. The
 * handlers look those names up through their parent scope, so the script must run before any click
 * is handled.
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

public class listenLive extends NativeFunction implements Script
{
    // Top-level script: builds the play/pause buttons, starts the audio stream and wires the click handlers.
    private static Object runScript(listenLive self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Declares the script's variables, as reported by getParamOrVarName, in scope before the
        // assignments below bind them.
        ScriptRuntime.initScript(self, thisObj, context, scope, false);
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "orientation", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "PORTRAIT", context, scope), context);
        // Both buttons get the same position and size from the static fields, so they sit on one
        // spot and only one should be visible at a time.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "pauseButton"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createButton", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundImage", "top", "left", "height", "width"}, new Object[] {
            "images/pause.png", buttonTop, buttonLeft, buttonHeight, buttonWidth}, new int[] {
            0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "pauseButton");
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "playButton"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "createButton", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundImage", "top", "left", "height", "width"}, new Object[] {
            "images/play.png", buttonTop, buttonLeft, buttonHeight, buttonWidth}, new int[] {
            0, 0, 0, 0, 0}, context, scope), context, scope), context, scope, "playButton");
        // Only the pause button starts out visible because the stream is started at once further
        // down.
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "playButton"), "hide", context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "playButton"), context, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), "add", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, scope, "pauseButton"), context, scope);
        // The player is stored as the scope variable sound so that both handlers can stop and
        // restart it; preload and allowBackground are both set true.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "sound"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "Media", context, scope), "createAudioPlayer", context, scope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
            "url", "preload", "allowBackground"}, new Object[] {
            "http://stream.example/icecast.php?i=station.mp3", Boolean.TRUE, Boolean.TRUE}, new int[] {
            0, 0, 0}, context, scope), context, scope), context, scope, "sound");
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "sound"), "start", context, scope);
        // getPropFunctionAndThis leaves the receiver in the context, and lastStoredScriptable must
        // read it before the next such lookup replaces it, hence these paired locals.
        Callable pauseAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "pauseButton"), "addEventListener", context, scope);
        Scriptable pauseButtonThis = ScriptRuntime.lastStoredScriptable(context);
        // A second instance with id 1 becomes the pause handler; its parent scope is this script's
        // scope.
        listenLive pauseHandler = new listenLive(scope, context, 1);
        pauseHandler.enclosing = self;
        OptRuntime.call2(pauseAddListener, pauseButtonThis, "click", pauseHandler, context, scope);
        Callable playAddListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, scope, "playButton"), "addEventListener", context, scope);
        Scriptable playButtonThis = ScriptRuntime.lastStoredScriptable(context);
        listenLive playHandler = new listenLive(scope, context, 2);
        playHandler.enclosing = self;
        // The script's result is whatever the last addEventListener call returns.
        return OptRuntime.call2(playAddListener, playButtonThis, "click", playHandler, context, scope);
    }

    /**
     * Stops the stream and swaps the buttons so that play becomes the visible one.
     */
    private static Object onPauseClick(listenLive self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Replaces the caller's scope with the scope given at construction, so the names resolve
        // to the script's variables whatever scope the event arrives with.
        scope = self.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "sound"), "stop", context, scope);
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "playButton"), "show", context, scope);
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "pauseButton"), "hide", context, scope);
        return Undefined.instance;
    }

    /**
     * Mirror of onPauseClick: restarts the stream and shows pause again.
     */
    private static Object onPlayClick(listenLive self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        scope = self.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "sound"), "start", context, scope);
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "pauseButton"), "show", context, scope);
        OptRuntime.callProp0(ScriptRuntime.name(context, scope, "playButton"), "hide", context, scope);
        return Undefined.instance;
    }

    /**
     * Id 0 makes this instance the top-level script; main uses this constructor.
     */
    public listenLive()
    {
        functionId = 0;
    }

    /**
     * Id 2 goes through initTwo and any other id through initOne; both only call
     * initScriptFunction, which binds the instance to scope.
     */
    public listenLive(Scriptable scope, Context context, int id)
    {
        functionId = id;
        switch (id)
        {
            case 2:
                initTwo(context, scope);
                return;


            default:
                initOne(context, scope);
                return;
        }
    }

    private final void initOne(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initTwo(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    /**
     * Hands a top-level instance to TiScriptRunner to execute with the command-line arguments.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new listenLive(), args);
    }

    /**
     * Without an active top call, doTopCall sets one up and comes back here. Id 1 or 2 selects a
     * handler, and any other id, 0 included, runs the script.
     */
    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        if (!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        switch (functionId)
        {
            case 1:
                return onPauseClick(this, context, scope, thisObj, args);

            case 2:
                return onPlayClick(this, context, scope, thisObj, args);
        }
        return runScript(this, context, scope, thisObj, args);
    }

    /**
     * Runs the script with scope as both scope and this, and with no arguments.
     */
    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        return call(context, scope, scope, null);
    }

    @Override
    public String getEncodedSource()
    {
        switch (functionId)
        {
        default:
            return ""
                .substring(0, 839);

        case 1:
            return ""
                .substring(646, 718);

        case 2:
            return ""
                .substring(762, 835);
        }
    }

    /**
     * The switch has no cases, so every id reports an empty name, as for anonymous functions.
     */
    @Override
    public String getFunctionName()
    {
        switch (functionId)
        {

        }
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * The top-level script has three variables (pauseButton, playButton and sound), and each
     * handler has none.
     */
    @Override
    public int getParamAndVarCount()
    {
        switch (functionId)
        {
        default:
            return 3;

        case 1:
            return 0;

        case 2:
            return 0;
        }
    }

    @Override
    public int getParamCount()
    {
        switch (functionId)
        {

        }
        return 0;
    }

    /**
     * No parameter or variable of any id is declared const.
     */
    @Override
    public boolean getParamOrVarConst(int index)
    {
        switch (functionId)
        {
            default:
                switch (index)
                {
                    default:
                        return false;
                }

            case 1:
                return false;

            case 2:
                return false;
        }
    }

    /**
     * For the top-level script, index 1 gives playButton, 2 gives sound and any other index gives
     * pauseButton; the handlers return null.
     */
    @Override
    public String getParamOrVarName(int index)
    {
        switch (functionId)
        {
        default:
            switch (index)
            {
            case 1:
                return "playButton";

            case 2:
                return "sound";

            default:
                return "pauseButton";
            }

        case 1:
            return null;

        case 2:
            return null;
        }
    }

    /**
     * Shared geometry for both buttons: top 200, left 115, height 92 and width 94.
     */
    private static Integer buttonTop = new Integer(200);
    private static Integer buttonLeft = new Integer(115);
    private static Integer buttonHeight = new Integer(92);
    private static Integer buttonWidth = new Integer(94);
    /**
     * Set on each handler to the script instance that created it.
     */
    private listenLive enclosing;
    private Object refs[];
    /**
     * Selects which of the three functions this instance is, as used by call and the metadata
     * getters.
     */
    private int functionId;

}
