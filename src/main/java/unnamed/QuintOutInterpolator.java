/*
 * Quintic ease-out computed as (t-1)^5+1, mapping 0 to 0, 0.5 to 0.96875 and 1 to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
	public final float getInterpolation(float input) {
        --input;
        return input * input * input * input * input + 1.0F;
    }
}
