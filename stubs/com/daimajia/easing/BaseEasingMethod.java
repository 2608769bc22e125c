// Easing-function base of an animation library (outside code): turns an animator's fraction into an eased value.
package com.daimajia.easing;

import android.animation.TypeEvaluator;

import java.util.ArrayList;
import java.util.List;

/**
 * An easing curve over {@code duration}. {@link #calculate} gets (time, begin, change, duration) in
 * the classic Penner form; {@link #evaluate} maps an animator fraction onto it.
 */
public abstract class BaseEasingMethod implements TypeEvaluator<Number> {
    protected float mDuration;
    private final List<EasingListener> mListeners = new ArrayList<>();

    public interface EasingListener {
        void on(float time, float value, float start, float end, float duration);
    }

    public BaseEasingMethod(float duration) {
        mDuration = duration;
    }

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        float t = mDuration * fraction;
        float b = startValue.floatValue();
        float c = endValue.floatValue() - startValue.floatValue();
        float d = mDuration;
        float result = calculate(t, b, c, d);
        for (EasingListener l : mListeners) {
            l.on(t, result, b, c, d);
        }
        return result;
    }

    public abstract Float calculate(float t, float b, float c, float d);
}
