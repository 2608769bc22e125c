/*
 * Wraps a PrivateAlgorithmStats message, exposes its timings through ExportTaskAlgorithmStats, and
 * flattens them into a string-keyed map for reporting. Each public method first asks PatchProxy
 * for a replacement result. It runs its own body only when the PatchProxyResult.class marker comes
 * back. serializeToMap reads the totals and the per-algorithm detail entries through the getters,
 * so a patched getter also changes what is serialized. Every floating value passes through
 * roundTwoDecimals on the way into the map.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlgorithmStatsImpl  implements ExportTaskAlgorithmStats{
    /**
     * Held by reference and read on every getter call. serializeToMap treats null as no data, but
     * the getters themselves need it to be non-null.
     */
    public EditorSdk2.PrivateAlgorithmStats stats;

    public AlgorithmStatsImpl(EditorSdk2.PrivateAlgorithmStats stats){
        this.stats = stats;
    }

    @Override
    public double getTotalCostSec() {
        // Any value other than the PatchProxyResult.class marker becomes the method's result. The
        // same pattern repeats in every getter below, each with its own string id.
        Object result = PatchProxy.apply(null, this, AlgorithmStatsImpl.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return stats.totalCostSec();
    }

    @Override
    public double getConvertTypeSec() {
        Object result = PatchProxy.apply(null, this, AlgorithmStatsImpl.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return stats.convertTypeSec();
    }

    @Override
    public double getProcessFrameSec() {
        Object result = PatchProxy.apply(null, this, AlgorithmStatsImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        return stats.processFrameSec();
    }

    @Override
    public ImmutableArray<EditorSdk2.PrivateDetailAlgorithmStats> getDetailAlgorithmStats() {
        Object result = PatchProxy.apply(null, this, AlgorithmStatsImpl.class, "4");
        if (result != PatchProxyResult.class) {
            return (ImmutableArray) result;
        }
        return stats.detailStats();
    }

    // Rounds to two decimals; infinity and NaN are replaced by fixed sentinel values.
    public final double roundTwoDecimals(double d) {
        // The isSupport check gates the one-argument proxy call; when it reports false, the
        // rounding runs directly.
        if (PatchProxy.isSupport(AlgorithmStatsImpl.class)) {
            Object result = PatchProxy.applyOneRefs(d, this, AlgorithmStatsImpl.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).doubleValue();
            }
        }
        // Formatting with Locale.US keeps the decimal separator a dot, so parseDouble can read the
        // text back. For example, 3.14159 becomes "3.14" and then 3.14. Infinity and NaN format as
        // text that parses back to the same special values, which are checked next.
        Double value = Double.parseDouble(String.format(Locale.US, "%.2f", d));
        if ( value.isInfinite()) {
            return 1.000001E06;
        }
        else if (value.isNaN()) {
            return 0.1000001;
        }

        return value;
    }

    @Override
    public Map<String, Object> serializeToMap() {
        Object result = PatchProxy.apply(null, this, AlgorithmStatsImpl.class, "6");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        try{
            Map<String, Object> map = new HashMap<>();
            // A null message yields an empty but mutable map rather than an exception.
            if (stats ==null) {
                return map;
            }
            //保留小数点后两位
            map.put("total_cost_sec",roundTwoDecimals(getTotalCostSec()));
            map.put("convert_type_sec",roundTwoDecimals(getConvertTypeSec()));
            map.put("process_frame_sec",roundTwoDecimals(getProcessFrameSec()));

            // If this returns null, isNotEmpty below throws, and the catch turns the whole result
            // into the empty map.
            ImmutableArray<EditorSdk2.PrivateDetailAlgorithmStats> detailAlgorithmStats = getDetailAlgorithmStats();

            List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();

            // The list is put into the map even when there are no detail entries, so detail_stats
            // is present in every map built past the null check.
            if(detailAlgorithmStats.isNotEmpty()){
                for (int i = 0; i < detailAlgorithmStats.size(); i++) {
                    Map<String, Object> detail = new HashMap<>();
                    detail.put("type", detailAlgorithmStats.get(i).algorithmType());
                    detail.put("total_ms", roundTwoDecimals(detailAlgorithmStats.get(i).totalMs()));
                    detail.put("convert_type_ms", roundTwoDecimals(detailAlgorithmStats.get(i).convertTypeMs()));
                    detail.put("process_frame_ms", roundTwoDecimals(detailAlgorithmStats.get(i).processFrameMs()));
                    detail.put("total_avg", roundTwoDecimals(detailAlgorithmStats.get(i).totalAvgMs()));
                    detail.put("total_max", roundTwoDecimals(detailAlgorithmStats.get(i).totalMaxMs()));
                    detail.put("convert_type_avg", roundTwoDecimals(detailAlgorithmStats.get(i).convertTypeAvgMs()));
                    detail.put("convert_type_max", roundTwoDecimals(detailAlgorithmStats.get(i).convertTypeMaxMs()));
                    detail.put("process_frame_avg", roundTwoDecimals(detailAlgorithmStats.get(i).processFrameAvgMs()));
                    detail.put("process_frame_max", roundTwoDecimals(detailAlgorithmStats.get(i).processFrameMaxMs()));
                    // Frame counts are stored unrounded, exactly as the message returns them.
                    detail.put("process_frame_num", detailAlgorithmStats.get(i).processFrameNumber());
                    detail.put("skip_frame_num", detailAlgorithmStats.get(i).skipFrameNumber());
                    details.add(detail);
                }
            }
            map.put("detail_stats", details);
            return map;
        }catch (Exception e){
            EditorSdkLogger.e("EditorSdk2", "AlgorithmStats Exception in serializeToMap", e);
            // Unlike the null-stats case, this empty map is immutable, so callers cannot add
            // entries to it.
            return Collections.emptyMap();
        }
    }
}
