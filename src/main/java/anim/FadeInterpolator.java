package anim;

import android.view.animation.Interpolator;

/** Ease-in-out curve for fading views in and out: slow at both ends, fastest in the middle. */
public class FadeInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
