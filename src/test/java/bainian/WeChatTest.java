/*
 * Drives the app's WeChat paths under Robolectric against ApiServer and the recording WeChat SDK
 * classes. A tap on a greeting row either lands in WXAPIFactory.sentReqs or sentResps, or reaches
 * the server as a like. The tests read results back from those lists, the latest toast, the
 * clipboard or the server's Greeting. WeChat's replies are faked by starting WXEntryActivity with
 * wx_err_code or wx_command extras, which handleIntent turns into onResp or onReq.
 */
package bainian;

import static bainian.TestSupport.back;
import static bainian.TestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import bainian.host.ApiServer;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.GetFromWXActivity;
import com.evtalio.bainian.activity.MainActivity;
import com.evtalio.bainian.wxapi.WXEntryActivity;
import com.lyqing.sdk.widget.asviewpager.listview.MySimpleListView;
import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ArticleInfo;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

	@Before
	public void clear() {
		// sentReqs and sentResps are static and outlive each test, so they must start empty for
		// get(0) and get(1) below to pick this test's own messages.
		WXAPIFactory.sentReqs.clear();
		WXAPIFactory.sentResps.clear();
	}

	@After
	public void unset() {
		// Settings are read as System properties "umeng.<key>"; clearing them leaves later tests
		// seeing them unset, that is "".
		System.clearProperty("umeng.share_wx_as_text");
		System.clearProperty("umeng.share_wx_as_webpage_title");
	}

	// Share sends text (or a web page by the settings); WeChat's ok shows a message and likes, cancel does not.
	@Test
	public void shareToWeChat() throws Exception {
		ListView list = MainActivity.getContentList(TestSupport.startMain());
		ApiServer.Greeting g = greeting(list);
		row(list, R.id.article_share).performClick();
		// The first request since clear(); with no settings set, the greeting goes as plain text.
		WXMediaMessage m = ((SendMessageToWX.Req) WXAPIFactory.sentReqs.get(0)).message;
		assertEquals(g.text, ((WXTextObject) m.mediaObject).text);

		int likes = g.likes;
		// Code 0 is ERR_OK; WXEntryActivity must finish once it has handed the answer on.
		assertTrue(answer(0).isFinishing());
		assertEquals(string(R.string.wx_share_success), ShadowToast.getTextOfLatestToast());
		// The like is an HTTP call served on another thread, so the count is polled;
		// Greeting.likes is volatile, so the server's increment is seen here.
		TestSupport.waitFor(() -> g.likes == likes + 1);
		// -2 is ERR_USER_CANCEL.
		answer(-2);
		assertEquals(string(R.string.wx_share_cancel), ShadowToast.getTextOfLatestToast());
		// Gives a wrongly sent like 300 ms to arrive and runs queued main-looper work, so the
		// unchanged count below means cancel really sent none.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(likes + 1, g.likes);

		System.setProperty("umeng.share_wx_as_text", "false");
		System.setProperty("umeng.share_wx_as_webpage_title", "false");
		list = MainActivity.getContentList(TestSupport.startMain());
		row(list, R.id.article_share).performClick();
		// Index 1 is this test's second share, made from the new MainActivity.
		m = ((SendMessageToWX.Req) WXAPIFactory.sentReqs.get(1)).message;
		assertTrue(m.mediaObject instanceof WXWebpageObject);
		assertEquals("新春到，祝福到！", m.title);
		assertEquals(greeting(list).text, m.description);
	}

	// A row's like reaches the server; a long press copies the greeting and says so.
	@Test
	public void likeAndCopy() throws Exception {
		ListView list = MainActivity.getContentList(TestSupport.startMain());
		ApiServer.Greeting g = greeting(list);
		int likes = g.likes;
		row(list, R.id.article_favorite).performClick();
		TestSupport.waitFor(() -> g.likes == likes + 1);

		row(list, R.id.article_item).performLongClick();
		// The clipboard belongs to the application, so it is read through RuntimeEnvironment.
		ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(g.text, clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
	}

	// WeChat's request opens GetFromWXActivity; share answers WeChat, likes and closes the screen.
	@Test
	public void weChatAsksForGreeting() throws Exception {
		GetFromWXActivity wx = getFromWX();
		ListView list = GetFromWXActivity.getRecommendList(wx);
		ApiServer.Greeting g = greeting(list);
		int likes = g.likes;
		row(list, R.id.article_share).performClick();
		GetMessageFromWX.Resp resp = (GetMessageFromWX.Resp) WXAPIFactory.sentResps.get(0);
		// t1 is the transaction put on the request in getFromWX; the reply must echo it.
		assertEquals("t1", resp.transaction);
		assertEquals(g.text, ((WXTextObject) resp.message.mediaObject).text);
		TestSupport.waitFor(() -> g.likes == likes + 1 && wx.isFinishing());
	}

	// Back on GetFromWXActivity: the guide overlay first, then the open menu, then finish.
	@Test
	public void backOrder() throws Exception {
		GetFromWXActivity wx = getFromWX();
		View overlay = wx.findViewById(R.id.id_share_overlay);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertTrue(GetFromWXActivity.getSlidingMenu(wx).isMenuShowing());
		back(wx);
		assertEquals(View.GONE, overlay.getVisibility());
		assertTrue(GetFromWXActivity.getSlidingMenu(wx).isMenuShowing());
		back(wx);
		assertFalse(GetFromWXActivity.getSlidingMenu(wx).isMenuShowing());
		assertFalse(wx.isFinishing());
		back(wx);
		assertTrue(wx.isFinishing());
	}

	// GetFromWXActivity's own browsing: the end of the list appends the next page; a category reloads the list.
	@Test
	public void browseOnGetFromWX() throws Exception {
		GetFromWXActivity wx = getFromWX();
		MySimpleListView list = GetFromWXActivity.getRecommendList(wx);
		int rows = list.getAdapter().getCount();
		list.setSelection(rows - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The idle scroll state is delivered by hand so the list acts on sitting at its last row.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Exactly one page of 10 is appended; for example, 12 rows before means 22 after.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == rows + 10);
		// Ids falling from position 10 to 11 show the appended rows keep newest-first order.
		assertTrue(Integer.parseInt(((ArticleInfo) list.getItemAtPosition(11)).id) < Integer.parseInt(((ArticleInfo) list.getItemAtPosition(10)).id));

		ListView menu = (ListView) GetFromWXActivity.getSlidingMenu(wx).findViewById(R.id.id_lm_content);
		// Clicks the side-menu row at position 2 with no view; the test data make it the category
		// titled below, with cid 11.
		menu.performItemClick(null, 2, 0);
		TestSupport.waitFor(() -> GetFromWXActivity.getRecommendList(wx).getVisibility() == View.VISIBLE);
		assertEquals("新春祝福", GetFromWXActivity.getTitleView(wx).getText().toString());
		assertFalse(GetFromWXActivity.getSlidingMenu(wx).isMenuShowing());
		assertEquals("11", greeting(list).cid);
	}

	private static GetFromWXActivity getFromWX() throws Exception {
		ApiServer.start();
		// Command 3 is GetMessageFromWX.Req.TYPE, so handleIntent calls onReq with transaction t1.
		Intent ask = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
				.putExtra("wx_command", 3).putExtra("wx_transaction", "t1");
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, ask).setup().get();
		assertTrue(entry.isFinishing());
		Intent started = shadowOf(entry).getNextStartedActivity();
		assertEquals(GetFromWXActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("t1", started.getStringExtra("wx_transaction"));
		// Robolectric records started intents instead of launching them, so the next screen is
		// built from the recorded one.
		GetFromWXActivity wx = Robolectric.buildActivity(GetFromWXActivity.class, started).setup().get();
		TestSupport.waitFor(() -> GetFromWXActivity.getRecommendList(wx).getChildCount() > 2);
		return wx;
	}

	private static Activity answer(int code) {
		// Only wx_err_code is set, so handleIntent builds a BaseResp with that errCode and a null
		// transaction.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtra("wx_err_code", code);
		Activity a = Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
		// Runs what the answer posted to the main looper, such as its toast, before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static View row(ListView list, int id) {
		// Children are counted from the first visible position, so the first greeting, at adapter
		// position headerCount, is child headerCount - firstVisible; for example, 1 header and no
		// scrolling give child 1.
		return list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(id);
	}

	private static ApiServer.Greeting greeting(ListView list) {
		// Position headerCount holds the first greeting; its id finds the server-side record whose
		// likes the tests watch.
		String id = ((ArticleInfo) list.getItemAtPosition(list.getHeaderViewsCount())).id;
		return TestSupport.greeting(id);
	}
}
