/*
 * Quadratic ease-out, returning -f3 f5 (f5 - 2) + f2, so f5 = 0.5 gives f2 + 0.75 f3 and f5 = 1
 * gives f2 + f3.
 */
package easing3;

import com.daimajia.easing.BaseEasingMethod;

public class EaseOutQuad extends BaseEasingMethod {
    public EaseOutQuad(float f) {
        super(f);
    }

    @Override
    public Float calculate(float f, float f2, float f3, float f4) {
        float f5 = f / f4;
        return Float.valueOf((((-f3) * f5) * (f5 - 2.0f)) + f2);
    }
}
