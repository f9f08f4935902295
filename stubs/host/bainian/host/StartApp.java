/*
 * Idles two seconds so the splash has started its next screen, pages the guide to its end and
 * clicks the visible enter button, then polls the loading layout up to 500 times 20 ms, 10 s in
 * all, before printing.
 */
package bainian.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.GuideActivity;
import com.evtalio.bainian.activity.MainActivity;
import com.evtalio.bainian.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ArticleInfo;
import unnamed.Category;

/**
 * The README's start command: Robolectric stands in for Android. It starts the API stand-in, then
 * the launcher SplashActivity as Android starts it, follows it (through the first-run guide) to
 * MainActivity and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("API stand-in: " + ApiServer.start());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash opens " + next.getComponent().getShortClassName());
		if (next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
			GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
			ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < pager.getChildCount(); i++) {
				View enter = pager.getChildAt(i).findViewById(R.id.guide_enter_button);
				if (enter.getVisibility() == View.VISIBLE) {
					enter.performClick();
				}
			}
			next = shadowOf(guide).getNextStartedActivity();
			System.out.println("Guide's enter button opens " + next.getComponent().getShortClassName());
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		for (int i = 0; i < 500 && MainActivity.getLoadingLayout(main).getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Title: " + MainActivity.getTitleText(main).getText());
		for (Object category : MainActivity.getChannelList(main)) {
			System.out.println("Menu: " + ((Category) category).name);
		}
		for (Object article : MainActivity.getPageList(main)) {
			System.out.println("Greeting: " + ((ArticleInfo) article).title);
		}
	}
}
