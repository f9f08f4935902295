/*
 * Fades the indicator one step per run: while fading, it lowers paint alpha, redraws, and
 * reschedules every 30 ms until zero.
 */
package unnamed;

import com.lyqing.sdk.widget.asviewpager.pageindicator.MyUnderlinePageIndicator;

public final class FadeRunnable implements Runnable {

	final MyUnderlinePageIndicator indicator;

	public FadeRunnable(MyUnderlinePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void run() {
		if (MyUnderlinePageIndicator.isFading(indicator)) {
			// For example, alpha 255 with a step of 100 goes 155, 55, 0, which takes three runs.
			final int alpha = Math.max(MyUnderlinePageIndicator.getPaint(indicator).getAlpha() - MyUnderlinePageIndicator.getFadeBy(indicator), 0);
			MyUnderlinePageIndicator.getPaint(indicator).setAlpha(alpha);
			indicator.invalidate();
			if (alpha > 0) {
				indicator.postDelayed(this, 30);
			}
		}
	}
}
