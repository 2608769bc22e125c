/*
 * An immutable AutoValue request that carries an emotion source, a text value, options and an
 * enabled flag. create fills in an empty-string text, zbkx.zbh() options and enabled false.
 */
package emotion.core;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkx;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EmotionRequest {
    public static EmotionRequest create(EmotionSource emotionSource) {
        return new AutoValue_EmotionRequest(emotionSource, new zbok("", zbkx.zbh()), zbkx.zbh(), false);
    }

    public abstract EmotionSource getSource();

    public abstract zbok getText();

    public abstract zbkx getOptions();

    public abstract boolean isEnabled();
}
