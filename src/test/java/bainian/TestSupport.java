/*
 * Helpers shared by the tests. waitFor drives the main looper between checks so results posted by
 * background tasks are delivered, and startMain builds the home screen and waits until its first
 * load has ended.
 */
package bainian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import bainian.host.ApiServer;

import com.evtalio.bainian.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: runs the main looper while the app's background tasks talk to the API stand-in.
 */
public final class TestSupport {

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of running the main looper and checking, with 20 ms sleeps so
		// background threads progress: about 10 seconds before AssertionError.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** The API stand-in's greeting of this id. */
	public static ApiServer.Greeting greeting(String id) {
		// get() throws when no greeting has this id.
		return ApiServer.greetings.stream().filter(g -> String.valueOf(g.id).equals(id)).findFirst().get();
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Presses Back on the screen; true when the screen consumed it. */
	public static boolean back(Activity activity) {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The home screen, once its first load has ended. */
	public static MainActivity startMain() throws Exception {
		ApiServer.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The loading layout stops being visible when the first load has ended, successfully or
		// not.
		waitFor(() -> MainActivity.getLoadingLayout(main).getVisibility() != View.VISIBLE);
		return main;
	}
}
