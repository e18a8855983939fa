/*
 * Drives the app the way a person would, under Robolectric. launch() starts the manifest's
 * launcher activity with RadioServer on loopback and the JVM's HTTP proxy pointed at it. shown,
 * texts and tap then read and click the visible view tree in layout order. The server is started
 * only while radioPort is still 0, and its port is kept there for later launches. proxy may be
 * called again after launch to send requests elsewhere.
 */
package ie.prinetix.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import radio.RadioServer;

/**
 * The start (README): launches the app under Robolectric the way a phone does, from the manifest's launcher
 * activity, with the station's server stand-in (stubs/radio) on loopback behind the JVM's HTTP proxy
 * setting; prints the start screen, then taps each tab and prints what it shows. The tests launch through it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	private static int radioPort;

	public static Activity launch() throws Exception
	{
		// Zero means no server yet; start is given port 0 so the system picks a free port, which
		// getAddress then reports.
		if (radioPort == 0) {
			radioPort = RadioServer.start(Paths.get("stubs/radio/articles.xml"), 0).getAddress().getPort();
		}
		// Set on every launch, because a test may have pointed the proxy at another server after
		// an earlier launch.
		proxy(radioPort);
		// MediaPlayer's shadow stands in for the speaker and the network: every stream exists
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the launch intent rather than being named here, so the test follows
		// whichever activity the manifest marks as launcher.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so the views exist and are
		// attached when the activity is returned.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	// Points the app's HTTP requests at a server on this machine
	static void proxy(int port)
	{
		// Every plain-http URL the app opens, whatever host it names, goes to the server on this
		// port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	// The views a person sees, in order
	static List<View> shown(Activity activity)
	{
		List<View> found = new ArrayList<View>();
		// android.R.id.content is the frame holding the setContentView layout, so window decor is
		// left out.
		collect(activity.findViewById(android.R.id.content), found);
		return found;
	}

	private static void collect(View view, List<View> found)
	{
		// A view that is not VISIBLE is skipped with all its children; a parent is added before
		// its children.
		if (view.getVisibility() == View.VISIBLE) {
			found.add(view);
			// A WebView is listed but not entered, so its inner views never appear.
			if (view instanceof ViewGroup && !(view instanceof WebView)) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					collect(((ViewGroup) view).getChildAt(i), found);
				}
			}
		}
	}

	// The texts a person reads, in order
	static List<String> texts(Activity activity)
	{
		List<String> texts = new ArrayList<String>();
		for (View view : shown(activity)) {
			// Empty texts are dropped, so image-only buttons do not appear; the start screen gives
			// [Listen Live, News, Contact Us, Listen Live].
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	// Taps what shows text (a tab, a button, a table row)
	static void tap(Activity activity, String text)
	{
		for (View view : shown(activity)) {
			// The first visible view in walk order with exactly this text wins, so "Listen Live"
			// hits the tab before the later label.
			if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
				// A label inside a clickable row is not clickable itself, so the climb finds the
				// ancestor holding the click listener.
				while (!view.isClickable()) {
					view = (View) view.getParent();
				}
				view.performClick();
				return;
			}
		}
		throw new AssertionError("nothing shows " + text);
	}

	private static void print(String screen, Activity activity)
	{
		System.out.println("== " + screen);
		for (View view : shown(activity)) {
			String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
			// The tag is the image path that UIModule.background sets, e.g. images/pause.png.
			String image = view.getTag() != null ? " " + view.getTag() : "";
			// Robolectric records the last loadUrl; no page is rendered.
			String page = view instanceof WebView ? " " + shadowOf((WebView) view).getLastLoadedUrl() : "";
			if (!(text + image + page).isEmpty()) {
				System.out.println("  " + view.getClass().getSimpleName() + text + image + page);
			}
		}
	}

	@Test
	public void start() throws Exception
	{
		Activity activity = launch();
		print("start", activity);
		for (String tab : new String[] { "News", "Contact Us", "Listen Live" }) {
			tap(activity, tab);
			print(tab, activity);
		}
	}
}
