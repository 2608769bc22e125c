package com.kwai.video.editorsdk2.model.nano;
import com.kwai.video.editorsdk2.model.InvalidModelDataException;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

/**
 * Classes nested in an interface are implicitly public and static, so each model can be created
 * without an EditorSdk2 instance.
 */
public interface EditorSdk2 {


  /**
   * All fields live in a native object reached through nativeRef. Each getter and setter is a
   * separate JNI call, and a getter always returns the native value, never a Java copy.
   */
  final class ImageSaveResult extends ModelBase {
    /**
     * Public and not final, but register received this value at construction; assigning a
     * different handle later does not move that registration, and every accessor then reads the
     * new handle.
     */
    public long nativeRef;
    /**
     * An instance method, unlike the static accessors, because it runs before any handle exists.
     */
    public final native long native_create();

    public ImageSaveResult() {
      this.nativeRef = native_create();
      // Registers the handle only after native_create has returned it, so the manager never sees
      // the default 0 that nativeRef holds before this assignment.
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setSourcePath(long nativeRef, String path);
    public static native void native_setResult(long nativeRef, int result);
    public static native void native_setEncodeQuality(long nativeRef, int quality);
    public static native void native_setEstimateUploadTime(long nativeRef, int time);
    /**
     * Held as int, so sizes, times and speeds above 2147483647 cannot be stored. Callers must
     * clamp before narrowing from long.
     */
    public static native void native_setEstimateEncodeFileSize(long nativeRef, int size);
    public static native void native_setTranscodeReason(long nativeRef, int reason);
    public static native void native_setUploadSpeed(long nativeRef, int speed);
    public static native void native_setEstimateEncodeCostTime(long nativeRef, int time);

    public static native String native_sourcePath(long nativeRef);
    public static native int native_result(long nativeRef);
    public static native int native_encodeQuality(long nativeRef);
    public static native int native_estimateUploadTime(long nativeRef);
    public static native int native_estimateEncodeFileSize(long nativeRef);
    public static native int native_transcodeReason(long nativeRef);
    public static native int native_uploadSpeed(long nativeRef);
    public static native int native_estimateEncodeCostTime(long nativeRef);

    public static native void native_clear(long nativeRef);
    /**
     * Native code builds the returned ImageSaveResult, so the copy gets its own handle rather than
     * sharing this one.
     */
    public static native ImageSaveResult native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public void setSourcePath(String path) {
      // The path goes to native code as given; null is not rejected here.
      native_setSourcePath(this.nativeRef, path);
    }
    public void setResult(int result) {
      native_setResult(this.nativeRef, result);
    }
    public void setEncodeQuality(int quality) {
      native_setEncodeQuality(this.nativeRef, quality);
    }
    public void setEstimateUploadTime(int time) {
      native_setEstimateUploadTime(this.nativeRef, time);
    }
    public void setEstimateEncodeFileSize(int size) {
      native_setEstimateEncodeFileSize(this.nativeRef, size);
    }
    public void setTranscodeReason(int reason) {
      native_setTranscodeReason(this.nativeRef, reason);
    }
    public void setUploadSpeed(int speed) {
      native_setUploadSpeed(this.nativeRef, speed);
    }
    public void setEstimateEncodeCostTime(int time) {
      native_setEstimateEncodeCostTime(this.nativeRef, time);
    }

    public String sourcePath() {
      return native_sourcePath(this.nativeRef);
    }
    public int result() {
      return native_result(this.nativeRef);
    }
    public int encodeQuality() {
      return native_encodeQuality(this.nativeRef);
    }
    public int estimateUploadTime() {
      return native_estimateUploadTime(this.nativeRef);
    }
    public int estimateEncodeFileSize() {
      return native_estimateEncodeFileSize(this.nativeRef);
    }
    public int transcodeReason() {
      return native_transcodeReason(this.nativeRef);
    }
    public int uploadSpeed() {
      return native_uploadSpeed(this.nativeRef);
    }
    public int estimateEncodeCostTime() {
      return native_estimateEncodeCostTime(this.nativeRef);
    }

    public void clear() {
      // Leaves nativeRef and its registration unchanged. Only the native contents are reset, so
      // the instance stays usable afterwards.
      native_clear(this.nativeRef);
    }


    public ImageSaveResult(long nativeRef) {
      this.nativeRef = nativeRef;
      // Wraps and registers whatever handle it is given. Nothing checks that it is nonzero or that
      // another live instance does not already wrap it.
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ImageSaveResult clone() {
      return native_clone(this.nativeRef);
    }
  }

  /**
   * Only network state and duration can be read back through this class. Condition type and the
   * minimum source height, width and fps are write-only from Java.
   */
  final class ConditionConfig extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ConditionConfig() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    // 条件类型
    public static native void native_setConditionType(long nativeRef,  int setConditionType);
    // 条件需要的网络状态
    public static native void native_setNetworkState(long nativeRef,  int setNetworkState);
    // 条件需要的时长
    public static native void native_setDuration(long nativeRef,  double setDuration);
    public static native void native_setMinSourceHeight(long nativeRef, int height);
    public static native void native_setMinSourceWidth(long nativeRef, int width);
    /**
     * Fps is a float here, while duration is a double.
     */
    public static native void native_setMinSourceVideoFps(long nativeRef, float fps);
    // 条件需要的网络状态
    public static native int native_networkState(long nativeRef);
    // 条件需要的时长
    public static native double native_duration(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native ConditionConfig native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);
    // 条件类型
    public void setConditionType(int setConditionType) {
      native_setConditionType(this.nativeRef, setConditionType);
    }
    // 条件需要的网络状态
    public void setNetworkState(int setNetworkState) {
      native_setNetworkState(this.nativeRef, setNetworkState);
    }
    // 条件需要的时长
    public void setDuration(double setDuration) {
      native_setDuration(this.nativeRef, setDuration);
    }
    public void setMinSourceHeight(int height) {
      native_setMinSourceHeight(this.nativeRef, height);
    }
    public void setMinSourceWidth(int width) {
      native_setMinSourceWidth(this.nativeRef, width);
    }
    public void setMinSourceVideoFps(float fps) {
      native_setMinSourceVideoFps(this.nativeRef, fps);
    }
    // 条件需要的网络状态
    public int networkState() {
      return native_networkState(this.nativeRef);
    }
    // 条件需要的时长
    public double duration() {
      return native_duration(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ConditionConfig(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ConditionConfig clone() {
      return native_clone(this.nativeRef);
    }
  }

  /**
   * No setters exist. Values can only come from native code, for example through an instance built
   * on an existing handle, and a fresh instance reports whatever native_create set.
   */
  final class ConditionLimit extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ConditionLimit() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native int native_videoLimitHeight(long nativeRef);
    public static native int native_videoLimitWidth(long nativeRef);
    public static native int native_imageLimitHeight(long nativeRef);
    public static native int native_imageLimitWidth(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native ConditionLimit native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public int videoLimitHeight() {
      return native_videoLimitHeight(this.nativeRef);
    }
    public int videoLimitWidth() {
      return native_videoLimitWidth(this.nativeRef);
    }
    public int imageLimitHeight() {
      return native_imageLimitHeight(this.nativeRef);
    }
    public int imageLimitWidth() {
      return native_imageLimitWidth(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ConditionLimit(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ConditionLimit clone() {
      return native_clone(this.nativeRef);
    }
  }

  /**
   * Write-only from Java, with no getters, parseFrom or toByteArray, so its state can only be
   * moved elsewhere through clone or native code.
   */
  final class AdaptiveX264Config extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public AdaptiveX264Config() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setInterThreshold(long nativeRef,  double setInterThreshold);
    public static native void native_setExtraX264Params(long nativeRef,  String setExtraX264Params);

    public static native void native_clear(long nativeRef);
    public static native AdaptiveX264Config native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public void setInterThreshold(double setInterThreshold) {
      native_setInterThreshold(this.nativeRef, setInterThreshold);
    }
    public void setExtraX264Params(String setExtraX264Params) {
      // The string is forwarded unparsed; any validation of its contents happens in native code.
      // Null is not rejected here.
      native_setExtraX264Params(this.nativeRef, setExtraX264Params);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public AdaptiveX264Config(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public AdaptiveX264Config clone() {
      return native_clone(this.nativeRef);
    }
  }

  /**
   * One of the serializable models. parseFrom and toByteArray move its whole native state as
   * bytes.
   */
  final class ExportResModifyInfo extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportResModifyInfo() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setModifyReason(long nativeRef,  int setModifyReason);
    /**
     * The parameter name differs from the method, but the value is what the 30 fps threshold
     * getter returns.
     */
    public static native void native_setTimelineComplexThreshold30Fps(long nativeRef,  double setTimelineComplexCalc30Fps);
    public static native void native_setTimelineComplexThreshold60Fps(long nativeRef,  double setTimelineComplexCalc60Fps);
    public static native void native_setOriExportWidth(long nativeRef,  int setOriExportWidth);
    public static native void native_setOriExportHeight(long nativeRef,  int setOriExportHeight);
    public static native void native_setOriExportFps(long nativeRef,  double setOriExportFps);
    public static native void native_setRealtimeAvailableMemory(long nativeRef,  double setRealtimeAvailableMemory);
    public static native void native_setMemoryAvailableThreshold(long nativeRef,  double setMemoryAvailableThreshold);
    public static native void native_setTimelineComplexityScore(long nativeRef,  double setTimelineComplexityScore);
    public static native ExportResModifyInfo native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_modifyReason(long nativeRef);
    public static native int native_oriExportWidth(long nativeRef);
    public static native int native_oriExportHeight(long nativeRef);
    public static native double native_realtimeAvailableMemory(long nativeRef);
    public static native double native_memoryAvailableThreshold(long nativeRef);
    public static native double native_oriExportFps(long nativeRef);
    public static native double native_timelineComplexThreshold30Fps(long nativeRef);
    public static native double native_timelineComplexThreshold60Fps(long nativeRef);
    public static native double native_timelineComplexityScore(long nativeRef);

    public void setModifyReason(int setModifyReason) {
      native_setModifyReason(this.nativeRef, setModifyReason);
    }
    public void setTimelineComplexThreshold30Fps(double setTimelineComplexCalc30Fps) {
      native_setTimelineComplexThreshold30Fps(this.nativeRef, setTimelineComplexCalc30Fps);
    }
    public void setTimelineComplexThreshold60Fps(double setTimelineComplexCalc60Fps) {
      native_setTimelineComplexThreshold60Fps(this.nativeRef, setTimelineComplexCalc60Fps);
    }
    public void setOriExportWidth(int setOriExportWidth) {
      native_setOriExportWidth(this.nativeRef, setOriExportWidth);
    }
    public void setOriExportHeight(int setOriExportHeight) {
      native_setOriExportHeight(this.nativeRef, setOriExportHeight);
    }
    public void setOriExportFps(double setOriExportFps) {
      native_setOriExportFps(this.nativeRef, setOriExportFps);
    }
    public void setRealtimeAvailableMemory(double setRealtimeAvailableMemory) {
      native_setRealtimeAvailableMemory(this.nativeRef, setRealtimeAvailableMemory);
    }
    public void setMemoryAvailableThreshold(double setMemoryAvailableThreshold) {
      native_setMemoryAvailableThreshold(this.nativeRef, setMemoryAvailableThreshold);
    }
    public void setTimelineComplexityScore(double setTimelineComplexityScore) {
      native_setTimelineComplexityScore(this.nativeRef, setTimelineComplexityScore);
    }
    public int modifyReason() {
      return native_modifyReason(this.nativeRef);
    }
    public int oriExportWidth() {
      return native_oriExportWidth(this.nativeRef);
    }
    public int oriExportHeight() {
      return native_oriExportHeight(this.nativeRef);
    }
    public double realtimeAvailableMemory() {
      return native_realtimeAvailableMemory(this.nativeRef);
    }
    public double memoryAvailableThreshold() {
      return native_memoryAvailableThreshold(this.nativeRef);
    }
    public double oriExportFps() {
      return native_oriExportFps(this.nativeRef);
    }
    public double timelineComplexThreshold30Fps() {
      return native_timelineComplexThreshold30Fps(this.nativeRef);
    }
    public double timelineComplexThreshold60Fps() {
      return native_timelineComplexThreshold60Fps(this.nativeRef);
    }
    public double timelineComplexityScore() {
      return native_timelineComplexityScore(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportResModifyInfo(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportResModifyInfo clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportResModifyInfo parseFrom(byte[] data)
        throws InvalidModelDataException {
      ExportResModifyInfo res = new ExportResModifyInfo();
      // The empty instance is created first because the native parser needs a target handle. When
      // parsing fails, that instance is discarded unreturned, and its registration is the only
      // link to its handle.
      if(!native_parseFrom(res.nativeRef, data)) {
        // A false result from the native parser is the only failure signal. Null or empty data
        // goes to native code unchecked, and whatever it returns decides the outcome.
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }

  /**
   * Serializable like ExportResModifyInfo. The flag is an int and the weights are doubles, with no
   * range check on the Java side.
   */
  final class ExportFileSizeDegradeConfig extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportFileSizeDegradeConfig() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setDegradeFlag(long nativeRef,  int flag);
    public static native void native_setBitrateDegradeWeight(long nativeRef,  double weight);
    public static native void native_setSkipSizeWeight(long nativeRef,  double weight);
    public static native ExportFileSizeDegradeConfig native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_degradeFlag(long nativeRef);
    public static native double native_bitrateDegradeWeight(long nativeRef);
    public static native double native_skipSizeWeight(long nativeRef);

    public void setDegradeFlag(int flag) {
      native_setDegradeFlag(this.nativeRef, flag);
    }
    public void setBitrateDegradeWeight(double weight) {
      native_setBitrateDegradeWeight(this.nativeRef, weight);
    }
    public void setSkipSizeWeight(double weight) {
      native_setSkipSizeWeight(this.nativeRef, weight);
    }
    public int degradeFlag() {
      return native_degradeFlag(this.nativeRef);
    }
    public double bitrateDegradeWeight() {
      return native_bitrateDegradeWeight(this.nativeRef);
    }
    public double skipSizeWeight() {
      return native_skipSizeWeight(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportFileSizeDegradeConfig(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportFileSizeDegradeConfig clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportFileSizeDegradeConfig parseFrom(byte[] data)
        throws InvalidModelDataException {
      ExportFileSizeDegradeConfig res = new ExportFileSizeDegradeConfig();
      // A fresh instance is needed per parse, so the result never shares a handle with an earlier
      // one.
      if(!native_parseFrom(res.nativeRef, data)) {
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }

  /**
   * Keeps separate bitrate weights for the sw, H.264 and HEVC paths. Each one is set and read
   * independently of the others.
   */
  final class ExportFileSizeDegradeOption extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportFileSizeDegradeOption() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setDegradeFlag(long nativeRef,  int flag);
    public static native void native_setSwBitrateWeight(long nativeRef,  double weight);
    public static native void native_setHwH264BitrateWeight(long nativeRef,  double weight);
    public static native void native_setHwHevcBitrateWeight(long nativeRef,  double weight);
    public static native ExportFileSizeDegradeOption native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_degradeFlag(long nativeRef);
    public static native double native_swBitrateWeight(long nativeRef);
    public static native double native_hwH264BitrateWeight(long nativeRef);
    public static native double native_hwHevcBitrateWeight(long nativeRef);

    public void setDegradeFlag(int flag) {
      native_setDegradeFlag(this.nativeRef, flag);
    }
    public void setSwBitrateWeight(double weight) {
      native_setSwBitrateWeight(this.nativeRef, weight);
    }
    public void setHwH264BitrateWeight(double weight) {
      native_setHwH264BitrateWeight(this.nativeRef, weight);
    }
    public void setHwHevcBitrateWeight(double weight) {
      native_setHwHevcBitrateWeight(this.nativeRef, weight);
    }
    public int degradeFlag() {
      return native_degradeFlag(this.nativeRef);
    }
    public double swBitrateWeight() {
      return native_swBitrateWeight(this.nativeRef);
    }
    public double hwH264BitrateWeight() {
      return native_hwH264BitrateWeight(this.nativeRef);
    }
    public double hwHevcBitrateWeight() {
      return native_hwHevcBitrateWeight(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportFileSizeDegradeOption(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportFileSizeDegradeOption clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportFileSizeDegradeOption parseFrom(byte[] data)
        throws InvalidModelDataException {
      ExportFileSizeDegradeOption res = new ExportFileSizeDegradeOption();
      if(!native_parseFrom(res.nativeRef, data)) {
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }

  /**
   * Offset, min and max are longs while fps and linearRateMinMax are floats. A caller holding
   * doubles loses precision when it narrows them to pass in.
   */
  final class ExportCapeCodecModelParams extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportCapeCodecModelParams() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setVersion(long nativeRef,  int version);
    public static native void native_setFps(long nativeRef,  float fps);
    public static native void native_setLinearRateMinMax(long nativeRef,  float linearRateMinMax);
    /**
     * Long, so the full 64-bit range reaches native code without narrowing.
     */
    public static native void native_setOffset(long nativeRef,  long offset);
    public static native void native_setMin(long nativeRef,  long min);
    public static native void native_setMax(long nativeRef,  long max);
    public static native ExportCapeCodecModelParams native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_version(long nativeRef);
    public static native float native_fps(long nativeRef);
    public static native float native_linearRateMinMax(long nativeRef);
    public static native long native_offset(long nativeRef);
    public static native long native_min(long nativeRef);
    public static native long native_max(long nativeRef);

    public void setVersion(int version) {
      native_setVersion(this.nativeRef, version);
    }
    public void setFps(float fps) {
      native_setFps(this.nativeRef, fps);
    }
    public void setLinearRateMinMax(float linearRateMinMax) {
      native_setLinearRateMinMax(this.nativeRef, linearRateMinMax);
    }
    public void setOffset(long offset) {
      native_setOffset(this.nativeRef, offset);
    }
    public void setMin(long min) {
      native_setMin(this.nativeRef, min);
    }
    public void setMax(long max) {
      native_setMax(this.nativeRef, max);
    }
    public int version() {
      return native_version(this.nativeRef);
    }
    public float fps() {
      return native_fps(this.nativeRef);
    }
    public float linearRateMinMax() {
      return native_linearRateMinMax(this.nativeRef);
    }
    public long offset() {
      return native_offset(this.nativeRef);
    }
    public long min() {
      return native_min(this.nativeRef);
    }
    public long max() {
      return native_max(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportCapeCodecModelParams(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportCapeCodecModelParams clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportCapeCodecModelParams parseFrom(byte[] data)
        throws InvalidModelDataException {
      // Same order as the other parseFrom methods: create, parse into it, and throw on a false
      // result.
      ExportCapeCodecModelParams res = new ExportCapeCodecModelParams();
      if(!native_parseFrom(res.nativeRef, data)) {
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }

  /**
   * Holds three ExportCapeCodecModelParams children, one each for sw, H.264 and HEVC, next to the
   * standard and actual encode sizes. Serializing this object covers whatever children native code
   * holds.
   */
  final class ExportCapeModelParams extends ModelBase {
    public long nativeRef;
    public final native long native_create();

    public ExportCapeModelParams() {
      this.nativeRef = native_create();
      NativeObjectManager.register(this, this.nativeRef);
    }

    public static native void native_setStandardEncodeWidth(long nativeRef,  int stdEncodeWidth);
    public static native void native_setStandardEncodeHeight(long nativeRef,  int stdEncodeHeight);
    public static native void native_setWidth(long nativeRef,  int width);
    public static native void native_setHeight(long nativeRef,  int height);
    public static native void native_setSw(long nativeRef,  ExportCapeCodecModelParams sw);
    public static native void native_setH264(long nativeRef,  ExportCapeCodecModelParams h264);
    public static native void native_setHevc(long nativeRef,  ExportCapeCodecModelParams hevc);
    public static native ExportCapeModelParams native_clone(long nativeRef);
    public static native void native_destroy(long nativeRef);

    public static native void native_clear(long nativeRef);
    public static native int native_standardEncodeWidth(long nativeRef);
    public static native int native_standardEncodeHeight(long nativeRef);
    public static native int native_width(long nativeRef);
    public static native int native_height(long nativeRef);
    public static native ExportCapeCodecModelParams native_sw(long nativeRef);
    public static native ExportCapeCodecModelParams native_h264(long nativeRef);
    public static native ExportCapeCodecModelParams native_hevc(long nativeRef);

    public void setStandardEncodeWidth(int stdEncodeWidth) {
      native_setStandardEncodeWidth(this.nativeRef, stdEncodeWidth);
    }
    public void setStandardEncodeHeight(int stdEncodeHeight) {
      native_setStandardEncodeHeight(this.nativeRef, stdEncodeHeight);
    }
    public void setWidth(int width) {
      native_setWidth(this.nativeRef, width);
    }
    public void setHeight(int height) {
      native_setHeight(this.nativeRef, height);
    }
    public void setSw(ExportCapeCodecModelParams sw) {
      // Passes the Java wrapper itself, not its nativeRef, so native code resolves the child
      // handle. A null argument is forwarded unchecked.
      native_setSw(this.nativeRef, sw);
    }
    public void setH264(ExportCapeCodecModelParams h264) {
      native_setH264(this.nativeRef, h264);
    }
    public void setHevc(ExportCapeCodecModelParams hevc) {
      native_setHevc(this.nativeRef, hevc);
    }
    public int standardEncodeWidth() {
      return native_standardEncodeWidth(this.nativeRef);
    }
    public int standardEncodeHeight() {
      return native_standardEncodeHeight(this.nativeRef);
    }
    public int width() {
      return native_width(this.nativeRef);
    }
    public int height() {
      return native_height(this.nativeRef);
    }
    public ExportCapeCodecModelParams sw() {
      // Returns a wrapper built in native code, separate from any object passed to setSw. Whether
      // changes to it reach this object is decided natively, so pass it back through setSw when
      // that matters.
      return native_sw(this.nativeRef);
    }
    public ExportCapeCodecModelParams h264() {
      return native_h264(this.nativeRef);
    }
    public ExportCapeCodecModelParams hevc() {
      return native_hevc(this.nativeRef);
    }

    public void clear() {
      native_clear(this.nativeRef);
    }


    public ExportCapeModelParams(long nativeRef) {
      this.nativeRef = nativeRef;
      NativeObjectManager.register(this, this.nativeRef);
    }
    @Override
    public ExportCapeModelParams clone() {
      return native_clone(this.nativeRef);
    }

    public static ExportCapeModelParams parseFrom(byte[] data)
        throws InvalidModelDataException {
      ExportCapeModelParams res = new ExportCapeModelParams();
      if(!native_parseFrom(res.nativeRef, data)) {
        // Failure here can come from a child codec block as well, since all of the nested state is
        // parsed natively in one call.
        throw new InvalidModelDataException();
      }
      return res;
    }

    public static native boolean native_parseFrom(long nativeRef, byte[] data);
    @Override
    public byte[] toByteArray() {
      return native_toByteArray(this.nativeRef);
    }
    public static native byte[] native_toByteArray(long nativeRef);
  }

}
