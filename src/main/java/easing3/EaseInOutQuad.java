/*
 * Quadratic ease-in-out from f2 to f2 + f3: f5 measures f against half of f4, squares below 1 and
 * mirrors the curve above it, so f equal to f4 gives f2 + f3.
 */
package easing3;

import com.daimajia.easing.BaseEasingMethod;

public class EaseInOutQuad extends BaseEasingMethod {
    public EaseInOutQuad(float f) {
        super(f);
    }

    @Override
    public Float calculate(float f, float f2, float f3, float f4) {
        float f5 = f / (f4 / 2.0f);
        if (f5 < 1.0f) {
            return Float.valueOf((f3 / 2.0f) * f5 * f5) + f2;
        }
        float f6 = f5 - 1.0f;
        return Float.valueOf(((-f3) / 2.0f) * ((f6 * (f6 - 2.0f)) - 1.0f)) + f2;
    }
}
