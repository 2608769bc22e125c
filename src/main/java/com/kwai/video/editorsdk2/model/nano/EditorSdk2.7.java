package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each nested class is a thin Java handle onto a native object. Every accessor calls native code
 * on each use and nothing is cached on the Java side, so a read always reflects the current native
 * state.
 */
public interface EditorSdk2 {
  final class ExportLoadControlConfig extends ModelBase {
    public ExportLoadControlConfig() {
      this.nativeRef = native_create();
      // Registration runs only after the handle is assigned, so NativeObjectManager receives the
      // newly created handle rather than the field's default of 0.
      NativeObjectManager.register(this, this.nativeRef);
    }

    /**
     * Wraps a handle created elsewhere and registers it the same way as the allocating constructor
     * does. Passing one handle to two wrappers registers it twice.
     */
    public ExportLoadControlConfig(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public int defaultLoad() {
      return native_defaultLoad(this.nativeRef);
    }

    /**
     * Each call fetches the whole list from native code and wraps it in a new ImmutableArray. Use
     * units(index) when only one element is needed.
     */
    public ImmutableArray<ExportLoadControlConfigUnit> units() {
      return new ImmutableArray<>(native_units(this.nativeRef), ExportLoadControlConfigUnit.class);
    }

    /**
     * Valid indices run from 0 to unitsSize() - 1.
     */
    public ExportLoadControlConfigUnit units(int index) {
      return native_units_getItem(this.nativeRef, index);
    }

    public int unitsSize() {
      return native_units_size(this.nativeRef);
    }

    /**
     * Replaces a single element in place. The index range is the same as for units(index).
     */
    public void unitsSetItem(int index, ExportLoadControlConfigUnit item) {
      native_units_setItem(this.nativeRef, index, item);
    }

    public int refreshInterval() {
      return native_refreshInterval(this.nativeRef);
    }

    public int pausedLoadA1() {
      return native_pausedLoadA1(this.nativeRef);
    }

    public boolean onlyIncrease() {
      return native_onlyIncrease(this.nativeRef);
    }

    /**
     * Resets only the native state. The handle in nativeRef is left unchanged.
     */
    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setDefaultLoad(int value) {
      native_setDefaultLoad(this.nativeRef, value);
    }

    /**
     * A null argument throws NullPointerException here, before any native call is made.
     */
    public void setUnits(ImmutableArray<ExportLoadControlConfigUnit> value) {
      native_setUnits(this.nativeRef, value.getArrayList());
    }

    /**
     * The new ArrayList copies the elements, so later writes into the caller's array do not reach
     * the list handed to native code. A null array throws NullPointerException from Arrays.asList,
     * while null elements pass through into the list.
     */
    public void setUnits(ExportLoadControlConfigUnit[] value) {
      native_setUnits(this.nativeRef, new ArrayList<>(Arrays.asList(value)));
    }

    public void setRefreshInterval(int value) {
      native_setRefreshInterval(this.nativeRef, value);
    }

    public void setPausedLoadA1(int value) {
      native_setPausedLoadA1(this.nativeRef, value);
    }

    public void setOnlyIncrease(boolean value) {
      native_setOnlyIncrease(this.nativeRef, value);
    }

    @Override
    public ExportLoadControlConfig clone() {
      return native_clone(this.nativeRef);
    }

    /**
     * Public and mutable. Every method passes this value straight to native code, so reassigning
     * it points the whole wrapper at a different native object.
     */
    public long nativeRef;

    /**
     * native_create is the only native method bound to an instance. All the others are static and
     * take the handle explicitly.
     */
    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native int native_defaultLoad(long nativeRef);
    public static native ArrayList<ExportLoadControlConfigUnit> native_units(long nativeRef);
    public static native ExportLoadControlConfigUnit native_units_getItem(long nativeRef, int index);
    public static native int native_units_size(long nativeRef);
    public static native void native_units_setItem(long nativeRef, int index, ExportLoadControlConfigUnit value);
    public static native int native_refreshInterval(long nativeRef);
    public static native int native_pausedLoadA1(long nativeRef);
    public static native boolean native_onlyIncrease(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setDefaultLoad(long nativeRef, int value);
    public static native void native_setUnits(long nativeRef, ArrayList<ExportLoadControlConfigUnit> value);
    public static native void native_setRefreshInterval(long nativeRef, int value);
    public static native void native_setPausedLoadA1(long nativeRef, int value);
    public static native void native_setOnlyIncrease(long nativeRef, boolean value);
    public static native ExportLoadControlConfig native_clone(long nativeRef);
  }

  /**
   * Uses the same handle pattern as ExportLoadControlConfig. This is the element type held in that
   * class's units list.
   */
  final class ExportLoadControlConfigUnit extends ModelBase {
    public ExportLoadControlConfigUnit() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public ExportLoadControlConfigUnit(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public int size() {
      return native_size(this.nativeRef);
    }

    public int load() {
      return native_load(this.nativeRef);
    }

    public double teScore() {
      return native_teScore(this.nativeRef);
    }

    public double tiScore() {
      return native_tiScore(this.nativeRef);
    }

    public int cpuLoad() {
      return native_cpuLoad(this.nativeRef);
    }

    public int memAvl() {
      return native_memAvl(this.nativeRef);
    }

    public double stutters() {
      return native_stutters(this.nativeRef);
    }

    public double renderFps() {
      return native_renderFps(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setSize(int value) {
      native_setSize(this.nativeRef, value);
    }

    public void setLoad(int value) {
      native_setLoad(this.nativeRef, value);
    }

    public void setTeScore(double value) {
      native_setTeScore(this.nativeRef, value);
    }

    public void setTiScore(double value) {
      native_setTiScore(this.nativeRef, value);
    }

    public void setCpuLoad(int value) {
      native_setCpuLoad(this.nativeRef, value);
    }

    public void setMemAvl(int value) {
      native_setMemAvl(this.nativeRef, value);
    }

    public void setStutters(double value) {
      native_setStutters(this.nativeRef, value);
    }

    public void setRenderFps(double value) {
      native_setRenderFps(this.nativeRef, value);
    }

    @Override
    public ExportLoadControlConfigUnit clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native int native_size(long nativeRef);
    public static native int native_load(long nativeRef);
    public static native double native_teScore(long nativeRef);
    public static native double native_tiScore(long nativeRef);
    public static native int native_cpuLoad(long nativeRef);
    public static native int native_memAvl(long nativeRef);
    public static native double native_stutters(long nativeRef);
    public static native double native_renderFps(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setSize(long nativeRef, int value);
    public static native void native_setLoad(long nativeRef, int value);
    public static native void native_setTeScore(long nativeRef, double value);
    public static native void native_setTiScore(long nativeRef, double value);
    public static native void native_setCpuLoad(long nativeRef, int value);
    public static native void native_setMemAvl(long nativeRef, int value);
    public static native void native_setStutters(long nativeRef, double value);
    public static native void native_setRenderFps(long nativeRef, double value);
    public static native ExportLoadControlConfigUnit native_clone(long nativeRef);
  }

  /**
   * Uses the same handle pattern. Every flag and limit is read from and written to the native
   * object on each call.
   */
  final class ProtoSkipTranscodeConfig extends ModelBase {
    public ProtoSkipTranscodeConfig() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public ProtoSkipTranscodeConfig(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public boolean addSei() {
      return native_addSei(this.nativeRef);
    }

    public boolean addMetadata() {
      return native_addMetadata(this.nativeRef);
    }

    /**
     * The byte limits and the width and fps values are carried as long, while maxAvgVideoBitrate
     * is an int. Keep each setter's parameter type matched to its native counterpart.
     */
    public long maxBytes() {
      return native_maxBytes(this.nativeRef);
    }

    public boolean allowAudioSkipTranscode() {
      return native_allowAudioSkipTranscode(this.nativeRef);
    }

    public boolean enabled() {
      return native_enabled(this.nativeRef);
    }

    public boolean supportAdvancedColorspace() {
      return native_supportAdvancedColorspace(this.nativeRef);
    }

    public boolean hdrForceEncode() {
      return native_hdrForceEncode(this.nativeRef);
    }

    public long maxBytesWifi() {
      return native_maxBytesWifi(this.nativeRef);
    }

    public long maxBytes4G() {
      return native_maxBytes4G(this.nativeRef);
    }

    public long maxBytesDegrade() {
      return native_maxBytesDegrade(this.nativeRef);
    }

    public long uploadDecisionMaxBytes() {
      return native_uploadDecisionMaxBytes(this.nativeRef);
    }

    public long srcVideoWidthThor() {
      return native_srcVideoWidthThor(this.nativeRef);
    }

    public long srcVideoFpsThor() {
      return native_srcVideoFpsThor(this.nativeRef);
    }

    public boolean enableUploadDecision() {
      return native_enableUploadDecision(this.nativeRef);
    }

    public int maxAvgVideoBitrate() {
      return native_maxAvgVideoBitrate(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setAddSei(boolean value) {
      native_setAddSei(this.nativeRef, value);
    }

    public void setAddMetadata(boolean value) {
      native_setAddMetadata(this.nativeRef, value);
    }

    public void setMaxBytes(long value) {
      native_setMaxBytes(this.nativeRef, value);
    }

    public void setAllowAudioSkipTranscode(boolean value) {
      native_setAllowAudioSkipTranscode(this.nativeRef, value);
    }

    /**
     * Only a setter is declared for this value in this class, so Java code can write it but not
     * read it back.
     */
    public void setAllowTrackSizeExceedsProject(boolean value) {
      native_setAllowTrackSizeExceedsProject(this.nativeRef, value);
    }

    public void setEnabled(boolean value) {
      native_setEnabled(this.nativeRef, value);
    }

    public void setSupportAdvancedColorspace(boolean value) {
      native_setSupportAdvancedColorspace(this.nativeRef, value);
    }

    public void setHdrForceEncode(boolean value) {
      native_setHdrForceEncode(this.nativeRef, value);
    }

    public void setMaxBytesWifi(long value) {
      native_setMaxBytesWifi(this.nativeRef, value);
    }

    public void setMaxBytes4G(long value) {
      native_setMaxBytes4G(this.nativeRef, value);
    }

    public void setMaxBytesDegrade(long value) {
      native_setMaxBytesDegrade(this.nativeRef, value);
    }

    public void setUploadDecisionMaxBytes(long value) {
      native_setUploadDecisionMaxBytes(this.nativeRef, value);
    }

    public void setSrcVideoWidthThor(long value) {
      native_setSrcVideoWidthThor(this.nativeRef, value);
    }

    public void setSrcVideoFpsThor(long value) {
      native_setSrcVideoFpsThor(this.nativeRef, value);
    }

    public void setEnableUploadDecision(boolean value) {
      native_setEnableUploadDecision(this.nativeRef, value);
    }

    public void setMaxAvgVideoBitrate(int value) {
      native_setMaxAvgVideoBitrate(this.nativeRef, value);
    }

    @Override
    public ProtoSkipTranscodeConfig clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native boolean native_addSei(long nativeRef);
    public static native boolean native_addMetadata(long nativeRef);
    public static native long native_maxBytes(long nativeRef);
    public static native boolean native_allowAudioSkipTranscode(long nativeRef);
    public static native boolean native_enabled(long nativeRef);
    public static native boolean native_supportAdvancedColorspace(long nativeRef);
    public static native boolean native_hdrForceEncode(long nativeRef);
    public static native long native_maxBytesWifi(long nativeRef);
    public static native long native_maxBytes4G(long nativeRef);
    public static native long native_maxBytesDegrade(long nativeRef);
    public static native long native_uploadDecisionMaxBytes(long nativeRef);
    public static native long native_srcVideoWidthThor(long nativeRef);
    public static native long native_srcVideoFpsThor(long nativeRef);
    public static native boolean native_enableUploadDecision(long nativeRef);
    public static native int native_maxAvgVideoBitrate(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setAddSei(long nativeRef, boolean value);
    public static native void native_setAddMetadata(long nativeRef, boolean value);
    public static native void native_setMaxBytes(long nativeRef, long value);
    public static native void native_setAllowAudioSkipTranscode(long nativeRef, boolean value);
    public static native void native_setAllowTrackSizeExceedsProject(long nativeRef, boolean value);
    public static native void native_setEnabled(long nativeRef, boolean value);
    public static native void native_setSupportAdvancedColorspace(long nativeRef, boolean value);
    public static native void native_setHdrForceEncode(long nativeRef, boolean value);
    public static native void native_setMaxBytesWifi(long nativeRef, long value);
    public static native void native_setMaxBytes4G(long nativeRef, long value);
    public static native void native_setMaxBytesDegrade(long nativeRef, long value);
    public static native void native_setUploadDecisionMaxBytes(long nativeRef, long value);
    public static native void native_setSrcVideoWidthThor(long nativeRef, long value);
    public static native void native_setSrcVideoFpsThor(long nativeRef, long value);
    public static native void native_setEnableUploadDecision(long nativeRef, boolean value);
    public static native void native_setMaxAvgVideoBitrate(long nativeRef, int value);
    public static native ProtoSkipTranscodeConfig native_clone(long nativeRef);
  }

  /**
   * Uses the same handle pattern. It pairs one serialized string with a list of DiagnoseStats
   * entries.
   */
  final class MetricCenterStats extends ModelBase {
    public MetricCenterStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public MetricCenterStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public String serializedMetrics() {
      return native_serializedMetrics(this.nativeRef);
    }

    /**
     * Each call fetches the full list from native code. For single reads, use diagnoseStats(index)
     * together with diagnoseStatsSize().
     */
    public ImmutableArray<DiagnoseStats> diagnoseStats() {
      return new ImmutableArray<>(native_diagnoseStats(this.nativeRef), DiagnoseStats.class);
    }

    public DiagnoseStats diagnoseStats(int index) {
      return native_diagnoseStats_getItem(this.nativeRef, index);
    }

    public int diagnoseStatsSize() {
      return native_diagnoseStats_size(this.nativeRef);
    }

    public void diagnoseStatsSetItem(int index, DiagnoseStats item) {
      native_diagnoseStats_setItem(this.nativeRef, index, item);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setSerializedMetrics(String value) {
      native_setSerializedMetrics(this.nativeRef, value);
    }

    /**
     * A null ImmutableArray throws NullPointerException before any native call is made.
     */
    public void setDiagnoseStats(ImmutableArray<DiagnoseStats> value) {
      native_setDiagnoseStats(this.nativeRef, value.getArrayList());
    }

    /**
     * Copies into a new ArrayList, the same way setUnits does. A null array throws from
     * Arrays.asList.
     */
    public void setDiagnoseStats(DiagnoseStats[] value) {
      native_setDiagnoseStats(this.nativeRef, new ArrayList<>(Arrays.asList(value)));
    }

    @Override
    public MetricCenterStats clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native String native_serializedMetrics(long nativeRef);
    public static native ArrayList<DiagnoseStats> native_diagnoseStats(long nativeRef);
    public static native DiagnoseStats native_diagnoseStats_getItem(long nativeRef, int index);
    public static native int native_diagnoseStats_size(long nativeRef);
    public static native void native_diagnoseStats_setItem(long nativeRef, int index, DiagnoseStats value);
    public static native void native_clear(long nativeRef);
    public static native void native_setSerializedMetrics(long nativeRef, String value);
    public static native void native_setDiagnoseStats(long nativeRef, ArrayList<DiagnoseStats> value);
    public static native MetricCenterStats native_clone(long nativeRef);
  }

  /**
   * Uses the same handle pattern. It holds a time value, an evidence string, a list of integer
   * reasons and a symptom code.
   */
  final class DiagnoseStats extends ModelBase {
    public DiagnoseStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public DiagnoseStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public long epochTime() {
      return native_epochTime(this.nativeRef);
    }

    public String evidence() {
      return native_evidence(this.nativeRef);
    }

    /**
     * The list is boxed into Integer objects for ImmutableArray. Each call fetches the whole list
     * again.
     */
    public ImmutableArray<Integer> diagnoseReasons() {
      return new ImmutableArray<>(native_diagnoseReasons(this.nativeRef), Integer.class);
    }

    /**
     * The native side returns a primitive int, which is boxed here, so this method never returns
     * null.
     */
    public Integer diagnoseReasons(int index) {
      return native_diagnoseReasons_getItem(this.nativeRef, index);
    }

    public int diagnoseReasonsSize() {
      return native_diagnoseReasons_size(this.nativeRef);
    }

    /**
     * Takes a primitive int, so a null element cannot be written through this path.
     */
    public void diagnoseReasonsSetItem(int index, int item) {
      native_diagnoseReasons_setItem(this.nativeRef, index, item);
    }

    public int symptom() {
      return native_symptom(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setEpochTime(long value) {
      native_setEpochTime(this.nativeRef, value);
    }

    public void setEvidence(String value) {
      native_setEvidence(this.nativeRef, value);
    }

    public void setDiagnoseReasons(ImmutableArray<Integer> value) {
      native_setDiagnoseReasons(this.nativeRef, value.getArrayList());
    }

    /**
     * Copies into a new ArrayList, the same way as the other array setters. Null elements are
     * passed through unchanged, unlike diagnoseReasonsSetItem, which accepts only primitives.
     */
    public void setDiagnoseReasons(Integer[] value) {
      native_setDiagnoseReasons(this.nativeRef, new ArrayList<>(Arrays.asList(value)));
    }

    public void setSymptom(int value) {
      native_setSymptom(this.nativeRef, value);
    }

    @Override
    public DiagnoseStats clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native long native_epochTime(long nativeRef);
    public static native String native_evidence(long nativeRef);
    public static native ArrayList<Integer> native_diagnoseReasons(long nativeRef);
    public static native int native_diagnoseReasons_getItem(long nativeRef, int index);
    public static native int native_diagnoseReasons_size(long nativeRef);
    public static native void native_diagnoseReasons_setItem(long nativeRef, int index, int value);
    public static native int native_symptom(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setEpochTime(long nativeRef, long value);
    public static native void native_setEvidence(long nativeRef, String value);
    public static native void native_setDiagnoseReasons(long nativeRef, ArrayList<Integer> value);
    public static native void native_setSymptom(long nativeRef, int value);
    public static native DiagnoseStats native_clone(long nativeRef);
  }

  /**
   * Uses the same handle pattern. It is a list holder for CustomMetricViewStats entries.
   */
  final class CustomMetricViewStatsList extends ModelBase {
    public CustomMetricViewStatsList() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public CustomMetricViewStatsList(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    /**
     * Each call fetches the full list from native code. viewData(index) reads one element, with
     * indices from 0 to viewDataSize() - 1.
     */
    public ImmutableArray<CustomMetricViewStats> viewData() {
      return new ImmutableArray<>(native_viewData(this.nativeRef), CustomMetricViewStats.class);
    }

    public CustomMetricViewStats viewData(int index) {
      return native_viewData_getItem(this.nativeRef, index);
    }

    public int viewDataSize() {
      return native_viewData_size(this.nativeRef);
    }

    public void viewDataSetItem(int index, CustomMetricViewStats item) {
      native_viewData_setItem(this.nativeRef, index, item);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    /**
     * A null ImmutableArray throws NullPointerException before any native call is made.
     */
    public void setViewData(ImmutableArray<CustomMetricViewStats> value) {
      native_setViewData(this.nativeRef, value.getArrayList());
    }

    /**
     * Copies into a new ArrayList, so later changes to the caller's array are not seen by native
     * code.
     */
    public void setViewData(CustomMetricViewStats[] value) {
      native_setViewData(this.nativeRef, new ArrayList<>(Arrays.asList(value)));
    }

    @Override
    public CustomMetricViewStatsList clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native ArrayList<CustomMetricViewStats> native_viewData(long nativeRef);
    public static native CustomMetricViewStats native_viewData_getItem(long nativeRef, int index);
    public static native int native_viewData_size(long nativeRef);
    public static native void native_viewData_setItem(long nativeRef, int index, CustomMetricViewStats value);
    public static native void native_clear(long nativeRef);
    public static native void native_setViewData(long nativeRef, ArrayList<CustomMetricViewStats> value);
    public static native CustomMetricViewStatsList native_clone(long nativeRef);
  }

  /**
   * Uses the same handle pattern. It holds a start time, a name and a serialized string for one
   * view entry.
   */
  final class CustomMetricViewStats extends ModelBase {
    public CustomMetricViewStats() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public CustomMetricViewStats(long ref) {
      this.nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public long startTime() {
      return native_startTime(this.nativeRef);
    }

    public String name() {
      return native_name(this.nativeRef);
    }

    public String serialized() {
      return native_serialized(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }

    public void setStartTime(long value) {
      native_setStartTime(this.nativeRef, value);
    }

    public void setName(String value) {
      native_setName(this.nativeRef, value);
    }

    public void setSerialized(String value) {
      native_setSerialized(this.nativeRef, value);
    }

    @Override
    public CustomMetricViewStats clone() {
      return native_clone(this.nativeRef);
    }

    public long nativeRef;

    public static native void native_destroy(long nativeRef);
    public final native long native_create();
    public static native long native_startTime(long nativeRef);
    public static native String native_name(long nativeRef);
    public static native String native_serialized(long nativeRef);
    public static native void native_clear(long nativeRef);
    public static native void native_setStartTime(long nativeRef, long value);
    public static native void native_setName(long nativeRef, String value);
    public static native void native_setSerialized(long nativeRef, String value);
    public static native CustomMetricViewStats native_clone(long nativeRef);
  }
}
