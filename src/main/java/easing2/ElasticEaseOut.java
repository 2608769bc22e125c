/*
 * Elastic ease-out: the value overshoots and oscillates around begin + change with shrinking
 * amplitude, pinned there at the end.
 */
package easing2;

import com.daimajia.easing.BaseEasingMethod;

public class ElasticEaseOut extends BaseEasingMethod {
    public ElasticEaseOut(float duration){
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
        // At half the duration this is 2^-5 times sin(5π/6), giving begin + change + change/64.
        return a * (float) Math.pow(2, -10 * time) * (float) Math.sin((time * duration - s) * (2 * (float) Math.PI) / p) + a + begin;
    }
}
