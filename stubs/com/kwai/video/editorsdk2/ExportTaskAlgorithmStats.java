// Stand-in for the video editor engine's contract for the algorithm timings of an export.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.Map;

public interface ExportTaskAlgorithmStats {
    double getTotalCostSec();

    double getConvertTypeSec();

    double getProcessFrameSec();

    ImmutableArray<EditorSdk2.PrivateDetailAlgorithmStats> getDetailAlgorithmStats();

    Map<String, Object> serializeToMap();
}
