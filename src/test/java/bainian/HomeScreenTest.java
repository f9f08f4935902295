/*
 * Drives the launcher and home screen against ApiServer and compares what MainActivity shows with
 * lists computed from ApiServer's greetings. page builds the expected ids of one page the way the
 * server orders them, shown reads the ids on screen, and more runs an action that appends a page
 * and returns just the appended ids. idle advances the main looper clock for delayed tasks such as
 * the splash delay. Online settings are umeng.* system properties, cleared after every test.
 */
package bainian;

import static bainian.TestSupport.back;
import static bainian.TestSupport.startMain;
import static bainian.TestSupport.waitFor;
import static com.evtalio.bainian.activity.MainActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import bainian.host.ApiServer;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.GuideActivity;
import com.evtalio.bainian.activity.MainActivity;
import com.evtalio.bainian.activity.SplashActivity;
import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;
import com.lyqing.sdk.widget.asviewpager.listview.MySimpleListView;
import com.lyqing.sdk.widget.asviewpager.pageindicator.MyUnderlinePageIndicator;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ArticleInfo;
import unnamed.Category;
import unnamed.ImageLoader;
import unnamed.ShareConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@After
	public void clearSettings() {
		// Every setting any test here sets is removed, so later tests get the defaults.
		for (String s : new String[] { "share_wx_as_text", "share_wx_as_webpage_title", "show_ad", "share_appurl", "update" }) {
			System.clearProperty("umeng." + s);
		}
	}

	private static void set(String name, String value) {
		System.setProperty("umeng." + name, value);
	}

	private static List<String> page(ToIntFunction<ApiServer.Greeting> key, String cid, int from) {
		// Expected ids of a page: keep cid (null keeps all), sort descending by key then by id,
		// skip from, take 10. With key 0 every tie falls to the id, so from 10 gives the 11th to
		// 20th highest ids.
		return ApiServer.greetings.stream().filter(g -> cid == null || g.cid.equals(cid))
				.sorted(Comparator.comparingInt(key).thenComparingInt(g -> g.id).reversed())
				.skip(from).limit(10).map(g -> "" + g.id).collect(Collectors.toList());
	}

	private static List<String> shown(MainActivity main) {
		// Ids of the articles the home screen currently holds, in order.
		return ((List<ArticleInfo>) getPageList(main)).stream().map(a -> a.id).collect(Collectors.toList());
	}

	private static List<String> more(MainActivity main, Runnable trigger) throws Exception {
		int before = shown(main).size();
		trigger.run();
		// The flag must be set right after the trigger, proving a load started; the ids appended
		// after the old size are returned, empty when nothing was added.
		assertTrue(isLoadingMore(main));
		waitFor(() -> !isLoadingMore(main));
		return shown(main).subList(before, shown(main).size());
	}

	private static void scrollToEnd(MainActivity main) {
		MySimpleListView list = getContentList(main);
		// Selects the first then the last row, idling after each so the list lays them out, then
		// reports an idle scroll so the list checks whether its end was reached.
		for (int row : new int[] { 0, list.getAdapter().getCount() - 1 }) {
			list.setSelection(row);
			idle(0);
		}
		list.onScrollStateChanged(list, MySimpleListView.SCROLL_STATE_IDLE);
	}

	private static void idle(long ms) {
		// Advances the main looper clock by ms and runs tasks that become due, including delayed
		// ones.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Intent splash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 2000 ms lets the splash's delayed start run; the splash then finishes and the started
		// intent is returned.
		idle(2000);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	// The launcher opens the guide (then its enter the home screen) on the first run, the home screen later; images load.
	@Test
	public void start() throws Exception {
		ApiServer.start();
		Intent next = splash();
		// The first run opens the guide.
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = guide.findViewById(R.id.guide_pager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		idle(0);
		// Only the page whose enter button is visible is clicked, the last one.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View enter = pager.getChildAt(i).findViewById(R.id.guide_enter_button);
			if (enter.getVisibility() == View.VISIBLE) enter.performClick();
		}
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// The first-run state is kept, so a second splash goes straight to the home screen.
		assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
		ImageView img = new ImageView(guide);
		// The loader singleton was set up by the app and loads this size-limited image from
		// ApiServer.
		ImageLoader.getInstance().displayImage(ApiServer.base + "/img/123456.png?w=8&h=8", img, null);
		waitFor(() -> img.getDrawable() != null);
	}

	// The home screen shows its content, the menu's categories and the ten newest greetings.
	@Test
	public void home() throws Exception {
		MainActivity main = startMain();
		assertEquals(View.VISIBLE, getContentList(main).getVisibility());
		assertEquals(View.GONE, getErrorLayout(main).getVisibility());
		ListAdapter menu = main.<ListView>findViewById(R.id.menu_list).getAdapter();
		String names = "";
		for (int i = 0; i < menu.getCount(); i++) names += ((Category) menu.getItem(i)).name + " ";
		assertEquals("最新 排行榜 新春祝福 送长辈 送朋友 送同事 ", names);
		// Key 0 gives the ten newest greetings across all categories.
		assertEquals(page(g -> 0, null, 0), shown(main));
		// The list's adapter counts two entries beyond the ten greetings.
		assertEquals(12, getContentList(main).getAdapter().getCount());
	}

	// A menu tap reloads the list for that category, sets the title and closes the menu; 排行榜 is most liked first.
	@Test
	public void browseCategory() throws Exception {
		MainActivity main = startMain();
		ListView menu = main.findViewById(R.id.menu_list);
		assertTrue(getSlidingMenu(main).isMenuShowing());
		// Position 2 is the third category, whose cid is "11".
		menu.performItemClick(null, 2, 2);
		waitFor(() -> getListLoadingLayout(main).getVisibility() == View.GONE);
		assertEquals("新春祝福", getTitleText(main).getText().toString());
		assertEquals(page(g -> 0, "11", 0), shown(main));
		assertFalse(getSlidingMenu(main).isMenuShowing());
		menu.performItemClick(null, 1, 1);
		waitFor(() -> getListLoadingLayout(main).getVisibility() == View.GONE);
		assertEquals("排行榜", getTitleText(main).getText().toString());
		// The ranking category orders by likes, then by id.
		assertEquals(page(g -> g.likes, null, 0), shown(main));
	}

	// The list's end and the footer append the next page; past the last page 1005 shows its message.
	@Test
	public void loadMore() throws Exception {
		MainActivity main = startMain();
		// The footer tap appends the second page, from 10.
		assertEquals(page(g -> 0, null, 10), more(main, () -> getFooterText(main).performClick()));
		// Each scroll to the end appends the next page until every greeting is shown.
		while (shown(main).size() < ApiServer.greetings.size()) {
			assertEquals(page(g -> 0, null, shown(main).size()), more(main, () -> scrollToEnd(main)));
		}
		int page = getPageNumber(main);
		// Past the last page nothing is appended, the no-more toast shows and the page number
		// stays.
		assertEquals(List.of(), more(main, () -> scrollToEnd(main)));
		assertEquals(main.getString(R.string.res_no_more), ShadowToast.getTextOfLatestToast());
		assertEquals(page, getPageNumber(main));
	}

	// The banner switches by itself, the indicator follows, the page's image loads, a tap opens its link.
	@Test
	public void banner() throws Exception {
		MainActivity main = startMain();
		MyAutoSwitchVP pager = getBannerPager(main);
		MyUnderlinePageIndicator line = getBannerContainer(main).findViewById(R.id.banner_indicator);
		// The pager switches to page 1 by itself; the extra second lets the indicator follow
		// before it is read.
		waitFor(() -> pager.getCurrentItem() == 1);
		idle(1000);
		assertEquals(1, line.getCurrentPage());
		ImageView img = ((View) getBannerViews(main).get(1)).findViewById(R.id.banner_item_img);
		waitFor(() -> img.getDrawable() != null);
		img.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://example.com/bainian/duilian", open.getDataString());
	}

	// Back closes the overlay, then the menu, then asks to quit; cancel keeps the screen, confirm closes it.
	@Test
	public void exit() throws Exception {
		MainActivity main = startMain();
		View overlay = main.findViewById(R.id.main_menu_container);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The first Back only hides the overlay; the menu stays open.
		assertTrue(back(main));
		assertEquals(View.GONE, overlay.getVisibility());
		assertTrue(getSlidingMenu(main).isMenuShowing());
		assertTrue(back(main));
		assertFalse(getSlidingMenu(main).isMenuShowing());
		// No quit dialog appears until the menu is closed.
		assertNull(ShadowDialog.getLatestDialog());
		// Cancel, then confirm: only confirm finishes the screen.
		for (int button : new int[] { R.id.cancel_button, R.id.confirm_button }) {
			assertTrue(back(main));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
			assertEquals(button == R.id.confirm_button, main.isFinishing());
		}
	}

	// The overlay shows on the first load only; the online settings are applied; an update check runs.
	@Test
	public void firstRunAndSettings() throws Exception {
		set("share_wx_as_text", "false");
		set("share_wx_as_webpage_title", "false");
		set("show_ad", "true");
		set("share_appurl", "快来下载微拜年");
		set("update", "0");
		MainActivity main = startMain();
		// The overlay shows on the first load, and the second startMain below shows it hidden.
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_menu_container).getVisibility());
		ShareConfig config = new ShareConfig(main);
		assertFalse(config.isTextShare());
		assertFalse(config.isContentTitle());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_ad_icon).getVisibility());
		assertEquals("快来下载微拜年", config.getShareText());
		// umeng.update "0" makes the update check find a version, so its dialog is showing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, startMain().findViewById(R.id.main_menu_container).getVisibility());
	}

	// Online settings act on the exact strings "false" and "true" only; other values keep the defaults.
	@Test
	public void settingsExactStrings() throws Exception {
		// Neither "False", "" nor "1" counts as a setting, so text share keeps its default true
		// and the ad icon stays gone.
		for (String[] c : new String[][] { { "False", "True" }, { "", "" }, { "1", "1" } }) {
			set("share_wx_as_text", c[0]);
			set("show_ad", c[1]);
			MainActivity main = startMain();
			assertTrue(c[0], new ShareConfig(main).isTextShare());
			assertEquals(c[1], View.GONE, main.findViewById(R.id.main_ad_icon).getVisibility());
		}
		set("share_wx_as_text", "false");
		set("share_wx_as_webpage_title", "False");
		ShareConfig config = new ShareConfig(startMain());
		assertFalse(config.isTextShare());
		// "False" for the webpage title is ignored, so isContentTitle keeps its default true.
		assertTrue(config.isContentTitle());
	}

	// A failed load-more (1007) keeps the page number and drops the key: the retry registers again and gets that page.
	@Test
	public void pageMovesOnlyOnSuccess() throws Exception {
		MainActivity main = startMain();
		Runnable footer = () -> getFooterText(main).performClick();
		int page = getPageNumber(main), keys = ApiServer.hits.get("/key");
		// ApiServer forgets the key, so the next load-more is refused with 1007.
		ApiServer.clients.clear();
		assertEquals(List.of(), more(main, footer));
		assertEquals(main.getString(R.string.res_network_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(page, getPageNumber(main));
		// The retry registers once more and gets the page from 10, and only then does the page
		// number move on.
		assertEquals(page(g -> 0, null, 10), more(main, footer));
		assertEquals(keys + 1, (int) ApiServer.hits.get("/key"));
		assertEquals(page + 1, getPageNumber(main));
	}
}
