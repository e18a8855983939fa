/*
 * Checks the app end to end through Launcher: each test launches it fresh, then taps and reads the
 * visible views. The tests assert on texts, image tags, MediaPlayer shadow states, WebView URLs,
 * alert dialogs and started intents. Network replies come from RadioServer through Launcher's
 * proxy. The exception is the not-XML test, which repoints the proxy at a server of its own.
 */
package ie.prinetix.mobile;

import static ie.prinetix.mobile.Launcher.launch;
import static ie.prinetix.mobile.Launcher.shown;
import static ie.prinetix.mobile.Launcher.tap;
import static ie.prinetix.mobile.Launcher.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PrinetixAppTest
{
	@Test
	public void startShowsTheTabsWithListenLive() throws Exception
	{
		Activity activity = launch();
		assertTrue(activity.getApplication() instanceof PrinetixApplication);
		// The application's boot is expected to write ti.deploytype into the "titanium"
		// preferences that TiProperties wraps.
		assertEquals("production", activity.getSharedPreferences("titanium", 0).getString("ti.deploytype", null));
		// Walk order puts the tab bar first, so the three tab titles come before the Listen Live
		// window's own text.
		assertEquals(asList("Listen Live", "News", "Contact Us", "Listen Live"), texts(activity));
		// UIModule.setOrientation passes straight to setRequestedOrientation, so this reads what
		// the script asked for.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void pauseAndPlaySwapTheButtonsAndStopAndRestartTheStream() throws Exception
	{
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// The stream's player is made during launch, so the listener must be registered first;
		// players.get(0) is the first MediaPlayer created.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Activity activity = launch();
		ShadowMediaPlayer stream = shadowOf(players.get(0));
		// The buttons show no text, so they are found by the tag UIModule.background sets to the
		// image path.
		View pause = activity.getWindow().getDecorView().findViewWithTag("images/pause.png");
		View play = activity.getWindow().getDecorView().findViewWithTag("images/play.png");
		// The URL is only compared, never fetched: Launcher's media info provider accepts every
		// source.
		assertEquals(DataSource.toDataSource("http://stream.example/icecast.php?i=station.mp3"), stream.getDataSource());
		assertEquals(State.STARTED, stream.getState());
		assertEquals(asList(View.VISIBLE, View.GONE), asList(pause.getVisibility(), play.getVisibility()));

		// Pausing must leave the player STOPPED, not PAUSED. Because AudioPlayerProxy.stop clears
		// prepared, the play tap prepares again before reaching STARTED.
		pause.performClick();
		assertEquals(State.STOPPED, stream.getState());
		assertEquals(asList(View.GONE, View.VISIBLE), asList(pause.getVisibility(), play.getVisibility()));

		play.performClick();
		assertEquals(State.STARTED, stream.getState());
		assertEquals(asList(View.VISIBLE, View.GONE), asList(pause.getVisibility(), play.getVisibility()));
	}

	@Test
	public void newsListsTheServedArticlesAndOpensOneUntilBack() throws Exception
	{
		Activity activity = launch();
		tap(activity, "News");
		// "News" appears twice, in the tab bar and as the window's heading, followed by each
		// article title with its date.
		assertEquals(asList("Listen Live", "News", "Contact Us", "News",
				"New breakfast show starts on Monday", "(2010-06-01)",
				"Station now streams online", "(2010-05-18)",
				"Summer festival line-up announced", "(2010-05-01)"), texts(activity));

		// The title's label climbs to its table row, whose click fires the table's click listeners
		// with that row.
		tap(activity, "Station now streams online");
		assertTrue(texts(activity).containsAll(asList("Back", "Station News")));
		// pages lists only visible WebViews, so a hidden or removed article view drops out.
		assertEquals(asList("http://www.radio.example/article/station-now-streams-online"), pages(activity));

		tap(activity, "Back");
		// After Back, no visible WebView may remain.
		assertEquals(asList(), pages(activity));
		assertTrue(!texts(activity).contains("Station News"));
	}

	@Test
	public void newsAlertsTheErrorWhenTheReplyIsNotXml() throws Exception
	{
		// This second loopback server, on a free port, answers every path with 200 and plain text,
		// so the reply does not parse as XML.
		HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		down.createContext("/", exchange -> {
			byte[] reply = "Service unavailable".getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		down.start();
		try {
			Activity activity = launch();
			// This comes after launch, because launch resets the proxy to RadioServer; the News
			// request is made on the tap that follows.
			Launcher.proxy(down.getAddress().getPort());
			tap(activity, "News");
			// HTTPClientProxy gives a null responseXML for a non-XML body and still calls onload.
			// Reading documentElement then throws a TypeError, whose message is expected in the
			// latest alert.
			String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
			assertTrue(message, message.startsWith("TypeError") && message.contains("documentElement"));
		} finally {
			// stop(0) closes the server at once, even when an assertion has failed.
			down.stop(0);
		}
	}

	@Test
	public void contactUsDialsAndTextsTheStation() throws Exception
	{
		Activity activity = launch();
		tap(activity, "Contact Us");
		assertEquals(asList("Listen Live", "News", "Contact Us", "Contact Us", "Phone", "SMS"), texts(activity));

		tap(activity, "Phone");
		// getNextStartedActivity takes intents in start order, so Phone's intent is read before
		// SMS is tapped.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// PlatformModule.openURL starts ACTION_VIEW with the URI unchanged, so the tel: and sms:
		// links appear as given.
		assertEquals(asList(Intent.ACTION_VIEW, "tel:+353000000000"), asList(dial.getAction(), dial.getDataString()));

		tap(activity, "SMS");
		Intent text = shadowOf(activity).getNextStartedActivity();
		assertEquals(asList(Intent.ACTION_VIEW, "sms:+353000000000"), asList(text.getAction(), text.getDataString()));
	}

	/**
	 * Lists the last loaded URL of each visible WebView, in walk order.
	 */
	private static List<String> pages(Activity activity)
	{
		List<String> pages = new ArrayList<String>();
		for (View view : shown(activity)) {
			if (view instanceof WebView) {
				pages.add(shadowOf((WebView) view).getLastLoadedUrl());
			}
		}
		return pages;
	}
}
