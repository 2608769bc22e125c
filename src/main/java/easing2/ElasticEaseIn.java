/*
 * Elastic ease-in: the value oscillates around begin with growing amplitude and lands exactly on
 * begin + change at the end.
 */
package easing2;

import com.daimajia.easing.BaseEasingMethod;

public class ElasticEaseIn extends BaseEasingMethod {
    public ElasticEaseIn(float duration){
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        float s,p,a;
        if(time == 0.0f){
            return begin;
        }
        if ((time /= duration) == 1.0f){
            return begin + change;
        }
        p = duration * 0.3f;
        s = p / 4.0f;
        a = change;
        // At half the duration this is 2^-5 times sin(π/6), so the result is begin - change/64.
        return -(a * (float) Math.pow(2, 10 * (time -= 1.0f)) * (float) Math.sin((time * duration - s) * (2 * (float) Math.PI) / p)) + begin;
    }
}
