/*
 * Holds a static method taking a quality-change listener and item, returning without acting on
 * either.
 */
package live.quality;

import com.kwai.video.waynelive.quality.LiveQualityChangeListener;
import com.kwai.video.waynelive.quality.LiveQualityItem;

public final class LiveQualityNotifier {

    public static void notifyQualityChanged(LiveQualityChangeListener listener, LiveQualityItem item) {
    }
}
