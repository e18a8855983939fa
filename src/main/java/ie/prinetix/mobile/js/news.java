/*
 * Runs a Titanium news screen as one Rhino NativeFunction subclass, where functionId picks which
 * body call runs. The top-level script (id 0) sets portrait orientation, creates an empty
 * tableData array and an HTTP client, sends a GET request, and installs an id 1 instance as the
 * client's onload. That handler reads the response XML, builds one table row per article element,
 * shows a table view in the current window, and attaches an id 2 instance as the click listener.
 * The click handler opens a modal window with a web view and a Back button whose id 3 handler
 * closes that window. Each nested instance gets its parent scope from the activation that created
 * it, and that scope chain is how later handlers find earlier variables.
 */
package ie.prinetix.mobile.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Extends NativeFunction so instances can be handed to Titanium as event callbacks, and implements
 * Script so the no-arg instance can be run through exec. The functionId set at construction
 * selects both the body that runs and the answers of the metadata methods below.
 */
public class news 
    extends NativeFunction
    implements Script
{
	// 2   // --- Row parity divisor, also the bottom offset of the date label ---
	private static Integer TWO = 2;
	// 10  // --- Left offset of the title label, also the date font size ---
	private static Integer FONT_SIZE = 10;
	// 245 // --- Width of the headline label in the cell ---
	private static Integer WIDTH = 245;
	// 12  // --- Text size for the article title ---
    private static Integer TITLE_FONT_SIZE = 12;
	// 180 // --- Left offset of the date label ---
    private static Integer DATE_LEFT = 180;
	// 110 // --- Width of the Label that shows the date ---
    private static Integer DATE_WIDTH = 110;
	// 58  // --- Minimum height of a table row --- 
    private static Integer MIN_ROW_HEIGHT = 58;

    // Script instance that created this function
    private news directCallParent;
    private Object[] regExpLiterals;
    // 0 = top-level script, 1 = onload handler, 2 = row click handler, 3 = close button handler
    private int functionId;
	
	/**
	 * The no-arg constructor yields the top-level script (id 0), and main uses it; unlike the
	 * nested constructor, it does not call initScriptFunction.
	 */
	public news(){
		super();
		functionId = 0;
	}
	
	@Override
	public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args){
		// When no top call is active on this Context, doTopCall wraps the call in a top-call frame
		// and re-enters call, so the switch below only runs once a top call is established.
		if(!ScriptRuntime.hasTopCall(context)){
			return ScriptRuntime.doTopCall(this,context,scope,thisObj,args);
		}
		
		Object result;

		// Id 1 is the onload handler, 2 the row click handler and 3 the close handler; any other
		// value, including 0, runs the top-level script body.
		switch(functionId){
			case 1:
				result = loadArticles(this,context,scope,thisObj,args);
				break;
			case 2:
				result = openArticle(this,context,scope,thisObj,args);
				break;
			case 3:
				result = closeArticle(this,context,scope,thisObj,args);
				break;
			default:
				result = runScript(this,context,scope,thisObj,args);
				break;
		}

        return result;
	}

	@Override
	public final Object exec(Context context, Scriptable scope){
		// Runs the script with scope as both the scope and the this object and with null args;
		// runScript never reads args.
		return call(context,scope,scope,null);
	}
	
	/**
	 * Every id reports the same empty function name.
	 */
	public String getFunctionName(){
		return "";
	}
	
	/**
	 * Only the click handler declares a parameter, the event object from which openArticle reads
	 * the clicked row.
	 */
	public int getParamCount(){
		switch(functionId){
			case 2: return 1;
			default: return 0;
		}
	}
	
	/**
	 * Counts match the slots getParamOrVarName answers for each id: 0 to 16 for onload, 0 to 3 for
	 * click, none for close and 0 to 1 for the top-level script.
	 */
	public int getParamAndVarCount(){
		switch(functionId){
			case 1: return 17;
			case 2: return 4;
			case 3: return 0;
			default: return 2;
		}
	}
	
	/**
	 * Names are looked up by index within the current functionId, and each default branch covers
	 * index 0. For example, id 1 with index 0 gives "syncData" and id 0 with index 0 gives
	 * "tableData"; id 3 returns null because it declares no slots.
	 */
	public String getParamOrVarName(int index){
		switch(functionId){
			case 1:
				switch(index){
					case 1: return "articles";
					case 2: return "";
					case 3: return "item";
					case 4: return "article_id";
					case 5: return "article_owner";
					case 6: return "article_section";
					case 7: return "article_title";
					case 8: return "article_date";
					case 9: return "article_date_created";
					case 10: return "article_text";
					case 11: return "article_auth";
					case 12: return "bgcolor";
					case 13: return "row";
					case 14: return "titleLbl";
					case 15: return "dateLbl";
					case 16: return "tableview";
					default: return "syncData";
				}
			case 2:
				switch(index){
					case 1: return "articleWindow";
					case 2: return "articleWebView";
					case 3: return "closeButton";
					default: return "";
				}
			case 3:
				return null;
			default:
				switch(index){
					case 1: return "";
					default: return "tableData";
				}
		}
	}
	
	/**
	 * The switch has no cases, so every slot of every id is reported as not const.
	 */
	public boolean getParamOrVarConst(int index){
		switch(index){
		}
		return false;
	}
	
	/**
	 * 0 equals Rhino's Context.VERSION_DEFAULT, so no specific language version is claimed.
	 */
	public int getLanguageVersion(){
		return 0;
	}
	
	public String getEncodedSource() {
		switch(functionId){
			case 1:
				return ""
					.substring(212,2483);
			case 2:
				return ""
					.substring(1994,2452);
			case 3:
				return ""
					.substring(2362,2396);
			default:
				return ""
					.substring(0,2502);
		}
	}

    // Top-level script: builds the HTTP client, installs the onload handler and sends the request
    private static Object runScript(news self, Context context, Scriptable scope, Scriptable thisObj, Object[] args){

        Object result = Undefined.instance;

        Scriptable enclosing_scp = scope;

        // Declares the script's top-level variables on thisObj before any statement runs, so names
        // such as tableData exist before they are assigned.
        ScriptRuntime.initScript(self,thisObj,context,scope,false);
        // Assigns Titanium.UI.PORTRAIT to Titanium.UI.orientation, resolving Titanium separately
        // for the read and the write.
        ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope,"Titanium"),"UI",context,scope),"orientation",ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope,"Titanium"),"UI",context,scope),"PORTRAIT",context,scope),context);
        // Binds tableData to a new empty array in the script scope; loadArticles later pushes rows
        // into this same array by resolving the name through its parent scope chain.
        ScriptRuntime.setName(ScriptRuntime.bind(context,scope,"tableData"),OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs,null,0,context,scope),context,enclosing_scp,"tableData");
        // The client from Titanium.Network.createHTTPClient is stored under a script-level name
        // and read back by that name for open, onload and send.
        ScriptRuntime.setName(ScriptRuntime.bind(context,scope,""),OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,scope,"Titanium"),"Network",context,scope),"createHTTPClient",context,scope),context,enclosing_scp,"");
        // getPropFunctionAndThis records the client as the pending this value, so
        // lastStoredScriptable must be read right after it and before any other lookup can replace
        // it. The request is opened as a GET for the News section.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,scope,""),"open",context,scope),ScriptRuntime.lastStoredScriptable(context),"GET","http://www.radio.example/app/sync.php?section=News",context,scope);
        Object httpClient = ScriptRuntime.name(context,scope,"");
        // Built with the script scope as parent, so the handler's activation can resolve tableData
        // and Titanium when the response arrives.
        news onload = new news(scope,context,1);
        onload.directCallParent = self;
        ScriptRuntime.setObjectProp(httpClient,"onload",onload,context);
        // send comes last so the onload handler is already attached before any response can
        // arrive; the script returns whatever send returns.
        result = OptRuntime.callProp0(ScriptRuntime.name(context,scope,""),"send",context,scope);

        return result;
    }

    /**
     * Constructor for nested functions. Ids 2 and 3 take their own init methods, and every other
     * value falls through to initLoadArticles; all three bodies just call initScriptFunction with
     * the given scope, which becomes the parent scope.
     */
    public news(Scriptable scope, Context context, int fnID) {
        super();
        functionId = fnID;
        switch (fnID){
        case 2: initOpenArticle(context,scope); 
        break;
        case 3: initCloseArticle(context,scope); 
        break;
        default: initLoadArticles(context,scope); 
        break;
        }

    }

    private final void initLoadArticles(Context context, Scriptable scope) {
        initScriptFunction(context,scope);
    }

    private final void initOpenArticle(Context context, Scriptable scope) {
        initScriptFunction(context,scope);
    }

    private final void initCloseArticle(Context context, Scriptable scope) {
        initScriptFunction(context,scope);
    }

    /**
     * Hands a top-level instance and the command-line arguments to TiScriptRunner.main.
     */
    public static void main(String[] args){
        TiScriptRunner.main(new news(),args);
    }

    // onload handler: parses the article XML, fills the table and opens an article on row click
    private static Object loadArticles(news self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // A fresh activation object is created on each call, with the creation scope as parent, so
        // per-call variables such as row stay local while Titanium and tableData resolve further
        // up the chain.
        Scriptable enclosing_scp = ScriptRuntime.createFunctionActivation(self,self.getParentScope(),args);

        // Pairs with exitActivationFunction in the finally block, so the activation is popped even
        // when an exception other than the three caught types escapes.
        ScriptRuntime.enterActivationFunction(context, enclosing_scp);

        try{
            Object result=Undefined.instance;

            try{
            // thisObj is the HTTP client whose onload fired; syncData is the root element of its
            // parsed XML response.
            ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"syncData"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(thisObj,"responseXML",context),"documentElement",context,enclosing_scp),context,enclosing_scp,"syncData");
            // articles holds every article element under the root, at any depth.
            ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"articles"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"syncData"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article",context,enclosing_scp),context,enclosing_scp,"articles");

            // The loop counter starts at zero and is compared with articles.length on each pass
            // using JavaScript less-than. An empty list builds no rows, but the empty table is
            // still created and shown.
            ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,""),OptRuntime.zeroObj,context,enclosing_scp,"");
            while(ScriptRuntime.cmp_LT(ScriptRuntime.name(context,enclosing_scp,""),ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"articles"),"length",context,enclosing_scp))){

                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"item"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"articles"),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context,enclosing_scp,""),context,enclosing_scp),context,enclosing_scp,"item");
                // Each field is the text of the first matching child element, through
                // getElementsByTagName(name).item(0).text; the lines below repeat this pattern for
                // the other fields.
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"article_id"),ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_id",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp),context,enclosing_scp,"article_id");
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"article_owner"),ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_owner",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp),context,enclosing_scp,"article_owner");
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"article_section"),ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_section",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp),context,enclosing_scp,"article_section");
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"article_title"),ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_title",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp),context,enclosing_scp,"article_title");
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"article_date"),ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_date",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp),context,enclosing_scp,"article_date");
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"article_date_created"),ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_date_created",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp),context,enclosing_scp,"article_date_created");
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"article_text"),ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_text",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp),context,enclosing_scp,"article_text");
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"article_auth"),ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_auth",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp),context,enclosing_scp,"article_auth");
				// The counter modulo TWO is compared with zero, and the inverted test chooses
				// between two colour values. For i = 3, 3 % 2 = 1, eq gives false, the negation
				// picks FALSE and the second value is used; for i = 4 the first value is used, so
				// rows alternate.
				ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"bgcolor"),ScriptRuntime.toBoolean(!ScriptRuntime.eq(OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context,enclosing_scp,""))%(ScriptRuntime.toNumber(TWO))),OptRuntime.zeroObj)?Boolean.FALSE:Boolean.TRUE) ? "" : "",context,enclosing_scp,"bgcolor");
				
				// The row shows a child indicator, sizes its height automatically and uses the
				// background chosen above.
				ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"row"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"Titanium"),"UI",context,enclosing_scp),"createTableViewRow",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),
                                                  ScriptRuntime.newObjectLiteral(new Object[]{"hasChild","height","backgroundColor"},new Object[]{Boolean.TRUE,"auto",ScriptRuntime.name(context,enclosing_scp,"bgcolor")},new int[]{0,0,0},context,enclosing_scp),context,enclosing_scp),context,enclosing_scp,"row");
                                                  
                // The title label's text is the article_title field; its position, width and font
                // come from the static fields.
                ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"titleLbl"),
					    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"Titanium"),"UI",context,enclosing_scp),"createLabel",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),
                                                     ScriptRuntime.newObjectLiteral(new Object[]{"text","left","height","width","textAlign","color","font"},new Object[]{ScriptRuntime.name(context,enclosing_scp,"article_title"),FONT_SIZE,"auto",WIDTH,"left","",ScriptRuntime.newObjectLiteral(new Object[]{"fontSize","fontWeight"},new Object[]{TITLE_FONT_SIZE,"bold"},new int[]{0,0},context,enclosing_scp)},new int[]{0,0,0,0,0,0,0},context,enclosing_scp),context,enclosing_scp),context,enclosing_scp,"titleLbl");

				// The date label's text is the created-date field wrapped in parentheses, so a
				// field text X displays as "(X)". The label is right-aligned and pinned near the
				// row's bottom.
				ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"dateLbl"),
					    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"Titanium"),"UI",context,enclosing_scp),"createLabel",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),
                                                     ScriptRuntime.newObjectLiteral(new Object[]{"text","bottom","left","height","textAlign","width","color","font"},new Object[]{ScriptRuntime.add((Object)ScriptRuntime.add("(",ScriptRuntime.name(context,enclosing_scp,"article_date_created")),")"),TWO,DATE_LEFT,"auto","right",DATE_WIDTH,"",ScriptRuntime.newObjectLiteral(new Object[]{"fontFamily","fontSize"},new Object[]{"Trebuchet MS",FONT_SIZE},new int[]{0,0},context,enclosing_scp)},new int[]{0,0,0,0,0,0,0,0},context,enclosing_scp),context,enclosing_scp),context,enclosing_scp,"dateLbl");

                                                     
                // The title label is added before the date label.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"row"),"add",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context,enclosing_scp,"titleLbl"),context,enclosing_scp);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"row"),"add",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context,enclosing_scp,"dateLbl"),context,enclosing_scp);

                // The row is pushed before its url is set. The array holds the same row object, so
                // the url assigned on the next line still reaches the row that openArticle later
                // reads from the click event.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"tableData"),"push",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context,enclosing_scp,"row"),context,enclosing_scp);
				// The row's url is the article base address followed by the text of the item's
				// first article_url_friendly element.
				ScriptRuntime.setObjectProp(ScriptRuntime.name(context,enclosing_scp,"row"),"url",ScriptRuntime.add("http://www.radio.example/article/",ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"item"),"getElementsByTagName",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),"article_url_friendly",context,enclosing_scp),"item",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),OptRuntime.zeroObj,context,enclosing_scp),"text",context,enclosing_scp)),context);
				
				// Flag 2 selects increment rather than decrement, so this advances the loop
				// counter by one and ends the pass.
				ScriptRuntime.nameIncrDecr(enclosing_scp,"",context,2);
			}
			
			// The table view is built only after the loop, with every collected row and a minimum
			// row height.
			ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"tableview"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"Titanium"),"UI",context,enclosing_scp),"createTableView",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[]{"data","minRowHeight"},new Object[]{ScriptRuntime.name(context,enclosing_scp,"tableData"),MIN_ROW_HEIGHT},new int[]{0,0},context,enclosing_scp),context,enclosing_scp),context,enclosing_scp,"tableview");
            // Adds the table to Titanium.UI.currentWindow, the window this script runs in.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"Titanium"),"UI",context,enclosing_scp),"currentWindow",context,enclosing_scp),"add",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context,enclosing_scp,"tableview"),context,enclosing_scp);
            Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"tableview"),"addEventListener",context,enclosing_scp);
            Scriptable tableView = ScriptRuntime.lastStoredScriptable(context);
            // The click handler's parent is this call's activation, so openArticle's own
            // activation chains back through the variables bound here.
            news clickHandler = new news(enclosing_scp,context,2);
            // Passes on the top-level script reference rather than this handler, so every nested
            // instance points to the same script.
            clickHandler.directCallParent = self.directCallParent;
            OptRuntime.call2(addEventListener,tableView,"click",clickHandler,context,enclosing_scp);
        }catch(JavaScriptException e){
            // A JavaScriptException, EcmaError or EvaluatorException thrown in the try is shown
            // with alert, and the handler then returns undefined. newCatchScope binds the caught
            // value, enterWith puts it on the scope chain so the name lookup finds it, and
            // leaveWith removes it again. Any other exception type propagates.
            Scriptable scp = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e,null,"",context,enclosing_scp),context,enclosing_scp);
            OptRuntime.callName(new Object[]{ScriptRuntime.name(context,scp,"")},"alert",context,scp);
            ScriptRuntime.leaveWith(scp);
        }
        catch(EcmaError e){
            Scriptable scp = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e,null,"",context,enclosing_scp),context,enclosing_scp);
            OptRuntime.callName(new Object[]{ScriptRuntime.name(context,scp,"")},"alert",context,scp);
            ScriptRuntime.leaveWith(scp);
        }
        catch(EvaluatorException e){
            Scriptable scp = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e,null,"",context,enclosing_scp),context,enclosing_scp);
            OptRuntime.callName(new Object[]{ScriptRuntime.name(context,scp,"")},"alert",context,scp);
            ScriptRuntime.leaveWith(scp);
        }

        return result;

        }
        finally { ScriptRuntime.exitActivationFunction(context); }

    }

    // Row click handler: opens the article URL in a modal window with a back button
    private static Object openArticle(news self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // This activation's parent is the loadArticles activation that created the handler, and
        // its first argument is the click event.
        Scriptable enclosing_scp = ScriptRuntime.createFunctionActivation(self,self.getParentScope(),args);

        ScriptRuntime.enterActivationFunction(context, enclosing_scp);

        try{
            Object result=Undefined.instance;

            // The window is not fullscreen and is titled "Station News".
            ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"articleWindow"),
                                  OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"Titanium"),"UI",context,enclosing_scp),"createWindow",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),
                                                   ScriptRuntime.newObjectLiteral(new Object[]{"fullscreen","barColor","title"},new Object[]{Boolean.FALSE,"","Station News"},new int[]{0,0,0},context,enclosing_scp),context,enclosing_scp),context,enclosing_scp,"articleWindow");
            // The web view loads the url property of the event's row, which is the clicked row
            // whose url loadArticles set.
            ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"articleWebView"),
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"Titanium"),"UI",context,enclosing_scp),"createWebView",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),
					 ScriptRuntime.newObjectLiteral(new Object[]{"url"},new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,""),"row",context,enclosing_scp),"url",context,enclosing_scp)},new int[]{0},context,enclosing_scp),context,enclosing_scp),context,enclosing_scp,"articleWebView");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"articleWindow"),"add",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context,enclosing_scp,"articleWebView"),context,enclosing_scp);
            // The window is opened as modal before the Back button exists; the button is created
            // and attached as the left navigation button afterwards.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"articleWindow"),"open",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[]{"modal"},new Object[]{Boolean.TRUE},new int[]{0},context,enclosing_scp),context,enclosing_scp);
            ScriptRuntime.setName(ScriptRuntime.bind(context,enclosing_scp,"closeButton"),OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,enclosing_scp,"Titanium"),"UI",context,enclosing_scp),"createButton",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.newObjectLiteral(new Object[]{"title"},new Object[]{"Back"},new int[]{0},context,enclosing_scp),context,enclosing_scp),context,enclosing_scp,"closeButton");
            Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"closeButton"),"addEventListener",context,enclosing_scp);
            Scriptable closeButton = ScriptRuntime.lastStoredScriptable(context);
            // Each click creates a new window and a new close handler whose parent is this
            // activation, so that handler closes the window from its own click.
            news closeHandler = new news(enclosing_scp,context,3);
            closeHandler.directCallParent = self.directCallParent;
            OptRuntime.call2(addEventListener,closeButton,"click",closeHandler,context,enclosing_scp);
            // The Back button becomes the window's left navigation button.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context,enclosing_scp,"articleWindow"),"setLeftNavButton",context,enclosing_scp),ScriptRuntime.lastStoredScriptable(context),ScriptRuntime.name(context,enclosing_scp,"closeButton"),context,enclosing_scp);

        return result;

        }
        finally { ScriptRuntime.exitActivationFunction(context); }

    }

    // Close button handler: closes the article window
    private static Object closeArticle(news self, Context context, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // No activation is created; names resolve straight from the parent scope, which is the
        // openArticle activation holding articleWindow.
        Scriptable enclosing_scp = self.getParentScope();

        Object result=Undefined.instance;

        // Closes the window opened by the same click, then returns undefined.
        OptRuntime.callProp0(ScriptRuntime.name(context,enclosing_scp,"articleWindow"),"close",context,enclosing_scp);

        return result;

    }
}
