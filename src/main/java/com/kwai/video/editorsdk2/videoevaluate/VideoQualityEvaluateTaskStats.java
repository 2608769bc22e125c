/*
 * Holds native quality-evaluation statistics and flattens them into a string-keyed map for
 * reporting. serializeToMap starts from a copy of extraMap, adds top-level cost, size and encoder
 * values from nativeStats, then adds one sub-map per decoder entry under decoder_stats. The first
 * decoder also supplies the max_decoding_* values at top level. roundValue trims doubles to four
 * decimals and swaps infinite or NaN results for fixed finite numbers, so the rounded fields never
 * hold non-finite values.
 */
package com.kwai.video.editorsdk2.videoevaluate;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.minecraft.model.EditorSdk2V2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@KeepClassWithPublicMembers
public class VideoQualityEvaluateTaskStats {
    public final EditorSdk2.PrivateVideoQualityEvaluateTaskStats nativeStats;
    /**
     * Starts empty; insertExtraKeyValue replaces the whole map rather than merging into it.
     */
    public Map<String, Object> extraMap = new HashMap<>();

    public VideoQualityEvaluateTaskStats(EditorSdk2.PrivateVideoQualityEvaluateTaskStats nativeStats, EditorSdk2V2.VideoEditorProject project,
                                  EditorSdk2.VideoEvaluateTaskOptions options) {
        // A null nativeStats is accepted here; serializeToMap then returns only the extra entries.
        this.nativeStats = nativeStats;
    }

    public double getTranscodeCost() {
        Object o = PatchProxy.apply(null, this, VideoQualityEvaluateTaskStats.class, "2");
        if (o != PatchProxyResult.class) {
            return ((Number) o).doubleValue();
        }
        return nativeStats.trancodeCost();
    }

    public String getEditorSDKVersion() {
        Object o = PatchProxy.apply(null, this, VideoQualityEvaluateTaskStats.class, "1");
        if (o != PatchProxyResult.class) {
            return (String) o;
        }
        return EditorSdk2Utils.getSDKVersion();
    }

    public Map<String, Object> getExtraMapa() {
        // Returns the live map, so changes made through it show up in later serializeToMap calls.
        return extraMap;
    }

    public void insertExtraKeyValue(Map<String, Object> extraMap) {
        // The caller's map is kept by reference, and later changes to it affect serialization.
        this.extraMap = extraMap;
    }

    public final double roundValue(double value) {
        if (PatchProxy.isSupport(VideoQualityEvaluateTaskStats.class)) {
            Object o = PatchProxy.applyOneRefs(value, this, VideoQualityEvaluateTaskStats.class, "4");
            if (o != PatchProxyResult.class) {
                return ((Number) o).doubleValue();
            }
        }
        // Locale.US forces a dot decimal separator so parseDouble can read the string back:
        // 12.345678 becomes "12.3457" and then 12.3457. Infinity and NaN format as "Infinity" and
        // "NaN", which parseDouble also accepts, so the checks below see them.
        Double newValue = Double.parseDouble(String.format(Locale.US, "%.4f", value));
        if (newValue.isInfinite()) {
            // Infinite values of either sign map to this one fixed value.
            return 1.000001E6;
        }
        if (newValue.isNaN()) {
            return 0.1000001;
        }
        return newValue;
    }

    public Map<String, Object> serializeToMap() {
        Object o = PatchProxy.apply(null, this, VideoQualityEvaluateTaskStats.class, "3");
        if (o != PatchProxyResult.class) {
            return (Map<String, Object>) o;
        }
        // Copying keeps extraMap unchanged, and native keys overwrite any extra entry with the
        // same name.
        Map<String, Object> map = new HashMap<>(extraMap);
        if (nativeStats != null) {
            // Top-level values go in as returned, without roundValue.
            map.put("transcode_cost", nativeStats.trancodeCost());
            map.put("encode_cost", nativeStats.encodeCost());
            map.put("encode_cost_max", nativeStats.encodeCostMax());
            map.put("convert_frame_cost", nativeStats.convertAvframeCost());
            map.put("decode_cost", nativeStats.decodeCost());
            map.put("decode_cost_max", nativeStats.decodeCostMax());
            map.put("export_width", nativeStats.exportWidth());
            map.put("export_height", nativeStats.exportHeight());
            map.put("frame_count", nativeStats.frameCount());
            map.put("output_file_size", nativeStats.outputFileSize());
            map.put("has_unsupport_edit", this.nativeStats.hasUnsupportEdit());
            map.put("x264_param", nativeStats.x264Param());
            map.put("x264_preset", nativeStats.x264Preset());
            map.put("timeline_description", nativeStats.timelineDescription());
            map.put("sdk_version", getEditorSDKVersion());

            ImmutableArray<EditorSdk2.PrivateDecoderStats> decoderStatsArray = nativeStats.decoderStats();
            List<Map<String, Object>> decoderStats = new ArrayList<>();

            for (int i = 0; i < decoderStatsArray.size(); i++) {

                EditorSdk2.PrivateDecoderStats stats = decoderStatsArray.get(i);
                Map<String, Object> statsMap = new HashMap<>();
                // Only the timing and frame-rate doubles are rounded; the other fields are stored
                // as returned.
                statsMap.put("decoder_avg_ms", roundValue(stats.averageMs()));
                statsMap.put("decoder_percentile_5_ms", roundValue(stats.percentile5()));
                statsMap.put("decoder_percentile_50_ms", roundValue(stats.percentile50()));
                statsMap.put("decoder_percentile_95_ms", roundValue(stats.percentile95()));
                statsMap.put("width", stats.width());
                statsMap.put("height", stats.height());
                statsMap.put("time_index", stats.timeIndex());
                statsMap.put("frame_rate", roundValue(stats.frameRate()));
                // Joins type and codec name with an underscore: type 2 and codec "h264" give
                // "2_h264"; decoder_config keeps the type alone.
                statsMap.put("decoder_type", stats.decoderType() + "_" + stats.codecName());
                statsMap.put("module", stats.module());
                statsMap.put("decoder_config", stats.decoderType());
                statsMap.put("is_field_content", stats.isFieldContent());
                statsMap.put("mcbb_error_code", stats.mcbbErrorCode());
                statsMap.put("error_after_frame_decoded", stats.errorAfterFrameDecoded());
                statsMap.put("average_idr_interval", stats.averageIdrInterval());
                statsMap.put("final_tvd_type", stats.finalTvdType());
                statsMap.put("first_decoded_frame_cost_ms", roundValue(stats.firstDecodedFrameCostMs()));
                statsMap.put("refactor_tvd_type", stats.refactorTvdType());
                decoderStats.add(statsMap);

                // Only the first entry supplies these; with an empty array the keys are absent and
                // decoder_stats is an empty list.
                if (i == 0) {
                    map.put("max_decoding_count", stats.maxDecodingCount());
                    map.put("max_decoding_pixel", stats.maxDecodingPixel());
                }
            }
            map.put("decoder_stats", decoderStats);
        }
        // With a null nativeStats this is just a copy of extraMap.
        return map;
    }


}
