/*
 * Ease-out curve f(t) = (t − 1)^5 + 1: f(0)=0, f(0.5)=0.96875, f(1)=1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float input) {
        input -= 1.0f;
        return input * (input * input * input * input) + 1f;
    }
}
