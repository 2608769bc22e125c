/*
 * Exponential ease-in, change * 2^(10(t/d - 1)) + begin, slow at first; with begin 0, change 100,
 * d 1 and t 0.5 it gives 100 * 2^-5 = 3.125.
 */
package app.ui.easing;

import com.daimajia.easing.BaseEasingMethod;

public class ExponentialEaseIn extends BaseEasingMethod {

    public ExponentialEaseIn(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        // Time 0 returns begin exactly, where the formula alone would give begin + change/1024.
        return (time == 0) ? begin : change * (float) Math.pow(2, 10 * (time / duration - 1)) + begin;
    }
}
