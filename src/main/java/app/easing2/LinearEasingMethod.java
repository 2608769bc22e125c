/*
 * Applies linear easing: calculate returns st * pts / cd + curTime, so with pts 2, cd 4, st 20 and
 * curTime 10 it gives 20 * 2 / 4 + 10 = 20.
 */
package app.easing2;

import com.daimajia.easing.BaseEasingMethod;

public class LinearEasingMethod extends BaseEasingMethod {
    public LinearEasingMethod(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float pts, float curTime, float st, float cd) {
        return st * pts / cd + curTime;
    }
}
