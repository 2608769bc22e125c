// Animation curve of the album SDK (outside code): an ease-out interpolator used by item animations.
package rs;

import android.view.animation.Interpolator;

/** Ease-out cubic: starts fast and slows to a stop. */
public class BundleConfig implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float t = 1f - input;
        return 1f - t * t * t;
    }
}
