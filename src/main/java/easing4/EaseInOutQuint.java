/*
 * Quintic ease-in-out curve that starts slowly, speeds up in the middle and slows at the end.
 */
package easing4;

import com.daimajia.easing.BaseEasingMethod;

public class EaseInOutQuint extends BaseEasingMethod {
    public EaseInOutQuint(float duration) {
        super(duration);
    }


    @Override
    public Float calculate(float currentTime, float begin, float change, float duration) {
        // Time is measured in half-durations; at currentTime = duration/2, t is 1, so the second
        // branch gives (-1 + 2) and the result is begin + change/2.
        if ((currentTime /= duration / 2) < 1)
            return change / 2 * currentTime * currentTime * currentTime * currentTime * currentTime + begin;

        return change / 2 * ((currentTime -= 2) * currentTime * currentTime * currentTime * currentTime + 2) + begin;
    }
}
