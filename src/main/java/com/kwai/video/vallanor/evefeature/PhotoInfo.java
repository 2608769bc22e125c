/*
 * Carries a few per-video values, such as bitrate, duration, type flags and an experiment tag, in
 * public fields and prints them as one log line.
 */
package com.kwai.video.vallanor.evefeature;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class PhotoInfo {

    public int bitrate;
    public int dur;
    public int photo_type;
    public int adType;
    public int predicted_dur_ms;
    public int cached_byte_on_open;
    public int predict_nofluent;
    public String exp_tag;

    @Override
    public String toString() {
        // A patch hook result other than the PatchProxyResult.class marker is returned in place of
        // the text below. exp_tag is printed unquoted, so a null tag shows as null.
        Object result = PatchProxy.apply(null, this, PhotoInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return "PhotoInfo{" +
                "bitrate=" + bitrate +
                ", dur=" + dur +
                ", photo_type=" + photo_type +
                ", adType=" + adType +
                ", predicted_dur_ms=" + predicted_dur_ms +
                ", cached_byte_on_open=" + cached_byte_on_open +
                ", predict_nofluent=" + predict_nofluent +
                ", exp_tag=" + exp_tag +
                '}';
    }
}
