/*
 * Turns one play's statistics report into a flat record of ints and doubles. The report is a JSON
 * object with nested sections named rt_stat, meta, ac_cache, exp_dcc, config and sys_prof.
 * josn2PlayRecordInfo does the parsing, adds values the caller already knows (slide mode,
 * experiment tag, predicted duration, no-fluent prediction and photo id) and stamps the record
 * with the current time. toString gives the log line that the parser writes. PlayRecordManager
 * keeps records of this type in its play history and searches them by photoid.
 */
package com.kwai.video.vallanor.evefeature;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.player.pragma.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PlayRecordInfo {

    public int last_error;
    public int rt_stat_block_cnt;   //卡顿次数
    public int rt_stat_block_dur;    //卡顿时长
    public int dur;                  //视频时长
    public double predicted_dur_ms;
    public int actual_played_dur;    //实际播放时长
    public int v_cache_duration;    //播放结束时点的音视频缓存的较小值 rt_stat
    public int bitrate;              //视频码率
    public int cached_bytes_on_open;
    public int buffer_low_cnt;
    public int min_buffer_ms;
    public int wasted_buffer_ms;
    public int total_cdn_cost_ms;
    public int total_cdn_bytes;
    public int isSlideMode;
    public int scope_KB;
    public double max_playback_rate;
    public int init_buffer;
    public int seek_at_start;
    public long timestamp;
    public int predict_nofluent;
    public String exp_tag;

    /**
     * Starts as an empty string, so it stays non-null even when parsing stops before photoid is
     * assigned.
     */
    public String photoid = "";
    public int cpu;


    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, PlayRecordInfo.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // v_cache_duration, cpu and photoid are left out of this line, and isSlideMode is printed
        // in quotes even though it is an int.
        return "PlayRecordInfo{" +
                "last_error=" + last_error +
                ", rt_stat_block_cnt=" + rt_stat_block_cnt +
                ", rt_stat_block_dur=" + rt_stat_block_dur +
                ", dur=" + dur +
                ", predicted_dur_ms=" + predicted_dur_ms +
                ", actual_played_dur=" + actual_played_dur +
                ", bitrate=" + bitrate +
                ", cached_bytes_on_open=" + cached_bytes_on_open +
                ", buffer_low_cnt=" + buffer_low_cnt +
                ", min_buffer_ms=" + min_buffer_ms+
                ", wasted_buffer_ms=" + wasted_buffer_ms+
                ", total_cdn_cost_ms=" + total_cdn_cost_ms +
                ", total_cdn_bytes=" + total_cdn_bytes +
                ", isSlideMode='" + isSlideMode + '\'' +
                ", scope_KB=" + scope_KB +
                ", max_playback_rate=" + max_playback_rate +
                ", init_buffer=" + init_buffer +
                ", seek_at_start=" + seek_at_start +
                ", timestamp=" + timestamp +
                ", predict_nofluent=" + predict_nofluent +
                ", exp_tag='" + exp_tag + '\'' +
                '}';
    }


    /**
     * Each getJSONObject call throws JSONException when its section is absent, and invalid JSON
     * throws in the constructor. The catch then returns the record as filled so far. For example,
     * with no exp_dcc section the fields up to total_cdn_bytes are set, while init_buffer and
     * everything after it keep 0, null or the empty string.
     */
    public static PlayRecordInfo josn2PlayRecordInfo(String perPlayRecordJsonStr, boolean isSlideMode, String exp_tag, double predicted_dur_ms, int predict_nofluent, String photoid) {
        if (PatchProxy.isSupport(PlayRecordInfo.class)) {
            Object result = PatchProxy.apply(new Object[]{perPlayRecordJsonStr, Boolean.valueOf(isSlideMode), exp_tag, Double.valueOf(predicted_dur_ms), Integer.valueOf(predict_nofluent), photoid}, null, PlayRecordInfo.class, "1");
            if (result != PatchProxyResult.class) {
                return (PlayRecordInfo) result;
            }
        }
        PlayRecordInfo perPlayRecordInfo = new PlayRecordInfo();

        try {
            JSONObject jsonObject = new JSONObject(perPlayRecordJsonStr);
            // Inside a section that is present, a missing key takes the fallback passed to optInt.
            // So last_error, block_cnt, block_dur and dur read as 0, while the counters from
            // actual_played_dur through seek_at_start read as -1.
            perPlayRecordInfo.last_error = jsonObject.getJSONObject("rt_stat").optInt("last_error", 0);
            perPlayRecordInfo.rt_stat_block_cnt = jsonObject.getJSONObject("rt_stat").optInt("block_cnt", 0);
            perPlayRecordInfo.rt_stat_block_dur = jsonObject.getJSONObject("rt_stat").optInt("block_dur", 0);
            perPlayRecordInfo.dur = jsonObject.getJSONObject("meta").optInt("dur", 0);
            perPlayRecordInfo.actual_played_dur = jsonObject.getJSONObject("rt_stat").optInt("actual_played_dur", -1);
            perPlayRecordInfo.v_cache_duration = jsonObject.getJSONObject("rt_stat").optInt("v_cache_duration", -1);
            perPlayRecordInfo.bitrate = jsonObject.getJSONObject("meta").optInt("bitrate", -1);
            perPlayRecordInfo.cached_bytes_on_open = jsonObject.getJSONObject("ac_cache").optInt("cached_bytes_on_open", -1);
            perPlayRecordInfo.total_cdn_cost_ms = jsonObject.getJSONObject("ac_cache").optInt("total_cdn_cost_ms", -1);
            perPlayRecordInfo.total_cdn_bytes = jsonObject.getJSONObject("ac_cache").optInt("total_cdn_bytes", -1);
            perPlayRecordInfo.init_buffer = jsonObject.getJSONObject("exp_dcc").optInt("init_buffer", -1);
            perPlayRecordInfo.seek_at_start = jsonObject.getJSONObject("config").optInt("seek_at_start", -1);

            perPlayRecordInfo.buffer_low_cnt = jsonObject.getJSONObject("exp_dcc").optInt("buffer_low_cnt", 0);
            // Some missing values fall back to non-zero figures: min_buffer_ms to 60000, scope_KB
            // to 1024 and max_playback_rate to 1.0.
            perPlayRecordInfo.min_buffer_ms = jsonObject.getJSONObject("exp_dcc").optInt("min_buffer_ms", 60000);
            perPlayRecordInfo.wasted_buffer_ms = jsonObject.getJSONObject("exp_dcc").optInt("wasted_buffer_ms", 0);

            perPlayRecordInfo.scope_KB = jsonObject.getJSONObject("ac_cache").optInt("scope_KB", 1024);

            perPlayRecordInfo.max_playback_rate = jsonObject.getJSONObject("rt_stat").optDouble("max_playback_rate", 1.0);

            // The boolean argument is stored as 1 for true and 0 for false.
            perPlayRecordInfo.isSlideMode = isSlideMode ? 1 : 0;
            perPlayRecordInfo.exp_tag = exp_tag;
            perPlayRecordInfo.predicted_dur_ms = predicted_dur_ms;
            perPlayRecordInfo.predict_nofluent = predict_nofluent;
            perPlayRecordInfo.cpu = jsonObject.getJSONObject("sys_prof").optInt("cpu", 0);
            // The timestamp is the time of parsing, not a time read from the report.
            perPlayRecordInfo.timestamp = System.currentTimeMillis();
            perPlayRecordInfo.photoid = photoid;

            DebugLog.d("PlayRecordInfo", perPlayRecordInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return perPlayRecordInfo;
    }
}
