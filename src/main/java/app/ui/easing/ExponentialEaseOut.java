/*
 * Exponential ease-out, change * (1 - 2^(-10t/d)) + begin, fast at first; with begin 0, change
 * 100, d 1 and t 0.5 it gives 96.875.
 */
package app.ui.easing;

import com.daimajia.easing.BaseEasingMethod;

public class ExponentialEaseOut extends BaseEasingMethod {

    public ExponentialEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        // time == duration returns begin + change exactly; the formula alone would stop short by
        // change/1024.
        return (time == duration) ? begin + change : change * (-(float) Math.pow(2, -10 * time / duration) + 1) + begin;
    }
}
