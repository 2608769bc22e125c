/*
 * Holds live-playback feature values as public fields and renders them as a JSON object string in
 * toString; nothing here reads or checks the values.
 */
package com.kwai.video.vallanor.liveevefeature;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LiveEveNoSeqFeatures {
    public int acu, battery_level, biz_type, device_score, protocol_type;
    public long session_id;
    /**
     * These four start at -1, and the three below start at 0, 15 and 0, so a fresh object already
     * prints values such as hit -1 and proc_cpu 15.
     */
    public int hit = -1, signalstrength = -1, nqe_score_v2 = -1, nqe_score_v3 = -1;
    public int network_type = 0, proc_cpu = 15, short_bw = 0;
    public String livePrepullUserProfile = "", cmtpPredictResult = "";

    /**
     * Returns the patch hook's string when it supplies one; otherwise builds the JSON text by
     * hand.
     */
    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, LiveEveNoSeqFeatures.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Numbers are written bare and the two String fields are wrapped in double quotes; the key
        // order is fixed here and differs from the declaration order.
        return "{" +
                "\"hit\":" + hit +
                ",\"protocol_type\":" + protocol_type +
                ",\"session_id\":" + session_id +
                ",\"biz_type\":" + biz_type +
                ",\"acu\":" + acu +
                ",\"device_score\":" + device_score +
                ",\"battery_level\":" + battery_level +
                ",\"signalstrength\":" + signalstrength +
                ",\"nqe_score_v2\":" + nqe_score_v2 +
                ",\"nqe_score_v3\":" + nqe_score_v3 +
                ",\"network_type\":" + network_type +
                ",\"proc_cpu\":" + proc_cpu +
                ",\"short_bw\":" + short_bw +
                ",\"livePrepullUserProfile\":\"" + livePrepullUserProfile + "\"" +
                ",\"cmtpPredictResult\":\"" + cmtpPredictResult + "\"" +
                '}';
    }
}
