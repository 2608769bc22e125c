package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public class EaseInCubic extends BaseEasingMethod {

    /**
     * Instantiates a new cubic ease-in easing.
     *
     * @param duration the duration
     */
    public EaseInCubic(float duration) {
        // Time is normalised to 0..1 before cubing, so the value is c·t³ + b. At half the duration
        // it is b + 0.125·c. A zero duration divides float by zero and gives Infinity or NaN, not
        // an exception.
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float startValue, float changeValue, float duration) {
        return changeValue * (currentTime /= duration) * currentTime * currentTime + startValue;
    }
}
