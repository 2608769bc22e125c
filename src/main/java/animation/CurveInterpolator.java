package animation;

import android.animation.TimeInterpolator;

/** An easing curve: maps elapsed fraction (0..1) to progress. */
public interface CurveInterpolator extends TimeInterpolator {
}
