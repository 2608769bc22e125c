/*
 * Quadratic ease-in, returning f2 plus f3 times (f/f4) squared, so f/f4 = 0.5 gives f2 + 0.25 f3.
 */
package easing3;

import com.daimajia.easing.BaseEasingMethod;

public class EaseInQuad extends BaseEasingMethod {
    public EaseInQuad(float f) {
        super(f);
    }

    @Override
    public Float calculate(float f, float f2, float f3, float f4) {
        float f5 = f / f4;
        return Float.valueOf(f3 * f5 * f5) + f2;
    }
}
