package interpolator;

import android.view.animation.Interpolator;

/**
 * The album's standard motion curve: a cubic Bezier ease (0.25, 0.1, 0.25, 1), which starts
 * quickly and settles gently.
 */
public class BundleConfig implements Interpolator {
    private final CubicBezierInterpolator2 curve = new CubicBezierInterpolator2(0.25f, 0.1f, 0.25f, 1f);

    @Override
    public synchronized float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
