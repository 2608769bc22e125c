/*
 * Quintic ease-out curve that starts fast and decelerates.
 */
package easing4;

import com.daimajia.easing.BaseEasingMethod;

public class EaseOutQuint extends BaseEasingMethod {
    public EaseOutQuint(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float begin, float change, float duration) {
        // Shifts the fraction by -1 so that (t^5 + 1) runs from 0 to 1; at half time, -1/32 + 1
        // gives 31/32 of change.
        return change * ((currentTime = currentTime / duration - 1) * currentTime * currentTime * currentTime * currentTime + 1) + begin;
    }
}
