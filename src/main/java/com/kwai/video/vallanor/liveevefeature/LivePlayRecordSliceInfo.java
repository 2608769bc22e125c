/*
 * Turns one periodic play report JSON into a flat slice record and prints it back as JSON text.
 * parseJson copies top-level counters and adds network figures from NetworkQualityEstimator.e() at
 * parse time. It then reads four timing values from a nested rt_cost object and leaves
 * network_type for the caller. Any exception stops parsing and returns what was filled so far.
 */
package com.kwai.video.vallanor.liveevefeature;

import com.kuaishou.aegon.netcheck.NetworkQualityEstimator;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.json.JSONObject;

public class LivePlayRecordSliceInfo {
    public int tick_duration, v_buffer_time, block_count, v_block_count;
    public int v_buf_len, a_buf_len, kbytes_received, a_kbytes_received, frame_speed;
    public int video_bitrate, audio_bitrate, avdiff_dur, cur_rep_http_open_time;
    public int is_audio_only, prepull, prepull_cnt, upstream_type, error_code;
    /**
     * These start at -1, but parseJson falls back to 0 for missing keys, so -1 survives only for a
     * null json or when parsing stops before the value is read. waiting_cost below behaves the
     * same way.
     */
    public int dns_analyze = -1, http_first_data = -1, nqe_score = -1;
    /**
     * network_type is never read from the report; the caller assigns it after parsing.
     */
    public int network_type, first_screen, waiting_cost = -1;
    public int session_id, signalstrength;
    public float serverrttms;
    public long timestamp;

    /**
     * A null json returns an object with all field defaults and timestamp 0.
     */
    public static LivePlayRecordSliceInfo parseJson(JSONObject json) {
        Object apply = PatchProxy.applyOneRefs(json, null, LivePlayRecordSliceInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return (LivePlayRecordSliceInfo) apply;
        }
        LivePlayRecordSliceInfo livePlayRecordSliceInfo = new LivePlayRecordSliceInfo();
        if (json == null) {
            return livePlayRecordSliceInfo;
        }
        try {
            // Stamped first, so any object parsed from a non-null json has a time even if later
            // reads fail.
            livePlayRecordSliceInfo.timestamp = System.currentTimeMillis();
            livePlayRecordSliceInfo.tick_duration = json.optInt("tick_duration", 0);
            livePlayRecordSliceInfo.v_buffer_time = json.optInt("v_buffer_time", 0);
            livePlayRecordSliceInfo.block_count = json.optInt("block_count", 0);
            livePlayRecordSliceInfo.v_block_count = json.optInt("v_block_count", 0);
            livePlayRecordSliceInfo.v_buf_len = json.optInt("v_buf_len", 0);
            livePlayRecordSliceInfo.a_buf_len = json.optInt("a_buf_len", 0);
            livePlayRecordSliceInfo.kbytes_received = json.optInt("kbytes_received", 0);
            livePlayRecordSliceInfo.a_kbytes_received = json.optInt("a_kbytes_received", 0);
            livePlayRecordSliceInfo.frame_speed = json.optInt("frame_speed", 0);
            livePlayRecordSliceInfo.video_bitrate = json.optInt("video_bitrate", 0);
            livePlayRecordSliceInfo.audio_bitrate = json.optInt("audio_bitrate", 0);
            livePlayRecordSliceInfo.avdiff_dur = json.optInt("avdiff_dur", 0);
            livePlayRecordSliceInfo.cur_rep_http_open_time = json.optInt("cur_rep_http_open_time", 0);
            livePlayRecordSliceInfo.is_audio_only = json.optInt("is_audio_only", 0);
            livePlayRecordSliceInfo.prepull = json.optInt("prepull", 0);
            livePlayRecordSliceInfo.prepull_cnt = json.optInt("prepull_cnt", 0);
            livePlayRecordSliceInfo.upstream_type = json.optInt("upstream_type", 0);
            livePlayRecordSliceInfo.error_code = json.optInt("error_code", 0);
            livePlayRecordSliceInfo.nqe_score = json.optInt("nqe_score", 0);
            // These two values come from NetworkQualityEstimator.e() when parsing runs, not from
            // the report. They are read between report fields, so an exception here leaves
            // session_id and the rt_cost values unread.
            livePlayRecordSliceInfo.serverrttms = NetworkQualityEstimator.e().serverRttMs;
            livePlayRecordSliceInfo.signalstrength = NetworkQualityEstimator.e().signalStrength;
            livePlayRecordSliceInfo.session_id = json.optInt("session_id", 0);
            // getJSONObject throws when rt_cost is missing or not an object. The catch below then
            // ends parsing, leaving first_screen 0 and dns_analyze, http_first_data and
            // waiting_cost at -1, while the fields read above keep their values.
            JSONObject rt_cost_json = json.getJSONObject("rt_cost");
            if (rt_cost_json != null) {
                // With rt_cost present, a missing key inside it becomes 0. For example, rt_cost
                // holding only first_screen 120 gives dns_analyze 0 rather than -1.
                livePlayRecordSliceInfo.first_screen = rt_cost_json.optInt("first_screen", 0);
                livePlayRecordSliceInfo.dns_analyze = rt_cost_json.optInt("dns_analyze", 0);
                livePlayRecordSliceInfo.http_first_data = rt_cost_json.optInt("http_first_data", 0);
                livePlayRecordSliceInfo.waiting_cost = rt_cost_json.optInt("waiting_cost", 0);
            } else {
                livePlayRecordSliceInfo.first_screen = 0;
                livePlayRecordSliceInfo.dns_analyze = 0;
                livePlayRecordSliceInfo.http_first_data = 0;
                livePlayRecordSliceInfo.waiting_cost = 0;
            }
        } catch (Exception ignored) {
        }
        return livePlayRecordSliceInfo;
    }

    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, LivePlayRecordSliceInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The key order differs from the declaration order. serverrttms prints as a float such as
        // 35.0, and the others print as whole numbers.
        return "{" +
                "\"timestamp\":" + timestamp +
                ",\"tick_duration\":" + tick_duration +
                ",\"first_screen\":" + first_screen +
                ",\"v_buffer_time\":" + v_buffer_time +
                ",\"block_count\":" + block_count +
                ",\"v_block_count\":" + v_block_count +
                ",\"v_buf_len\":" + v_buf_len +
                ",\"a_buf_len\":" + a_buf_len +
                ",\"kbytes_received\":" + kbytes_received +
                ",\"a_kbytes_received\":" + a_kbytes_received +
                ",\"frame_speed\":" + frame_speed +
                ",\"video_bitrate\":" + video_bitrate +
                ",\"audio_bitrate\":" + audio_bitrate +
                ",\"avdiff_dur\":" + avdiff_dur +
                ",\"cur_rep_http_open_time\":" + cur_rep_http_open_time +
                ",\"is_audio_only\":" + is_audio_only +
                ",\"prepull\":" + prepull +
                ",\"prepull_cnt\":" + prepull_cnt +
                ",\"upstream_type\":" + upstream_type +
                ",\"error_code\":" + error_code +
                ",\"dns_analyze\":" + dns_analyze +
                ",\"http_first_data\":" + http_first_data +
                ",\"network_type\":" + network_type +
                ",\"nqe_score\":" + nqe_score +
                ",\"waiting_cost\":" + waiting_cost +
                ",\"serverrttms\":" + serverrttms +
                ",\"signalstrength\":" + signalstrength +
                ",\"session_id\":" + session_id +
                '}';
    }
}
