/*
 * Static hooks that take a live-player QoS listener together with either a QoS info snapshot or a
 * low-quality reason; neither method acts on its arguments, so every call returns at once.
 */
package app.live.qos2;

import com.kwai.player.qos.KwaiQosInfo;
import com.kwai.video.waynelive.qosmoniter.LivePlayerQosListener;
import com.kwai.video.waynelive.qosmoniter.QosLowReason;

public final class LivePlayerQosReporter {

    public static void reportQosInfo(LivePlayerQosListener listener, KwaiQosInfo kwaiQosInfo) {
    }

    public static void reportQosLowReason(LivePlayerQosListener listener, QosLowReason lowReason) {

    }

}
