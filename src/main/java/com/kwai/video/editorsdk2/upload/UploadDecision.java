/*
 * Static upload-decision helpers kept under their names by @Keep, most of which forward straight
 * to KSSpeedTester. netScore is a plain static value that whoever calls the accessors writes and
 * reads, with no synchronization. analyze turns each decision parameter set into a KSEncodePreset
 * and returns the int KSSpeedTester.getEncodePreset yields for that list.
 */
package com.kwai.video.editorsdk2.upload;

import androidx.annotation.Keep;

import com.ks.ksuploader.KSEncodePreset;
import com.ks.ksuploader.KSSpeedTester;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.ArrayList;
import java.util.List;

public class UploadDecision {
    /**
     * Stays 0 until setNetScore is called.
     */
    public static int netScore;

    @Keep
    public static int getNetScore() {
        return netScore;
    }

    @Keep
    public static void setNetScore(int newNetScore) {
        netScore = newNetScore;
    }

    @Keep
    public static int getNetSpeed() {
        // A result other than the PatchProxyResult.class marker is returned in place of the
        // KSSpeedTester value; the other getters and analyze follow the same pattern.
        Object o = PatchProxy.apply(null, null, UploadDecision.class, "2");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return KSSpeedTester.getNetSpeed();
    }

    @Keep
    public static int getUploaderNetSpeed() {
        Object o = PatchProxy.apply(null, null, UploadDecision.class, "3");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return KSSpeedTester.getUploaderNetSpeed();
    }

    @Keep
    public static int getEncodePreferRatio() {
        Object o = PatchProxy.apply(null, null, UploadDecision.class, "4");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return KSSpeedTester.getEncodePreferRatio();
    }

    @Keep
    public static int getDefaultEncodePreset() {
        Object o = PatchProxy.apply(null, null, UploadDecision.class, "5");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }
        return KSSpeedTester.getDefaultEncodePreset();
    }

    @Keep
    public static int analyze(EditorSdk2.UploadDecisionParamsArray arr) {
        Object o = PatchProxy.applyOneRefs(arr, null, UploadDecision.class, "1");
        if (o != PatchProxyResult.class) {
            return ((Number) o).intValue();
        }

        // Size is scaled by 1024*1024 and the times by 1000, truncated by the casts: totalSize 1.5
        // gives 1572864, and encodeTime 2.2505 gives 2250.
        List<KSEncodePreset> list = new ArrayList<>();
        for (EditorSdk2.UploadDecisionParams params : arr.params()) {
            list.add(new KSEncodePreset(
                params.encodeType(),
                (long)(params.totalSize() * 1024.0 * 1024.0),
                (int)(params.encodeTime() * 1000.0),
                (int)(params.duration() * 1000.0),
                (int)(params.segmentDuration() * 1000.0)));
        }

        // An empty params array yields an empty list, which is still passed on.
        return KSSpeedTester.getEncodePreset(list, null);
    }

}
