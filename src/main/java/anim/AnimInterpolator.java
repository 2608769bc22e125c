package anim;

import android.view.animation.Interpolator;

/** Ease-out curve (decelerating cubic): quick at the start, settling gently at the end. */
public class AnimInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float t = 1f - input;
        return 1f - t * t * t;
    }
}
