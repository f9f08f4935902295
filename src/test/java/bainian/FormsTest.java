/*
 * Drives the forms and secondary screens through their buttons and checks what reaches ApiServer,
 * which toast shows and which activity is started next. Online settings are given as umeng.*
 * system properties and cleared after each test, and ExchangeViewManager's request list is cleared
 * before each so index 0 belongs to the current test. Sending tests use nanoTime in their text so
 * a match in ApiServer's lists can only be this run's entry, and they wait with
 * TestSupport.waitFor while the main looper runs the results of background sending.
 */
package bainian;

import static bainian.TestSupport.string;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bainian.host.ApiServer;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.*;
import com.umeng.xp.view.ExchangeViewManager;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShareConfig;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	@Before
	public void setUp() throws Exception {
		ApiServer.start();
		// Cleared so ExchangeViewManager.requested.get(0) in moreScreen is this test's request.
		ExchangeViewManager.requested.clear();
	}

	@After
	public void tearDown() {
		// System properties outlive the test in the same JVM, so each one set must be removed.
		System.clearProperty("umeng.show_ad");
		System.clearProperty("umeng.update");
	}

	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		// Takes the next started intent, checks it targets cls and builds that activity with it;
		// each call consumes one intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static boolean sent(String text) {
		// True when ApiServer has stored feedback with exactly this text.
		return ApiServer.feedback.stream().anyMatch(f -> text.equals(f.get("text")));
	}

	private static FeedbackActivity feedbackOn(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE);
		// Sets the shadow connectivity manager's active network, null meaning none, before the
		// activity is built.
		shadowOf(cm).setActiveNetworkInfo(info);
		return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
	}

	private static NetworkInfo net(int type, String extra) {
		// A connected network of the given type whose extra info is the given string.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(info).setExtraInfo(extra);
		return info;
	}

	// Menu header -> EditActivity sends a greeting the server keeps; Back on the progress dialog cancels a sending.
	@Test
	public void sendGreeting() throws Exception {
		MainActivity main = TestSupport.startMain();
		main.findViewById(R.id.menu_header).performClick();
		EditActivity edit = open(main, EditActivity.class);
		// nanoTime keeps the author unique, so the match in ApiServer.greetings below finds only
		// this greeting.
		String author = "Tester" + System.nanoTime(), text = "Happy new year " + author;
		type(edit, R.id.titleInput, author);
		type(edit, R.id.contentInput, text);
		edit.findViewById(R.id.buttonOK).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		TestSupport.waitFor(() -> string(R.string.res_edit_finish_success).equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog is closed once the success toast has appeared.
		assertFalse(progress.isShowing());
		assertTrue(ApiServer.greetings.stream().anyMatch(g -> author.equals(g.author) && text.equals(g.text)));

		// The toast count is kept to prove a cancelled sending shows no toast at all.
		int toasts = ShadowToast.shownToastCount();
		edit.findViewById(R.id.buttonOK).performClick();
		assertTrue(progress.isShowing());
		// The progress dialog consumes Back and the sending stops: the dialog closes and no toast
		// is added.
		assertTrue(progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		TestSupport.waitFor(() -> !progress.isShowing());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	// The More screen's recommend, ad, update check, feedback, about and back rows.
	@Test
	public void moreScreen() throws Exception {
		System.setProperty("umeng.show_ad", "true");
		MainActivity main = TestSupport.startMain();
		// The header search icon opens MoreActivity.
		main.findViewById(R.id.main_header_search_icon).performClick();
		MoreActivity more = open(main, MoreActivity.class);

		// The row named feedback is the recommend row; on this screen the share row opens feedback
		// and the rate row runs the update check.
		View recommend = more.findViewById(R.id.more_footer_feedback_item);
		recommend.performClick();
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent, which carries the share text.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("《微拜年》"));
		// A saved share text replaces the default text on the next tap.
		new ShareConfig(more).setShareText("Try BaiNian");
		recommend.performClick();
		assertEquals("Try BaiNian", shadowOf(more).getNextStartedActivity()
				.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));

		View ad = more.findViewById(R.id.more_footer_app_item);
		assertEquals(View.VISIBLE, ad.getVisibility());
		ad.performClick();
		// The ad row records 7 as its exchange request.
		assertEquals(7, (int) ExchangeViewManager.requested.get(0));

		View update = more.findViewById(R.id.more_footer_rate_item);
		update.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// Running the main looper delivers the check result: no update, so the progress dialog
		// closes and the no-update toast shows.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		assertEquals(string(R.string.res_no_update), ShadowToast.getTextOfLatestToast());
		// With umeng.update set to "0" the check finds version 2.0 and shows the update dialog,
		// whose tip_title holds the heading and version.
		System.setProperty("umeng.update", "0");
		update.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		Dialog found = ShadowDialog.getLatestDialog();
		assertTrue(found instanceof AlertDialog && found.isShowing());
		assertTrue(((TextView) found.findViewById(R.id.tip_title)).getText().toString().startsWith("发现新版本 2.0"));
		found.dismiss();

		more.findViewById(R.id.more_footer_share_item).performClick();
		open(more, FeedbackActivity.class);
		more.findViewById(R.id.more_footer_about_item).performClick();
		open(more, AboutActivity.class);
		more.findViewById(R.id.main_header_back_icon).performClick();
		assertTrue(more.isFinishing());

		new ShareConfig(more).setShowAd(false);
		// The saved show-ad false hides the ad row in a newly built MoreActivity.
		assertEquals(View.GONE, Robolectric.buildActivity(MoreActivity.class).setup().get()
				.findViewById(R.id.more_footer_app_item).getVisibility());
	}

	// Feedback reaches the server with the device facts, and the success message shows.
	@Test
	public void sendFeedback() throws Exception {
		// The ANDROID_ID set here must come back in the feedback's imei field.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
		FeedbackActivity fb = feedbackOn(net(ConnectivityManager.TYPE_WIFI, null));
		String text = "Nice app " + System.nanoTime();
		type(fb, R.id.contentInput, text);
		fb.findViewById(R.id.buttonOK).performClick();
		TestSupport.waitFor(() -> string(R.string.res_feedback_finish_success).equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> f = ApiServer.feedback.stream().filter(m -> text.equals(m.get("text"))).findFirst().get();
		assertEquals(Build.BRAND + "_" + Build.MODEL, f.get("device_type"));
		// os_type is "2", and SDK 35 is named "New Higher Version".
		assertEquals("2", f.get("os_type"));
		assertEquals("New Higher Version", f.get("os_version"));
		assertEquals("WiFi", f.get("network_type"));
		assertEquals("dev42", f.get("imei"));
	}

	// The About screen opens and its back icon finishes it.
	@Test
	public void aboutScreen() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.main_header_back_icon).performClick();
		assertTrue(about.isFinishing());
	}

	// Feedback text: empty and over 200 give their messages and send nothing; exactly 200 is sent.
	@Test
	public void feedbackChecks() throws Exception {
		FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// 180 x's plus the nanoTime digits stay under 200 characters, so the y's appended next
		// decide the length, cut to 201 for the rejected case and 200 for the accepted one.
		String base = "x".repeat(180) + System.nanoTime();
		// Two spaces count as empty.
		String[][] rejected = { { "  ", string(R.string.res_feedback_empty) }, { (base + "y".repeat(200)).substring(0, 201), string(R.string.res_feedback_exceed) } };
		for (String[] c : rejected) {
			type(fb, R.id.contentInput, c[0]);
			fb.findViewById(R.id.buttonOK).performClick();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			// No dialog means no sending was started.
			assertNull(ShadowDialog.getLatestDialog());
		}
		String ok = (base + "y".repeat(200)).substring(0, 200);
		type(fb, R.id.contentInput, ok);
		fb.findViewById(R.id.buttonOK).performClick();
		TestSupport.waitFor(() -> sent(ok));
		// The 200-character text was sent, and no longer one was.
		assertFalse(sent(ok + "y"));
	}

	// Greeting form: an empty title or content, or either over 200, gives its message and sends nothing.
	@Test
	public void editChecks() {
		EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
		String empty = "署名和内容都不能为空", exceed = "署名和内容都不能超过200字", over = "z".repeat(201);
		// Each row is signature, content and expected message: empty signature, signature over
		// 200, blank content, content over 200.
		String[][] cases = { { "", "text", empty }, { over, "text", exceed }, { "me", " ", empty }, { "me", over, exceed } };
		for (String[] c : cases) {
			type(edit, R.id.titleInput, c[0]);
			type(edit, R.id.contentInput, c[1]);
			edit.findViewById(R.id.buttonOK).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	// FeedbackActivity names SDK 35 "New Higher Version" and the network WiFi, CMNET, CMWAP or Unkown.
	@Test
	public void deviceNames() {
		// With no active network the type is "Unkown", spelled as FeedbackActivity returns it.
		FeedbackActivity none = feedbackOn(null);
		assertEquals("New Higher Version", FeedbackActivity.getOsVersion(none));
		assertEquals("Unkown", FeedbackActivity.getNetworkType(none));
		assertEquals("WiFi", FeedbackActivity.getNetworkType(feedbackOn(net(ConnectivityManager.TYPE_WIFI, null))));
		// The mobile extra info is matched without regard to case: "CMNet" gives CMNET and "cmwap"
		// gives CMWAP.
		assertEquals("CMNET", FeedbackActivity.getNetworkType(feedbackOn(net(ConnectivityManager.TYPE_MOBILE, "CMNet"))));
		assertEquals("CMWAP", FeedbackActivity.getNetworkType(feedbackOn(net(ConnectivityManager.TYPE_MOBILE, "cmwap"))));
	}
}
