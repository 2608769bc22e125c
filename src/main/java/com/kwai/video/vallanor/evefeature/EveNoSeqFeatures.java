/*
 * Collects the device, video and prediction values for one play in public fields. toJsonString
 * writes them out as the text of a JSON object by plain string concatenation, with no JSON library
 * involved.
 */
package com.kwai.video.vallanor.evefeature;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class EveNoSeqFeatures {

    public int temp_cpu;
    public int battery_level;
    public double device_score;
    public int rt_session_id;
    public boolean isSlideMode;

    public double seek_at_start;
    public long cached_byte_on_open;
    public long bitrate;
    public long dur;
    public int predicted_dur_ms;
    public String video_stat_media_type;
    public int shortbwkbps;
    public int input_type;
    public int p_hourmin;

    public float pwtd;
    public float pvtr;
    public float psvr;

    public boolean is_preload_player;

    public String toJsonString() {
        // A result from the patch hook other than the marker replaces the built JSON text.
        Object result = PatchProxy.apply(null, this, EveNoSeqFeatures.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Numbers and booleans are written bare, and only video_stat_media_type is quoted. Its
        // content is not escaped, so a null value becomes the JSON string "null" rather than JSON
        // null.
        return "{"
                + "\"temp_cpu\":" + temp_cpu
                + ",\"battery_level\":" + battery_level
                + ",\"device_score\":" + device_score
                + ",\"isSlideMode\":" + isSlideMode
                + ",\"seek_at_start\":" + seek_at_start
                + ",\"cached_byte_on_open\":" + cached_byte_on_open
                + ",\"bitrate\":" + bitrate
                + ",\"dur\":" + dur
                + ",\"predicted_dur_ms\":" + predicted_dur_ms
                + ",\"video_stat_media_type\":\"" + video_stat_media_type+ "\""
                + ",\"rt_session_id\":" + rt_session_id
                + ",\"shortbwkbps\":" + shortbwkbps
                + ",\"input_type\":" + input_type
                + ",\"p_hourmin\":" + p_hourmin
                + ",\"psvr\":" + psvr
                + ",\"pvtr\":" + pvtr
                + ",\"pwtd\":" + pwtd
                + ",\"is_preload_player\":" + is_preload_player
                + "}";
    }

}
