/*
 * Static helpers that take an EmotionListener together with the exact arguments of its two
 * callbacks, load and click.
 */
package emotion;

import android.view.View;

import com.kwai.emotionsdk.bean.EmotionInfo;

import java.util.List;

public final class EmotionDispatcher {

    // No-op default implementation.
    public static void dispatchEmotionsLoaded(EmotionListener listener, List<EmotionInfo> emotions) {
    }

    // No-op default implementation.
    public static void dispatchEmotionClick(EmotionListener listener, String biz, EmotionInfo info, int position, View view) {
    }
}
