/*
 * Cubic ease-in-out: the first half of the duration accelerates as a cube, and the second half
 * mirrors it, decelerating into startValue + changeValue.
 */
package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public class EaseInOutCubic extends BaseEasingMethod {

    /**
     * Instantiates a new cubic ease-in-out easing.
     *
     * @param duration the duration
     */
    public EaseInOutCubic(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float startValue, float changeValue, float duration) {
        // Halfway through, t becomes 1 and takes the second branch: (1 − 2)³ + 2 = 1, giving
        // startValue + changeValue/2.
        if ((currentTime /= duration / 2) < 1) return changeValue / 2 * currentTime * currentTime * currentTime + startValue;
        return changeValue / 2 * ((currentTime -= 2) * currentTime * currentTime + 2) + startValue;
    }
}
