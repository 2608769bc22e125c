package interpolator;

import android.view.animation.Interpolator;

/** Presses a view down: slow start, fast finish (quadratic ease-in). */
public class PictureController implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
