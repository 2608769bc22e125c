/*
 * Exponential ease-in-out: the first half of the duration eases in over half the change, and the
 * second half eases out over the rest. With d 1 and change 100, t 0.25 gives 1.5625 and t 0.75
 * gives 98.4375.
 */
package app.ui.easing;

import com.daimajia.easing.BaseEasingMethod;

public class ExponentialEaseInOut extends BaseEasingMethod {

    public ExponentialEaseInOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        if (time == 0) {
            return begin;
        } else if (time == duration) {
            return begin + change;
        } else if ((time /= duration / 2) < 1) {
            return change / 2 * (float) Math.pow(2, 10 * (time - 1)) + begin;
        } else {
            return change / 2 * (-(float) Math.pow(2, -10 * --time) + 2) + begin;
        }
    }
}
