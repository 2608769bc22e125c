package interpolator;

import android.view.animation.Interpolator;

/**
 * Overshoots its end value and springs back, like a view popping into place. The tension sets
 * how far it overshoots: 0 gives no overshoot, larger values overshoot more.
 */
public class MediaSourceManager implements Interpolator {
    private final float tension;

    public MediaSourceManager() {
        this(2f);
    }

    public MediaSourceManager(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        return t * t * ((tension + 1) * t + tension) + 1.0f;
    }
}
