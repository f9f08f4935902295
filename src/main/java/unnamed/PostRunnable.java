/*
 * Starts the indicator's fade chain by posting its fade runnable to the UI queue, but only while
 * fading is enabled.
 */
package unnamed;

import com.lyqing.sdk.widget.asviewpager.pageindicator.MyUnderlinePageIndicator;

public final class PostRunnable implements Runnable {

	final MyUnderlinePageIndicator indicator;

	public PostRunnable(MyUnderlinePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void run() {
		if (MyUnderlinePageIndicator.isFading(indicator)) {
			indicator.post(MyUnderlinePageIndicator.getFadeRunnable(indicator));
		}
	}
}
