/*
 * Builds one per-session history record from a play report JSON and prints it back as JSON text.
 * parseJson reads some counters from a nested video_stat object and others from the top level, and
 * stamps the parse time. network_type, all_pl_done and input_open are left for the caller to fill.
 */
package com.kwai.video.vallanor.liveevefeature;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayRecordHistoryInfo {
    public int alive_dur;
    public int first_screen;
    public int retry_cnt;
    public int total_block_count;
    public int error_code;
    public int actual_played_dur;
    public int acu;
    public int prepull;
    public int prepull_cnt;
    /**
     * parseJson does not read these three; they stay 0 until a caller assigns them.
     */
    public int network_type;
    public int all_pl_done;
    public int input_open;
    public int session_id;

    /**
     * Wall-clock milliseconds at the moment parseJson ran, not a value taken from the report.
     */
    public long timestamp;

    /**
     * A null json yields an object with every field 0, timestamp included, because the stamp is
     * set only inside the try.
     */
    public static LivePlayRecordHistoryInfo parseJson(JSONObject json) {
        Object apply = PatchProxy.applyOneRefs(json, null, LivePlayRecordHistoryInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return (LivePlayRecordHistoryInfo) apply;
        }
        LivePlayRecordHistoryInfo livePlayRecordHistoryInfo = new LivePlayRecordHistoryInfo();
        if (json == null) {
            return livePlayRecordHistoryInfo;
        }
        try {
            // Set before any lookup so the record still carries a time when a later read throws.
            livePlayRecordHistoryInfo.timestamp = System.currentTimeMillis();
            // If video_stat is absent, its fields stay 0 and top-level keys such as retry_cnt
            // are still read.
            JSONObject videoStat = json.has("video_stat") ? json.getJSONObject("video_stat") : new JSONObject();
            livePlayRecordHistoryInfo.alive_dur = videoStat.optInt("alive_dur", 0);
            livePlayRecordHistoryInfo.first_screen = videoStat.optInt("first_screen", 0);
            livePlayRecordHistoryInfo.retry_cnt = json.optInt("retry_cnt", 0);
            livePlayRecordHistoryInfo.total_block_count = videoStat.optInt("total_block_count", 0);
            livePlayRecordHistoryInfo.error_code = json.optInt("error_code", 0);
            livePlayRecordHistoryInfo.actual_played_dur = videoStat.optInt("actual_played_dur", 0);
            livePlayRecordHistoryInfo.acu = json.optInt("acu", 0);
            livePlayRecordHistoryInfo.prepull = json.optInt("prepull", 0);
            livePlayRecordHistoryInfo.prepull_cnt = json.optInt("prepull_cnt", 0);
            livePlayRecordHistoryInfo.session_id = json.optInt("session_id", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return livePlayRecordHistoryInfo;
    }

    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, LivePlayRecordHistoryInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Prints the fields in a fixed order with timestamp first, all as bare numbers.
        return "{" +
                "\"timestamp\":" + timestamp +
                ",\"alive_dur\":" + alive_dur +
                ",\"first_screen\":" + first_screen +
                ",\"retry_cnt\":" + retry_cnt +
                ",\"total_block_count\":" + total_block_count +
                ",\"error_code\":" + error_code +
                ",\"actual_played_dur\":" + actual_played_dur +
                ",\"acu\":" + acu +
                ",\"prepull\":" + prepull +
                ",\"prepull_cnt\":" + prepull_cnt +
                ",\"network_type\":" + network_type +
                ",\"all_pl_done\":" + all_pl_done +
                ",\"input_open\":" + input_open +
                ",\"session_id\":" + session_id +
                '}';
    }
}
