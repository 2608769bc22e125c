/*
 * Quintic ease-in curve that starts slowly and accelerates.
 */
package easing4;

import com.daimajia.easing.BaseEasingMethod;

public class EaseInQuint extends BaseEasingMethod {
    public EaseInQuint(float duration) {
        super(duration);
    }


    @Override
    public Float calculate(float currentTime, float begin, float change, float duration) {
        // The fraction currentTime/duration is raised to the fifth power; at half time 0.5^5 gives
        // 1/32 of change.
        return change * (currentTime /= duration) * currentTime * currentTime * currentTime * currentTime + begin;
    }
}
