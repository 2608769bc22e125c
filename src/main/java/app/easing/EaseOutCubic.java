package app.easing;

import com.daimajia.easing.BaseEasingMethod;

public class EaseOutCubic extends BaseEasingMethod {

    /**
     * Instantiates a new cubic ease-out easing.
     *
     * @param duration the duration
     */
    public EaseOutCubic(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float startValue, float changeValue, float duration) {
        // Time is mapped to -1..0, so c·(t³+1) + b. At half the duration it is already b +
        // 0.875·c.
        return changeValue * ((currentTime = currentTime / duration - 1) * currentTime * currentTime + 1) + startValue;
    }
}
