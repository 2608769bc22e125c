package com.kwai.video.editorsdk2.model.nano;

import com.kwai.video.editorsdk2.model.ImmutableArray;
import com.kwai.video.editorsdk2.model.ImmutableMap;
import com.kwai.video.editorsdk2.model.ModelBase;
import com.kwai.video.editorsdk2.model.NativeObjectManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * Java models backed by native objects; every accessor forwards to the native side via {@code nativeRef}.
 */
public interface EditorSdk2 {


  /**
   * Wraps one native object through nativeRef. All state lives on the native side, so this class
   * holds no Java fields besides the handle. Classes declared in an interface are implicitly
   * public and static, so each one can be built without an outer instance.
   */
  final class AssetTransformParam extends ModelBase {
    public long nativeRef;

    

/**
 * Resets the native object behind nativeRef. The wrapper and its handle stay the same.
 */
public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public AssetTransformParam clone() {
  // The copy is made natively and returned as a new wrapper. super.clone() is never called, so no
  // field-by-field Java copy of nativeRef happens.
  return native_clone(nativeRef);
}

public static native AssetTransformParam native_clone(long nativeRef);

public AssetTransformParam() {
  // nativeRef is assigned before register, so the manager receives this with its handle already
  // set.
  nativeRef = native_create();
  // register gets the handle's value as it is now. Assigning the public nativeRef later does not
  // change what was passed here.
  NativeObjectManager.register(this, nativeRef);
}

/**
 * Wraps an existing handle instead of calling native_create. It is registered just as in the
 * no-arg constructor, and ref is not checked, so zero is accepted.
 */
public AssetTransformParam(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

/**
 * Unlike the static natives, this is an instance method, so the native side receives the wrapper
 * object as well as creating the handle.
 */
public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * Exposes the native request as getters and lists. Only enableCgeCore and enableTetris can be
   * set from Java.
   */
  final class ExternalFilterRequest extends ModelBase {
    public long nativeRef;

    
/**
 * The native list is wrapped with its element class so ImmutableArray knows the type of its items.
 * Each call builds a new wrapper from a fresh native result.
 */
public ImmutableArray<AnimatedSubAssetExternalRequest> animatedSubAssetRequest() {
  return new ImmutableArray<>(native_animatedSubAssetRequest(nativeRef),
          AnimatedSubAssetExternalRequest.class);
}

public static native ArrayList<AnimatedSubAssetExternalRequest> native_animatedSubAssetRequest(long nativeRef);

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public ExternalFilterRequest clone() {
  return native_clone(nativeRef);
}

public static native ExternalFilterRequest native_clone(long nativeRef);

public boolean enableCgeCore() {
  return native_enableCgeCore(nativeRef);
}

public static native boolean native_enableCgeCore(long nativeRef);

public boolean enableTetris() {
  return native_enableTetris(nativeRef);
}

public static native boolean native_enableTetris(long nativeRef);

public boolean firstRequestAfterSeek() {
  return native_firstRequestAfterSeek(nativeRef);
}

public static native boolean native_firstRequestAfterSeek(long nativeRef);

public int privateRequestType() {
  return native_privateRequestType(nativeRef);
}

public static native int native_privateRequestType(long nativeRef);

public double pts() {
  return native_pts(nativeRef);
}

public static native double native_pts(long nativeRef);

public double renderPosSec() {
  return native_renderPosSec(nativeRef);
}

public static native double native_renderPosSec(long nativeRef);

public double renderPosSecBefReverse() {
  return native_renderPosSecBefReverse(nativeRef);
}

public static native double native_renderPosSecBefReverse(long nativeRef);

public int renderStage() {
  return native_renderStage(nativeRef);
}

public static native int native_renderStage(long nativeRef);

public int rendererId() {
  return native_rendererId(nativeRef);
}

public static native int native_rendererId(long nativeRef);

public void setEnableCgeCore(boolean enable) {
  native_setEnableCgeCore(nativeRef, enable);
}

public static native void native_setEnableCgeCore(long nativeRef, boolean enable);

public void setEnableTetris(boolean enable) {
  native_setEnableTetris(nativeRef, enable);
}

public static native void native_setEnableTetris(long nativeRef, boolean enable);

public double playPosSec() {
  return native_playPosSec(nativeRef);
}

public static native double native_playPosSec(long nativeRef);

public int targetFbo() {
  return native_targetFbo(nativeRef);
}

public static native int native_targetFbo(long nativeRef);

/**
 * The native double is autoboxed, so this Double is never null. position goes to native code with
 * no Java range check.
 */
public Double texturePts(int position) {
  return native_texturePts_getItem(nativeRef, position);
}

public static native double native_texturePts_getItem(long nativeRef, int position);

/**
 * The int is autoboxed, so the Integer is never null. position is passed on unchecked.
 */
public Integer textures(int position) {
  return native_textures_getItem(nativeRef, position);
}

public static native int native_textures_getItem(long nativeRef, int position);

/**
 * Reports the native textures count. No accessor here compares position against it.
 */
public int texturesSize() {
  return native_textures_size(nativeRef);
}

public static native int native_textures_size(long nativeRef);

/**
 * Reports the native widths count. widths(position) does not check position against it.
 */
public int widthsSize() {
  return native_widths_size(nativeRef);
}

public static native int native_widths_size(long nativeRef);

/**
 * The result is autoboxed and never null. position is passed on unchecked.
 */
public Integer widths(int position) {
  return native_widths_getItem(nativeRef, position);
}

public static native int native_widths_getItem(long nativeRef, int position);

public Integer heights(int position) {
  return native_heights_getItem(nativeRef, position);
}

public static native int native_heights_getItem(long nativeRef, int position);

public Double startTimes(int position) {
  return native_startTimes_getItem(nativeRef, position);
}

public static native double native_startTimes_getItem(long nativeRef, int position);

public Double durations(int position) {
  return native_durations_getItem(nativeRef, position);
}

public static native double native_durations_getItem(long nativeRef, int position);

public Integer trackIndices(int position) {
  return native_trackIndices_getItem(nativeRef, position);
}

public static native int native_trackIndices_getItem(long nativeRef, int position);

/**
 * Reports the native targetFbos count. This is separate from the single targetFbo() value.
 */
public int targetFbosSize() {
  return native_targetFbos_size(nativeRef);
}

public static native int native_targetFbos_size(long nativeRef);

/**
 * The result is autoboxed and never null. position is passed on unchecked.
 */
public Integer targetFbos(int position) {
  return native_targetFbos_getItem(nativeRef, position);
}

public static native int native_targetFbos_getItem(long nativeRef, int position);

public ExternalFilterRequest() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public ExternalFilterRequest(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * From Java this configuration can only be written. No getters are declared, so set values can
   * only be observed through native code or a clone.
   */
  final class ExternalFilterDataFormatConfigPrivate extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

public void setCpuDataHeight(int height) {
  native_setCpuDataHeight(nativeRef, height);
}

public static native void native_setCpuDataHeight(long nativeRef, int height);

public void setCpuDataWidth(int width) {
  native_setCpuDataWidth(nativeRef, width);
}

public static native void native_setCpuDataWidth(long nativeRef, int width);

public void setNotNeedFilterData(boolean notNeedFilterData) {
  native_setNotNeedFilterData(nativeRef, notNeedFilterData);
}

public static native void native_setNotNeedFilterData(long nativeRef, boolean notNeedFilterData);

public void setOutputType(int outputType) {
  native_setOutputType(nativeRef, outputType);
}

public static native void native_setOutputType(long nativeRef, int outputType);

@Override
public ExternalFilterDataFormatConfigPrivate clone() {
  return native_clone(nativeRef);
}

public static native ExternalFilterDataFormatConfigPrivate native_clone(long nativeRef);

public ExternalFilterDataFormatConfigPrivate() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public ExternalFilterDataFormatConfigPrivate(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * Only lifecycle methods are declared. No configuration value can be read or written from Java.
   */
  final class VideoEditorSessionConfig extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public VideoEditorSessionConfig clone() {
  return native_clone(nativeRef);
}

public static native VideoEditorSessionConfig native_clone(long nativeRef);

public VideoEditorSessionConfig() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public VideoEditorSessionConfig(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * assetPts is a long here, while the other pts values in this file are doubles.
   */
  final class TrackingTemplateData extends ModelBase {
    public long nativeRef;

    public long assetPts() {
      return native_assetPts(nativeRef);
    }

    public static native long native_assetPts(long nativeRef);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native void native_clear(long nativeRef);

    /**
     * The byte array comes directly from native code. Nothing on the Java side wraps or copies it.
     */
    public byte[] imageData() {
      return native_imageData(nativeRef);
    }

    public static native byte[] native_imageData(long nativeRef);

    public byte[] maskData() {
      return native_maskData(nativeRef);
    }

    public static native byte[] native_maskData(long nativeRef);

    @Override
    public TrackingTemplateData clone() {
      return native_clone(nativeRef);
    }

    public static native TrackingTemplateData native_clone(long nativeRef);

    public void setAssetPts(long v) {
      native_setAssetPts(nativeRef, v);
    }

    public static native void native_setAssetPts(long nativeRef, long v);

    /**
     * The array reference is handed to native code as passed, including null.
     */
    public void setImageData(byte[] v) {
      native_setImageData(nativeRef, v);
    }

    public static native void native_setImageData(long nativeRef, byte[] v);

    public void setMaskData(byte[] v) {
      native_setMaskData(nativeRef, v);
    }

    public static native void native_setMaskData(long nativeRef, byte[] v);

    public TrackingTemplateData() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public TrackingTemplateData(long ref) {
      nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();

    public static native void native_destroy(long nativeRef);

  }


  /**
   * Read-only from Java apart from clear(). Values are filled on the native side.
   */
  final class PreviewJankStats extends ModelBase {
    public long nativeRef;

    
public boolean isBigJank() {
  return native_isBigJank(nativeRef);
}

public static native boolean native_isBigJank(long nativeRef);

public double jankStutterTime() {
  return native_jankStutterTime(nativeRef);
}

public static native double native_jankStutterTime(long nativeRef);

public double jankTime() {
  return native_jankTime(nativeRef);
}

public static native double native_jankTime(long nativeRef);

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public PreviewJankStats clone() {
  return native_clone(nativeRef);
}

public static native PreviewJankStats native_clone(long nativeRef);

public double playbackPts() {
  return native_playbackPts(nativeRef);
}

public static native double native_playbackPts(long nativeRef);

public double previewTime() {
  return native_previewTime(nativeRef);
}

public static native double native_previewTime(long nativeRef);

public PreviewJankStats() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public PreviewJankStats(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * detail is the only field Java can set. The counts, rates and janks list are read-only here.
   */
  final class PrivatePreviewStutterStats extends ModelBase {
    public long nativeRef;

    
public int bigJankCount() {
  return native_bigJankCount(nativeRef);
}

public static native int native_bigJankCount(long nativeRef);

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

public String detail() {
  return native_detail(nativeRef);
}

public static native String native_detail(long nativeRef);

public void setDetail(String v) {
  native_setDetail(nativeRef, v);
}

public static native void native_setDetail(long nativeRef, String v);

@Override
public PrivatePreviewStutterStats clone() {
  return native_clone(nativeRef);
}

public static native PrivatePreviewStutterStats native_clone(long nativeRef);

public double previewTime() {
  return native_previewTime(nativeRef);
}

public static native double native_previewTime(long nativeRef);

public double stutter1() {
  return native_stutter1(nativeRef);
}

public static native double native_stutter1(long nativeRef);

public double stutter2() {
  return native_stutter2(nativeRef);
}

public static native double native_stutter2(long nativeRef);

public int normalJankCount() {
  return native_normalJankCount(nativeRef);
}

public static native int native_normalJankCount(long nativeRef);

public int janksSize() {
  return native_janks_size(nativeRef);
}

public static native int native_janks_size(long nativeRef);

/**
 * Each call returns a PreviewJankStats wrapper produced natively for that position. position is
 * not checked against janksSize() on the Java side.
 */
public PreviewJankStats janks(int position) {
  return native_janks_getItem(nativeRef, position);
}

public static native PreviewJankStats native_janks_getItem(long nativeRef, int position);

public double renderFps() {
  return native_renderFps(nativeRef);
}

public static native double native_renderFps(long nativeRef);

public PrivatePreviewStutterStats() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public PrivatePreviewStutterStats(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * operatingRate, profile and disableOperatingRateReason can be read back. Codec, type, speed and
   * support can only be written from Java.
   */
  final class EncodeAbility extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public EncodeAbility clone() {
  return native_clone(nativeRef);
}

public static native EncodeAbility native_clone(long nativeRef);

public int operatingRate() {
  return native_operatingRate(nativeRef);
}

public static native int native_operatingRate(long nativeRef);

public int profile() {
  return native_profile(nativeRef);
}

public static native int native_profile(long nativeRef);

public int disableOperatingRateReason() {
  return native_disableOperatingRateReason(nativeRef);
}

public static native int native_disableOperatingRateReason(long nativeRef);

public void setDisableOperatingRateReason(int reason) {
  native_setDisableOperatingRateReason(nativeRef, reason);
}

public static native void native_setDisableOperatingRateReason(long nativeRef, int reason);

public void setEncoderCodec(String v) {
  native_setEncoderCodec(nativeRef, v);
}

public static native void native_setEncoderCodec(long nativeRef, String v);

public void setEncoderType(String v) {
  native_setEncoderType(nativeRef, v);
}

public static native void native_setEncoderType(long nativeRef, String v);

public void setOperatingRate(int v) {
  native_setOperatingRate(nativeRef, v);
}

public static native void native_setOperatingRate(long nativeRef, int v);

public void setProfile(int v) {
  native_setProfile(nativeRef, v);
}

public static native void native_setProfile(long nativeRef, int v);

public void setSpeed(double v) {
  native_setSpeed(nativeRef, v);
}

public static native void native_setSpeed(long nativeRef, double v);

public void setSupport(boolean v) {
  native_setSupport(nativeRef, v);
}

public static native void native_setSupport(long nativeRef, boolean v);

public EncodeAbility() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public EncodeAbility(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * Abilities can only be replaced as a whole. No getter is declared.
   */
  final class EncodeAbilitiesArray extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public EncodeAbilitiesArray clone() {
  return native_clone(nativeRef);
}

public static native EncodeAbilitiesArray native_clone(long nativeRef);

/**
 * A null v throws NullPointerException at getArrayList(), before anything reaches native code.
 */
public void setAbilities(ImmutableArray<EncodeAbility> v) {
  native_setAbilities(nativeRef, v.getArrayList());
}

public static native void native_setAbilities(long nativeRef, ArrayList<EncodeAbility> v);

public EncodeAbilitiesArray() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public EncodeAbilitiesArray(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * The decodeSpeeds map can be read whole, queried by key, updated one entry at a time or
   * replaced as a whole.
   */
  final class DecodeAbility extends ModelBase {
    public long nativeRef;

    

public void clear() {
  native_clear(nativeRef);
}

public static native void native_clear(long nativeRef);

@Override
public DecodeAbility clone() {
  return native_clone(nativeRef);
}

public static native DecodeAbility native_clone(long nativeRef);

public String decodeType() {
  return native_decodeType(nativeRef);
}

public static native String native_decodeType(long nativeRef);

public String decodeCodec() {
  return native_decodeCodec(nativeRef);
}

public static native String native_decodeCodec(long nativeRef);

public int maxLongEdge() {
  return native_maxLongEdge(nativeRef);
}

public static native int native_maxLongEdge(long nativeRef);

/**
 * Each call wraps the map returned by native code in a new ImmutableMap.
 */
public ImmutableMap<Integer, Double> decodeSpeeds() {
  return new ImmutableMap<>(native_decodeSpeeds(nativeRef));
}

public static native Map<Integer, Double> native_decodeSpeeds(long nativeRef);

/**
 * decodeSpeedsGet returns a primitive double and cannot signal a missing key with null. This is
 * the separate presence test.
 */
public boolean decodeSpeedsContains(int key) {
  return native_decodeSpeeds_contains(nativeRef, key);
}

public static native boolean native_decodeSpeeds_contains(long nativeRef, int key);

/**
 * The result is a primitive double, so an absent key cannot come back as null.
 */
public double decodeSpeedsGet(int key) {
  return native_decodeSpeeds_get(nativeRef, key);
}

public static native double native_decodeSpeeds_get(long nativeRef, int key);

/**
 * Key and value are forwarded in one native call. The returned double comes straight from native
 * code.
 */
public double decodeSpeedsPut(int key, double v) {
  return native_decodeSpeeds_put(nativeRef, key, v);
}

public static native double native_decodeSpeeds_put(long nativeRef, int key, double v);

public int decodeSpeedsSize() {
  return native_decodeSpeeds_size(nativeRef);
}

public static native int native_decodeSpeeds_size(long nativeRef);

/**
 * A null v throws NullPointerException at getMap(), before the native call.
 */
public void setDecodeSpeeds(ImmutableMap<Integer, Double> v) {
  native_setDecodeSpeeds(nativeRef, v.getMap());
}

public static native void native_setDecodeSpeeds(long nativeRef, Map<Integer, Double> v);

public void setDecodeType(String v) {
  native_setDecodeType(nativeRef, v);
}

public static native void native_setDecodeType(long nativeRef, String v);

public void setDecodeCodec(String v) {
  native_setDecodeCodec(nativeRef, v);
}

public static native void native_setDecodeCodec(long nativeRef, String v);

public void setMaxLongEdge(int v) {
  native_setMaxLongEdge(nativeRef, v);
}

public static native void native_setMaxLongEdge(long nativeRef, int v);

public DecodeAbility() {
  nativeRef = native_create();
  NativeObjectManager.register(this, nativeRef);
}

public DecodeAbility(long ref) {
  nativeRef = ref;
  NativeObjectManager.register(this, nativeRef);
}

public final native long native_create();

public static native void native_destroy(long nativeRef);

      }


  /**
   * eventType, message and progress can each be read and written, and each one goes straight to
   * the native object.
   */
  final class VideoQualityEvaluateEvent extends ModelBase {
    public long nativeRef;

    public void clear() {
      native_clear(nativeRef);
    }

    public static native void native_clear(long nativeRef);

    @Override
    public VideoQualityEvaluateEvent clone() {
      return native_clone(nativeRef);
    }

    public static native VideoQualityEvaluateEvent native_clone(long nativeRef);

    public int eventType() {
      return native_eventType(nativeRef);
    }

    public static native int native_eventType(long nativeRef);

    public String message() {
      return native_message(nativeRef);
    }

    public static native String native_message(long nativeRef);

    public double progress() {
      return native_progress(nativeRef);
    }

    public static native double native_progress(long nativeRef);

    public void setEventType(int v) {
      native_setEventType(nativeRef, v);
    }

    public static native void native_setEventType(long nativeRef, int v);

    public void setMessage(String v) {
      native_setMessage(nativeRef, v);
    }

    public static native void native_setMessage(long nativeRef, String v);

    public void setProgress(double v) {
      native_setProgress(nativeRef, v);
    }

    public static native void native_setProgress(long nativeRef, double v);

    public VideoQualityEvaluateEvent() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public VideoQualityEvaluateEvent(long ref) {
      nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();

    public static native void native_destroy(long nativeRef);
  }


  /**
   * Only wideGamut can be set from Java. The id, size, texture and transform are read-only here.
   */
  final class AnimatedSubAssetExternalRequest extends ModelBase {
    public long nativeRef;

    public long assetId() {
      return native_assetId(nativeRef);
    }

    public static native long native_assetId(long nativeRef);

    /**
     * Returns an AssetTransformParam wrapper built by native code. It is not a Java-side field.
     */
    public AssetTransformParam assetTransform() {
      return native_assetTransform(nativeRef);
    }

    public static native AssetTransformParam native_assetTransform(long nativeRef);

    public void clear() {
      native_clear(nativeRef);
    }

    public static native void native_clear(long nativeRef);

    @Override
    public AnimatedSubAssetExternalRequest clone() {
      return native_clone(nativeRef);
    }

    public static native AnimatedSubAssetExternalRequest native_clone(long nativeRef);

    /**
     * This string id is separate from the numeric assetId().
     */
    public String externalAssetId() {
      return native_externalAssetId(nativeRef);
    }

    public static native String native_externalAssetId(long nativeRef);

    public int height() {
      return native_height(nativeRef);
    }

    public static native int native_height(long nativeRef);

    public void setWideGamut(boolean v) {
      native_setWideGamut(nativeRef, v);
    }

    public static native void native_setWideGamut(long nativeRef, boolean v);

    public int texture() {
      return native_texture(nativeRef);
    }

    public static native int native_texture(long nativeRef);

    public boolean wideGamut() {
      return native_wideGamut(nativeRef);
    }

    public static native boolean native_wideGamut(long nativeRef);

    public int width() {
      return native_width(nativeRef);
    }

    public static native int native_width(long nativeRef);

    public AnimatedSubAssetExternalRequest() {
      nativeRef = native_create();
      NativeObjectManager.register(this, nativeRef);
    }

    public AnimatedSubAssetExternalRequest(long ref) {
      nativeRef = ref;
      NativeObjectManager.register(this, nativeRef);
    }

    public final native long native_create();

    public static native void native_destroy(long nativeRef);

  }


}
