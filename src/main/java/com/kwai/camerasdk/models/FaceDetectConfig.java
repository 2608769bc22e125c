package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/*
 * 人脸识别算法配置
 */
public final class FaceDetectConfig extends
    GeneratedMessageLite<FaceDetectConfig, FaceDetectConfig.Builder> implements
    FaceDetectConfigOrBuilder {
  public FaceDetectConfig() {
    paramex_ = "";
  }
  public static final int MODE_FIELD_NUMBER = 1;
  public int mode_;
  /**
   * <code>.camerasdk.FaceDetectMode mode = 1;</code>
   * @return The enum numeric value on the wire for mode.
   */
  @Override
  public int getModeValue() {
    return mode_;
  }
  /**
   * <code>.camerasdk.FaceDetectMode mode = 1;</code>
   * @return The mode.
   */
  @Override
  public FaceDetectMode getMode() {
    FaceDetectMode result = FaceDetectMode.forNumber(mode_);
    return result == null ? FaceDetectMode.UNRECOGNIZED : result;
  }
  /**
   * <code>.camerasdk.FaceDetectMode mode = 1;</code>
   * @param value The enum numeric value on the wire for mode to set.
   */
  public final void setModeValue(int value) {
      mode_ = value;
  }
  /**
   * <code>.camerasdk.FaceDetectMode mode = 1;</code>
   * @param value The mode to set.
   */
  public final void setMode(FaceDetectMode value) {
    Objects.requireNonNull(value);
    mode_ = value.getNumber();
    
  }
  /**
   * <code>.camerasdk.FaceDetectMode mode = 1;</code>
   */
  public final void clearMode() {
    
    mode_ = 0;
  }

  public static final int MIN_FACE_SIZE_FIELD_NUMBER = 2;
  public float minFaceSize_;
  /**
   * <pre>
   * 重要参数，影响性能
   * 建议设置row*minFaceSize=240,row为短边分辨率(720/540),降低该值有助于提升检测速度和远距离人脸识别能力
   * FR :(0,3)
   * HD or below :(0,4) AI effects: (?,4) 
   * SD :(0,5)
   * </pre>
   *
   * <code>float min_face_size = 2;</code>
   * @return The minFaceSize.
   */
  @Override
  public float getMinFaceSize() {
    return minFaceSize_;
  }
  /**
   * <pre>
   * 重要参数，影响性能
   * 建议设置row*minFaceSize=240,row为短边分辨率(720/540),降低该值有助于提升检测速度和远距离人脸识别能力
   * FR :(0,3)
   * HD or below :(0,4) AI effects: (?,4) 
   * SD :(0,5)
   * </pre>
   *
   * <code>float min_face_size = 2;</code>
   * @param value The minFaceSize to set.
   */
  public final void setMinFaceSize(float value) {
    
    minFaceSize_ = value;
  }
  /**
   * <pre>
   * 重要参数，影响性能
   * 建议设置row*minFaceSize=240,row为短边分辨率(720/540),降低该值有助于提升检测速度和远距离人脸识别能力
   * FR :(0,3)
   * HD or below :(0,4) AI effects: (?,4) 
   * SD :(0,5)
   * </pre>
   *
   * <code>float min_face_size = 2;</code>
   */
  public final void clearMinFaceSize() {
    
    minFaceSize_ = 0F;
  }

  public static final int INTERVAL_FIELD_NUMBER = 3;
  public float interval_;
  /**
   * <pre>
   * 单次检测人脸的时间间隔，防止预览时连续检测耗cpu
   * 建议设置为0.2，如果效果匹配和自拍播放不够流畅，可以修改为0.1
   * 减慢值可以降低性能、提升检测速度和远距离人脸识别能力，增加分辨率值可以降低最小人脸size
   * </pre>
   *
   * <code>float interval = 3;</code>
   * @return The interval.
   */
  @Override
  public float getInterval() {
    return interval_;
  }
  /**
   * <pre>
   * 单次检测人脸的时间间隔，防止预览时连续检测耗cpu
   * 建议设置为0.2，如果效果匹配和自拍播放不够流畅，可以修改为0.1
   * 减慢值可以降低性能、提升检测速度和远距离人脸识别能力，增加分辨率值可以降低最小人脸size
   * </pre>
   *
   * <code>float interval = 3;</code>
   * @param value The interval to set.
   */
  public final void setInterval(float value) {
    
    interval_ = value;
  }
  /**
   * <pre>
   * 单次检测人脸的时间间隔，防止预览时连续检测耗cpu
   * 建议设置为0.2，如果效果匹配和自拍播放不够流畅，可以修改为0.1
   * 减慢值可以降低性能、提升检测速度和远距离人脸识别能力，增加分辨率值可以降低最小人脸size
   * </pre>
   *
   * <code>float interval = 3;</code>
   */
  public final void clearInterval() {
    
    interval_ = 0F;
  }

  public static final int FACE_CONFIDENCE_THRESHOLD_FIELD_NUMBER = 4;
  public float faceConfidenceThreshold_;
  /**
   * <pre>
   * 过滤人脸算法得分过低的人脸，误检滤除，人脸得分过高导致人脸不足时可以调整为负数，范围0~1
   * 建议设置为0.6f
   * </pre>
   *
   * <code>float face_confidence_threshold = 4;</code>
   * @return The faceConfidenceThreshold.
   */
  @Override
  public float getFaceConfidenceThreshold() {
    return faceConfidenceThreshold_;
  }
  /**
   * <pre>
   * 过滤人脸算法得分过低的人脸，误检滤除，人脸得分过高导致人脸不足时可以调整为负数，范围0~1
   * 建议设置为0.6f
   * </pre>
   *
   * <code>float face_confidence_threshold = 4;</code>
   * @param value The faceConfidenceThreshold to set.
   */
  public final void setFaceConfidenceThreshold(float value) {
    
    faceConfidenceThreshold_ = value;
  }
  /**
   * <pre>
   * 过滤人脸算法得分过低的人脸，误检滤除，人脸得分过高导致人脸不足时可以调整为负数，范围0~1
   * 建议设置为0.6f
   * </pre>
   *
   * <code>float face_confidence_threshold = 4;</code>
   */
  public final void clearFaceConfidenceThreshold() {
    
    faceConfidenceThreshold_ = 0F;
  }

  public static final int ONE_FACE_TRACKING_FIELD_NUMBER = 5;
  public boolean oneFaceTracking_;
  /**
   * <pre>
   * 是否只做单人脸追踪,人脸个数稳定且比较大，比如自拍可以调整为true,范围0~1
   * 建议设置为false
   * </pre>
   *
   * <code>bool one_face_tracking = 5;</code>
   * @return The oneFaceTracking.
   */
  @Override
  public boolean getOneFaceTracking() {
    return oneFaceTracking_;
  }
  /**
   * <pre>
   * 是否只做单人脸追踪,人脸个数稳定且比较大，比如自拍可以调整为true,范围0~1
   * 建议设置为false
   * </pre>
   *
   * <code>bool one_face_tracking = 5;</code>
   * @param value The oneFaceTracking to set.
   */
  public final void setOneFaceTracking(boolean value) {
    
    oneFaceTracking_ = value;
  }
  /**
   * <pre>
   * 是否只做单人脸追踪,人脸个数稳定且比较大，比如自拍可以调整为true,范围0~1
   * 建议设置为false
   * </pre>
   *
   * <code>bool one_face_tracking = 5;</code>
   */
  public final void clearOneFaceTracking() {
    
    oneFaceTracking_ = false;
  }

  public static final int DETECT_EAR_FIELD_NUMBER = 6;
  public boolean detectEar_;
  /**
   * <pre>
   * 是否识别耳朵，默认关闭
   * </pre>
   *
   * <code>bool detect_ear = 6;</code>
   * @return The detectEar.
   */
  @Override
  public boolean getDetectEar() {
    return detectEar_;
  }
  /**
   * <pre>
   * 是否识别耳朵，默认关闭
   * </pre>
   *
   * <code>bool detect_ear = 6;</code>
   * @param value The detectEar to set.
   */
  public final void setDetectEar(boolean value) {
    
    detectEar_ = value;
  }
  /**
   * <pre>
   * 是否识别耳朵，默认关闭
   * </pre>
   *
   * <code>bool detect_ear = 6;</code>
   */
  public final void clearDetectEar() {
    
    detectEar_ = false;
  }

  public static final int DETECT_EYEBALL_FIELD_NUMBER = 7;
  public boolean detectEyeball_;
  /**
   * <pre>
   * 是否识别眼球，默认关闭
   * </pre>
   *
   * <code>bool detect_eyeball = 7;</code>
   * @return The detectEyeball.
   */
  @Override
  public boolean getDetectEyeball() {
    return detectEyeball_;
  }
  /**
   * <pre>
   * 是否识别眼球，默认关闭
   * </pre>
   *
   * <code>bool detect_eyeball = 7;</code>
   * @param value The detectEyeball to set.
   */
  public final void setDetectEyeball(boolean value) {
    
    detectEyeball_ = value;
  }
  /**
   * <pre>
   * 是否识别眼球，默认关闭
   * </pre>
   *
   * <code>bool detect_eyeball = 7;</code>
   */
  public final void clearDetectEyeball() {
    
    detectEyeball_ = false;
  }

  public static final int DETECT_TONGUE_FIELD_NUMBER = 8;
  public boolean detectTongue_;
  /**
   * <pre>
   * 是否识别舌头，默认关闭
   * </pre>
   *
   * <code>bool detect_tongue = 8;</code>
   * @return The detectTongue.
   */
  @Override
  public boolean getDetectTongue() {
    return detectTongue_;
  }
  /**
   * <pre>
   * 是否识别舌头，默认关闭
   * </pre>
   *
   * <code>bool detect_tongue = 8;</code>
   * @param value The detectTongue to set.
   */
  public final void setDetectTongue(boolean value) {
    
    detectTongue_ = value;
  }
  /**
   * <pre>
   * 是否识别舌头，默认关闭
   * </pre>
   *
   * <code>bool detect_tongue = 8;</code>
   */
  public final void clearDetectTongue() {
    
    detectTongue_ = false;
  }

  public static final int USE_ROBUST3D_FIELD_NUMBER = 9;
  public boolean useRobust3D_;
  /**
   * <pre>
   * 是否启用稳定的3D人脸算法,默认关闭
   * </pre>
   *
   * <code>bool use_robust_3D = 9;</code>
   * @return The useRobust3D.
   */
  @Override
  public boolean getUseRobust3D() {
    return useRobust3D_;
  }
  /**
   * <pre>
   * 是否启用稳定的3D人脸算法,默认关闭
   * </pre>
   *
   * <code>bool use_robust_3D = 9;</code>
   * @param value The useRobust3D to set.
   */
  public final void setUseRobust3D(boolean value) {
    
    useRobust3D_ = value;
  }
  /**
   * <pre>
   * 是否启用稳定的3D人脸算法,默认关闭
   * </pre>
   *
   * <code>bool use_robust_3D = 9;</code>
   */
  public final void clearUseRobust3D() {
    
    useRobust3D_ = false;
  }

  public static final int PARAMEX_FIELD_NUMBER = 10;
  public String paramex_;
  /**
   * <pre>
   * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
   * candidateRatio=0.02;useHighPrecision=true;
   * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
   * </pre>
   *
   * <code>string paramex = 10 [json_name = "paramEx"];</code>
   * @return The paramex.
   */
  @Override
  public String getParamex() {
    return paramex_;
  }
  /**
   * <pre>
   * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
   * candidateRatio=0.02;useHighPrecision=true;
   * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
   * </pre>
   *
   * <code>string paramex = 10 [json_name = "paramEx"];</code>
   * @return The bytes for paramex.
   */
  @Override
  public ByteString
      getParamexBytes() {
    return ByteString.copyFromUtf8(paramex_);
  }
  /**
   * <pre>
   * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
   * candidateRatio=0.02;useHighPrecision=true;
   * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
   * </pre>
   *
   * <code>string paramex = 10 [json_name = "paramEx"];</code>
   * @param value The paramex to set.
   */
  public final void setParamex(
      String value) {
    Objects.requireNonNull(value);
  
    paramex_ = value;
  }
  /**
   * <pre>
   * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
   * candidateRatio=0.02;useHighPrecision=true;
   * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
   * </pre>
   *
   * <code>string paramex = 10 [json_name = "paramEx"];</code>
   */
  public final void clearParamex() {
    
    paramex_ = getDefaultInstance().getParamex();
  }
  /**
   * <pre>
   * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
   * candidateRatio=0.02;useHighPrecision=true;
   * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
   * </pre>
   *
   * <code>string paramex = 10 [json_name = "paramEx"];</code>
   * @param value The bytes for paramex to set.
   */
  public final void setParamexBytes(
      ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    checkByteStringIsUtf8(value);
    paramex_ = value.toStringUtf8();
    
  }

  public static final int USE_EXTRA_POINT_FIELD_NUMBER = 11;
  public boolean useExtraPoint_;
  /**
   * <pre>
   * 是否结合额头关键点优化眉毛位置, 或者用于输出额头关键点
   * 开启该参数后可以结合 setFaceforHead / addFaceforHead / detect_forehead 这几个接口使用
   * ditc 可以查看或者输出该关键点
   * (默认关闭)
   * </pre>
   *
   * <code>bool use_extra_point = 11;</code>
   * @return The useExtraPoint.
   */
  @Override
  public boolean getUseExtraPoint() {
    return useExtraPoint_;
  }
  /**
   * <pre>
   * 是否结合额头关键点优化眉毛位置, 或者用于输出额头关键点
   * 开启该参数后可以结合 setFaceforHead / addFaceforHead / detect_forehead 这几个接口使用
   * ditc 可以查看或者输出该关键点
   * (默认关闭)
   * </pre>
   *
   * <code>bool use_extra_point = 11;</code>
   * @param value The useExtraPoint to set.
   */
  public final void setUseExtraPoint(boolean value) {
    
    useExtraPoint_ = value;
  }
  /**
   * <pre>
   * 是否结合额头关键点优化眉毛位置, 或者用于输出额头关键点
   * 开启该参数后可以结合 setFaceforHead / addFaceforHead / detect_forehead 这几个接口使用
   * ditc 可以查看或者输出该关键点
   * (默认关闭)
   * </pre>
   *
   * <code>bool use_extra_point = 11;</code>
   */
  public final void clearUseExtraPoint() {
    
    useExtraPoint_ = false;
  }

  public static final int USE_FOREHEAD_FIELD_NUMBER = 12;
  public boolean useForehead_;
  /**
   * <pre>
   * 是否启用 forehead 算法，默认关闭
   * </pre>
   *
   * <code>bool use_forehead = 12;</code>
   * @return The useForehead.
   */
  @Override
  public boolean getUseForehead() {
    return useForehead_;
  }
  /**
   * <pre>
   * 是否启用 forehead 算法，默认关闭
   * </pre>
   *
   * <code>bool use_forehead = 12;</code>
   * @param value The useForehead to set.
   */
  public final void setUseForehead(boolean value) {
    
    useForehead_ = value;
  }
  /**
   * <pre>
   * 是否启用 forehead 算法，默认关闭
   * </pre>
   *
   * <code>bool use_forehead = 12;</code>
   */
  public final void clearUseForehead() {
    
    useForehead_ = false;
  }

  public static final int USE_MASK_FIELD_NUMBER = 13;
  public boolean useMask_;
  /**
   * <pre>
   * 是否启用 face mask算法, 默认关闭
   * MagicBeauty接口入参 H * W 会影响 mask 效果，同时依赖 GPU 处理性能，为了维持贴纸稳定性不建议修改
   * 算法配置（暂留口子，后续命令有需求才加）：
   * 1. 控制 mask 输出分辨率 H/W 之比，目前默认 0.75，可通过 "maskRatio=$value" type = string 控制；
   * 2. 算法 size 默认自适应，可通过 "detectMaskSize=$value" type = int 控制（dangerous!!）；
   * 3. 输出开关 "detectMask=$value" type = boolean 控制；
   * 4. 是否启用 mask 跟踪，可通过 "trackMask=$value" type = boolean 控制，默认关闭
   * </pre>
   *
   * <code>bool use_mask = 13;</code>
   * @return The useMask.
   */
  @Override
  public boolean getUseMask() {
    return useMask_;
  }
  /**
   * <pre>
   * 是否启用 face mask算法, 默认关闭
   * MagicBeauty接口入参 H * W 会影响 mask 效果，同时依赖 GPU 处理性能，为了维持贴纸稳定性不建议修改
   * 算法配置（暂留口子，后续命令有需求才加）：
   * 1. 控制 mask 输出分辨率 H/W 之比，目前默认 0.75，可通过 "maskRatio=$value" type = string 控制；
   * 2. 算法 size 默认自适应，可通过 "detectMaskSize=$value" type = int 控制（dangerous!!）；
   * 3. 输出开关 "detectMask=$value" type = boolean 控制；
   * 4. 是否启用 mask 跟踪，可通过 "trackMask=$value" type = boolean 控制，默认关闭
   * </pre>
   *
   * <code>bool use_mask = 13;</code>
   * @param value The useMask to set.
   */
  public final void setUseMask(boolean value) {
    
    useMask_ = value;
  }
  /**
   * <pre>
   * 是否启用 face mask算法, 默认关闭
   * MagicBeauty接口入参 H * W 会影响 mask 效果，同时依赖 GPU 处理性能，为了维持贴纸稳定性不建议修改
   * 算法配置（暂留口子，后续命令有需求才加）：
   * 1. 控制 mask 输出分辨率 H/W 之比，目前默认 0.75，可通过 "maskRatio=$value" type = string 控制；
   * 2. 算法 size 默认自适应，可通过 "detectMaskSize=$value" type = int 控制（dangerous!!）；
   * 3. 输出开关 "detectMask=$value" type = boolean 控制；
   * 4. 是否启用 mask 跟踪，可通过 "trackMask=$value" type = boolean 控制，默认关闭
   * </pre>
   *
   * <code>bool use_mask = 13;</code>
   */
  public final void clearUseMask() {
    
    useMask_ = false;
  }

  public static final int USE_OUTLINE_SMOOTH_FIELD_NUMBER = 14;
  public boolean useOutlineSmooth_;
  /**
   * <pre>
   * 是否启用 输出轮廓平滑人脸算法(当前只针对DU3D模式)
   * </pre>
   *
   * <code>bool use_outline_smooth = 14;</code>
   * @return The useOutlineSmooth.
   */
  @Override
  public boolean getUseOutlineSmooth() {
    return useOutlineSmooth_;
  }
  /**
   * <pre>
   * 是否启用 输出轮廓平滑人脸算法(当前只针对DU3D模式)
   * </pre>
   *
   * <code>bool use_outline_smooth = 14;</code>
   * @param value The useOutlineSmooth to set.
   */
  public final void setUseOutlineSmooth(boolean value) {
    
    useOutlineSmooth_ = value;
  }
  /**
   * <pre>
   * 是否启用 输出轮廓平滑人脸算法(当前只针对DU3D模式)
   * </pre>
   *
   * <code>bool use_outline_smooth = 14;</code>
   */
  public final void clearUseOutlineSmooth() {
    
    useOutlineSmooth_ = false;
  }

  public static final int USE_ADJUST_MODE_FIELD_NUMBER = 15;
  public int useAdjustMode_;
  /**
   * <pre>
   * 是否启用 appleFace算法
   * </pre>
   *
   * <code>int32 use_adjust_mode = 15;</code>
   * @return The useAdjustMode.
   */
  @Override
  public int getUseAdjustMode() {
    return useAdjustMode_;
  }
  /**
   * <pre>
   * 是否启用 appleFace算法
   * </pre>
   *
   * <code>int32 use_adjust_mode = 15;</code>
   * @param value The useAdjustMode to set.
   */
  public final void setUseAdjustMode(int value) {
    
    useAdjustMode_ = value;
  }
  /**
   * <pre>
   * 是否启用 appleFace算法
   * </pre>
   *
   * <code>int32 use_adjust_mode = 15;</code>
   */
  public final void clearUseAdjustMode() {
    
    useAdjustMode_ = 0;
  }

  public static final int DETECT_TOOTH_FIELD_NUMBER = 16;
  public boolean detectTooth_;
  /**
   * <pre>
   * 是否检测牙齿(相关功能需申请一键美妆项目,目前默认不支持)
   * </pre>
   *
   * <code>bool detect_tooth = 16;</code>
   * @return The detectTooth.
   */
  @Override
  public boolean getDetectTooth() {
    return detectTooth_;
  }
  /**
   * <pre>
   * 是否检测牙齿(相关功能需申请一键美妆项目,目前默认不支持)
   * </pre>
   *
   * <code>bool detect_tooth = 16;</code>
   * @param value The detectTooth to set.
   */
  public final void setDetectTooth(boolean value) {
    
    detectTooth_ = value;
  }
  /**
   * <pre>
   * 是否检测牙齿(相关功能需申请一键美妆项目,目前默认不支持)
   * </pre>
   *
   * <code>bool detect_tooth = 16;</code>
   */
  public final void clearDetectTooth() {
    
    detectTooth_ = false;
  }

  public static final int USE_NECK_FIELD_NUMBER = 17;
  public boolean useNeck_;
  /**
   * <pre>
   * 是否检测脖子
   * 开启后算法会在原基础上多检测脖子关键点，需结合js端contourConfigs参数控制，关掉
   * 需修改contourConfigs不启用脖子轮廓,且ptlegacy不启用非其他轮廓点,否则会报错
   * 启用后即使ptlegacy不启用脖子轮廓点，仍会进行计算
   * </pre>
   *
   * <code>bool use_neck = 17;</code>
   * @return The useNeck.
   */
  @Override
  public boolean getUseNeck() {
    return useNeck_;
  }
  /**
   * <pre>
   * 是否检测脖子
   * 开启后算法会在原基础上多检测脖子关键点，需结合js端contourConfigs参数控制，关掉
   * 需修改contourConfigs不启用脖子轮廓,且ptlegacy不启用非其他轮廓点,否则会报错
   * 启用后即使ptlegacy不启用脖子轮廓点，仍会进行计算
   * </pre>
   *
   * <code>bool use_neck = 17;</code>
   * @param value The useNeck to set.
   */
  public final void setUseNeck(boolean value) {
    
    useNeck_ = value;
  }
  /**
   * <pre>
   * 是否检测脖子
   * 开启后算法会在原基础上多检测脖子关键点，需结合js端contourConfigs参数控制，关掉
   * 需修改contourConfigs不启用脖子轮廓,且ptlegacy不启用非其他轮廓点,否则会报错
   * 启用后即使ptlegacy不启用脖子轮廓点，仍会进行计算
   * </pre>
   *
   * <code>bool use_neck = 17;</code>
   */
  public final void clearUseNeck() {
    
    useNeck_ = false;
  }

  public static final int DOWNGRADE_FIELD_NUMBER = 18;
  public int downgrade_;
  /**
   * <pre>
   * 算法降级功能，性能不足是降级
   * 0 未开启
   * 1 开启
   * </pre>
   *
   * <code>int32 downgrade = 18;</code>
   * @return The downgrade.
   */
  @Override
  public int getDowngrade() {
    return downgrade_;
  }
  /**
   * <pre>
   * 算法降级功能，性能不足是降级
   * 0 未开启
   * 1 开启
   * </pre>
   *
   * <code>int32 downgrade = 18;</code>
   * @param value The downgrade to set.
   */
  public final void setDowngrade(int value) {
    
    downgrade_ = value;
  }
  /**
   * <pre>
   * 算法降级功能，性能不足是降级
   * 0 未开启
   * 1 开启
   * </pre>
   *
   * <code>int32 downgrade = 18;</code>
   */
  public final void clearDowngrade() {
    
    downgrade_ = 0;
  }

  public static final int USE_IMAGE_TRACK_FIELD_NUMBER = 19;
  public int useImageTrack_;
  /**
   * <pre>
   * 是否启用IMAGE_TRACK 模式
   * </pre>
   *
   * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
   * @return The enum numeric value on the wire for useImageTrack.
   */
  @Override
  public int getUseImageTrackValue() {
    return useImageTrack_;
  }
  /**
   * <pre>
   * 是否启用IMAGE_TRACK 模式
   * </pre>
   *
   * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
   * @return The useImageTrack.
   */
  @Override
  public FaceTrackMode getUseImageTrack() {
    FaceTrackMode result = FaceTrackMode.forNumber(useImageTrack_);
    return result == null ? FaceTrackMode.UNRECOGNIZED : result;
  }
  /**
   * <pre>
   * 是否启用IMAGE_TRACK 模式
   * </pre>
   *
   * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
   * @param value The enum numeric value on the wire for useImageTrack to set.
   */
  public final void setUseImageTrackValue(int value) {
      useImageTrack_ = value;
  }
  /**
   * <pre>
   * 是否启用IMAGE_TRACK 模式
   * </pre>
   *
   * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
   * @param value The useImageTrack to set.
   */
  public final void setUseImageTrack(FaceTrackMode value) {
    Objects.requireNonNull(value);
    useImageTrack_ = value.getNumber();
    
  }
  /**
   * <pre>
   * 是否启用IMAGE_TRACK 模式
   * </pre>
   *
   * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
   */
  public final void clearUseImageTrack() {
    
    useImageTrack_ = 0;
  }

  public static final int OFF_LANDMARKS_FIELD_NUMBER = 20;
  public int offLandmarks_;
  /**
   * <pre>
   * 是否禁用关键点计算(美妆单独引擎场景使用)
   * 0 默认，开启关键点计算
   * 1 关闭关键点计算
   * 禁用关键点计算后，getFacesForJS 无法获取有效的 face，但是功能模块还是正常可以使用
   * </pre>
   *
   * <code>int32 off_landmarks = 20;</code>
   * @return The offLandmarks.
   */
  @Override
  public int getOffLandmarks() {
    return offLandmarks_;
  }
  /**
   * <pre>
   * 是否禁用关键点计算(美妆单独引擎场景使用)
   * 0 默认，开启关键点计算
   * 1 关闭关键点计算
   * 禁用关键点计算后，getFacesForJS 无法获取有效的 face，但是功能模块还是正常可以使用
   * </pre>
   *
   * <code>int32 off_landmarks = 20;</code>
   * @param value The offLandmarks to set.
   */
  public final void setOffLandmarks(int value) {
    
    offLandmarks_ = value;
  }
  /**
   * <pre>
   * 是否禁用关键点计算(美妆单独引擎场景使用)
   * 0 默认，开启关键点计算
   * 1 关闭关键点计算
   * 禁用关键点计算后，getFacesForJS 无法获取有效的 face，但是功能模块还是正常可以使用
   * </pre>
   *
   * <code>int32 off_landmarks = 20;</code>
   */
  public final void clearOffLandmarks() {
    
    offLandmarks_ = 0;
  }

  public static FaceDetectConfig parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static FaceDetectConfig parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceDetectConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FaceDetectConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceDetectConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static FaceDetectConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static FaceDetectConfig parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FaceDetectConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FaceDetectConfig parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static FaceDetectConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static FaceDetectConfig parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static FaceDetectConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(FaceDetectConfig prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.kwai.camerasdk.models.FaceDetectConfig}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        FaceDetectConfig, Builder> implements
      FaceDetectConfigOrBuilder {
    // Construct using com.kwai.camerasdk.models.FaceDetectConfig.newBuilder()
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.camerasdk.FaceDetectMode mode = 1;</code>
     * @return The enum numeric value on the wire for mode.
     */
    @Override
    public int getModeValue() {
      return instance.getModeValue();
    }
    /**
     * <code>.camerasdk.FaceDetectMode mode = 1;</code>
     * @param value The enum numeric value on the wire for mode to set.
     * @return This builder for chaining.
     */
    public Builder setModeValue(int value) {
      copyOnWrite();
      instance.setModeValue(value);
      return this;
    }
    /**
     * <code>.camerasdk.FaceDetectMode mode = 1;</code>
     * @return The mode.
     */
    @Override
    public FaceDetectMode getMode() {
      return instance.getMode();
    }
    /**
     * <code>.camerasdk.FaceDetectMode mode = 1;</code>
     * @param value The mode to set.
     * @return This builder for chaining.
     */
    public Builder setMode(FaceDetectMode value) {
      copyOnWrite();
      instance.setMode(value);
      return this;
    }
    /**
     * <code>.camerasdk.FaceDetectMode mode = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMode() {
      copyOnWrite();
      instance.clearMode();
      return this;
    }

    /**
     * <pre>
     * 重要参数，影响性能
     * 建议设置row*minFaceSize=240,row为短边分辨率(720/540),降低该值有助于提升检测速度和远距离人脸识别能力
     * FR :(0,3)
     * HD or below :(0,4) AI effects: (?,4) 
     * SD :(0,5)
     * </pre>
     *
     * <code>float min_face_size = 2;</code>
     * @return The minFaceSize.
     */
    @Override
    public float getMinFaceSize() {
      return instance.getMinFaceSize();
    }
    /**
     * <pre>
     * 重要参数，影响性能
     * 建议设置row*minFaceSize=240,row为短边分辨率(720/540),降低该值有助于提升检测速度和远距离人脸识别能力
     * FR :(0,3)
     * HD or below :(0,4) AI effects: (?,4) 
     * SD :(0,5)
     * </pre>
     *
     * <code>float min_face_size = 2;</code>
     * @param value The minFaceSize to set.
     * @return This builder for chaining.
     */
    public Builder setMinFaceSize(float value) {
      copyOnWrite();
      instance.setMinFaceSize(value);
      return this;
    }
    /**
     * <pre>
     * 重要参数，影响性能
     * 建议设置row*minFaceSize=240,row为短边分辨率(720/540),降低该值有助于提升检测速度和远距离人脸识别能力
     * FR :(0,3)
     * HD or below :(0,4) AI effects: (?,4) 
     * SD :(0,5)
     * </pre>
     *
     * <code>float min_face_size = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMinFaceSize() {
      copyOnWrite();
      instance.clearMinFaceSize();
      return this;
    }

    /**
     * <pre>
     * 单次检测人脸的时间间隔，防止预览时连续检测耗cpu
     * 建议设置为0.2，如果效果匹配和自拍播放不够流畅，可以修改为0.1
     * 减慢值可以降低性能、提升检测速度和远距离人脸识别能力，增加分辨率值可以降低最小人脸size
     * </pre>
     *
     * <code>float interval = 3;</code>
     * @return The interval.
     */
    @Override
    public float getInterval() {
      return instance.getInterval();
    }
    /**
     * <pre>
     * 单次检测人脸的时间间隔，防止预览时连续检测耗cpu
     * 建议设置为0.2，如果效果匹配和自拍播放不够流畅，可以修改为0.1
     * 减慢值可以降低性能、提升检测速度和远距离人脸识别能力，增加分辨率值可以降低最小人脸size
     * </pre>
     *
     * <code>float interval = 3;</code>
     * @param value The interval to set.
     * @return This builder for chaining.
     */
    public Builder setInterval(float value) {
      copyOnWrite();
      instance.setInterval(value);
      return this;
    }
    /**
     * <pre>
     * 单次检测人脸的时间间隔，防止预览时连续检测耗cpu
     * 建议设置为0.2，如果效果匹配和自拍播放不够流畅，可以修改为0.1
     * 减慢值可以降低性能、提升检测速度和远距离人脸识别能力，增加分辨率值可以降低最小人脸size
     * </pre>
     *
     * <code>float interval = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearInterval() {
      copyOnWrite();
      instance.clearInterval();
      return this;
    }

    /**
     * <pre>
     * 过滤人脸算法得分过低的人脸，误检滤除，人脸得分过高导致人脸不足时可以调整为负数，范围0~1
     * 建议设置为0.6f
     * </pre>
     *
     * <code>float face_confidence_threshold = 4;</code>
     * @return The faceConfidenceThreshold.
     */
    @Override
    public float getFaceConfidenceThreshold() {
      return instance.getFaceConfidenceThreshold();
    }
    /**
     * <pre>
     * 过滤人脸算法得分过低的人脸，误检滤除，人脸得分过高导致人脸不足时可以调整为负数，范围0~1
     * 建议设置为0.6f
     * </pre>
     *
     * <code>float face_confidence_threshold = 4;</code>
     * @param value The faceConfidenceThreshold to set.
     * @return This builder for chaining.
     */
    public Builder setFaceConfidenceThreshold(float value) {
      copyOnWrite();
      instance.setFaceConfidenceThreshold(value);
      return this;
    }
    /**
     * <pre>
     * 过滤人脸算法得分过低的人脸，误检滤除，人脸得分过高导致人脸不足时可以调整为负数，范围0~1
     * 建议设置为0.6f
     * </pre>
     *
     * <code>float face_confidence_threshold = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearFaceConfidenceThreshold() {
      copyOnWrite();
      instance.clearFaceConfidenceThreshold();
      return this;
    }

    /**
     * <pre>
     * 是否只做单人脸追踪,人脸个数稳定且比较大，比如自拍可以调整为true,范围0~1
     * 建议设置为false
     * </pre>
     *
     * <code>bool one_face_tracking = 5;</code>
     * @return The oneFaceTracking.
     */
    @Override
    public boolean getOneFaceTracking() {
      return instance.getOneFaceTracking();
    }
    /**
     * <pre>
     * 是否只做单人脸追踪,人脸个数稳定且比较大，比如自拍可以调整为true,范围0~1
     * 建议设置为false
     * </pre>
     *
     * <code>bool one_face_tracking = 5;</code>
     * @param value The oneFaceTracking to set.
     * @return This builder for chaining.
     */
    public Builder setOneFaceTracking(boolean value) {
      copyOnWrite();
      instance.setOneFaceTracking(value);
      return this;
    }
    /**
     * <pre>
     * 是否只做单人脸追踪,人脸个数稳定且比较大，比如自拍可以调整为true,范围0~1
     * 建议设置为false
     * </pre>
     *
     * <code>bool one_face_tracking = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearOneFaceTracking() {
      copyOnWrite();
      instance.clearOneFaceTracking();
      return this;
    }

    /**
     * <pre>
     * 是否识别耳朵，默认关闭
     * </pre>
     *
     * <code>bool detect_ear = 6;</code>
     * @return The detectEar.
     */
    @Override
    public boolean getDetectEar() {
      return instance.getDetectEar();
    }
    /**
     * <pre>
     * 是否识别耳朵，默认关闭
     * </pre>
     *
     * <code>bool detect_ear = 6;</code>
     * @param value The detectEar to set.
     * @return This builder for chaining.
     */
    public Builder setDetectEar(boolean value) {
      copyOnWrite();
      instance.setDetectEar(value);
      return this;
    }
    /**
     * <pre>
     * 是否识别耳朵，默认关闭
     * </pre>
     *
     * <code>bool detect_ear = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearDetectEar() {
      copyOnWrite();
      instance.clearDetectEar();
      return this;
    }

    /**
     * <pre>
     * 是否识别眼球，默认关闭
     * </pre>
     *
     * <code>bool detect_eyeball = 7;</code>
     * @return The detectEyeball.
     */
    @Override
    public boolean getDetectEyeball() {
      return instance.getDetectEyeball();
    }
    /**
     * <pre>
     * 是否识别眼球，默认关闭
     * </pre>
     *
     * <code>bool detect_eyeball = 7;</code>
     * @param value The detectEyeball to set.
     * @return This builder for chaining.
     */
    public Builder setDetectEyeball(boolean value) {
      copyOnWrite();
      instance.setDetectEyeball(value);
      return this;
    }
    /**
     * <pre>
     * 是否识别眼球，默认关闭
     * </pre>
     *
     * <code>bool detect_eyeball = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearDetectEyeball() {
      copyOnWrite();
      instance.clearDetectEyeball();
      return this;
    }

    /**
     * <pre>
     * 是否识别舌头，默认关闭
     * </pre>
     *
     * <code>bool detect_tongue = 8;</code>
     * @return The detectTongue.
     */
    @Override
    public boolean getDetectTongue() {
      return instance.getDetectTongue();
    }
    /**
     * <pre>
     * 是否识别舌头，默认关闭
     * </pre>
     *
     * <code>bool detect_tongue = 8;</code>
     * @param value The detectTongue to set.
     * @return This builder for chaining.
     */
    public Builder setDetectTongue(boolean value) {
      copyOnWrite();
      instance.setDetectTongue(value);
      return this;
    }
    /**
     * <pre>
     * 是否识别舌头，默认关闭
     * </pre>
     *
     * <code>bool detect_tongue = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearDetectTongue() {
      copyOnWrite();
      instance.clearDetectTongue();
      return this;
    }

    /**
     * <pre>
     * 是否启用稳定的3D人脸算法,默认关闭
     * </pre>
     *
     * <code>bool use_robust_3D = 9;</code>
     * @return The useRobust3D.
     */
    @Override
    public boolean getUseRobust3D() {
      return instance.getUseRobust3D();
    }
    /**
     * <pre>
     * 是否启用稳定的3D人脸算法,默认关闭
     * </pre>
     *
     * <code>bool use_robust_3D = 9;</code>
     * @param value The useRobust3D to set.
     * @return This builder for chaining.
     */
    public Builder setUseRobust3D(boolean value) {
      copyOnWrite();
      instance.setUseRobust3D(value);
      return this;
    }
    /**
     * <pre>
     * 是否启用稳定的3D人脸算法,默认关闭
     * </pre>
     *
     * <code>bool use_robust_3D = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseRobust3D() {
      copyOnWrite();
      instance.clearUseRobust3D();
      return this;
    }

    /**
     * <pre>
     * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
     * candidateRatio=0.02;useHighPrecision=true;
     * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
     * </pre>
     *
     * <code>string paramex = 10 [json_name = "paramEx"];</code>
     * @return The paramex.
     */
    @Override
    public String getParamex() {
      return instance.getParamex();
    }
    /**
     * <pre>
     * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
     * candidateRatio=0.02;useHighPrecision=true;
     * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
     * </pre>
     *
     * <code>string paramex = 10 [json_name = "paramEx"];</code>
     * @return The bytes for paramex.
     */
    @Override
    public ByteString
        getParamexBytes() {
      return instance.getParamexBytes();
    }
    /**
     * <pre>
     * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
     * candidateRatio=0.02;useHighPrecision=true;
     * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
     * </pre>
     *
     * <code>string paramex = 10 [json_name = "paramEx"];</code>
     * @param value The paramex to set.
     * @return This builder for chaining.
     */
    public Builder setParamex(
        String value) {
      copyOnWrite();
      instance.setParamex(value);
      return this;
    }
    /**
     * <pre>
     * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
     * candidateRatio=0.02;useHighPrecision=true;
     * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
     * </pre>
     *
     * <code>string paramex = 10 [json_name = "paramEx"];</code>
     * @return This builder for chaining.
     */
    public Builder clearParamex() {
      copyOnWrite();
      instance.clearParamex();
      return this;
    }
    /**
     * <pre>
     * 额外传入的参数，支持push,格式为"name1=xx;name2=xx,..."
     * candidateRatio=0.02;useHighPrecision=true;
     * 可以通过传入"yuvSrc=1"打开内部保存的检测输入的yuv图像，保存在/sdcard/DCIM/dumpInput.yuv
     * </pre>
     *
     * <code>string paramex = 10 [json_name = "paramEx"];</code>
     * @param value The bytes for paramex to set.
     * @return This builder for chaining.
     */
    public Builder setParamexBytes(
        ByteString value) {
      copyOnWrite();
      instance.setParamexBytes(value);
      return this;
    }

    /**
     * <pre>
     * 是否结合额头关键点优化眉毛位置, 或者用于输出额头关键点
     * 开启该参数后可以结合 setFaceforHead / addFaceforHead / detect_forehead 这几个接口使用
     * ditc 可以查看或者输出该关键点
     * (默认关闭)
     * </pre>
     *
     * <code>bool use_extra_point = 11;</code>
     * @return The useExtraPoint.
     */
    @Override
    public boolean getUseExtraPoint() {
      return instance.getUseExtraPoint();
    }
    /**
     * <pre>
     * 是否结合额头关键点优化眉毛位置, 或者用于输出额头关键点
     * 开启该参数后可以结合 setFaceforHead / addFaceforHead / detect_forehead 这几个接口使用
     * ditc 可以查看或者输出该关键点
     * (默认关闭)
     * </pre>
     *
     * <code>bool use_extra_point = 11;</code>
     * @param value The useExtraPoint to set.
     * @return This builder for chaining.
     */
    public Builder setUseExtraPoint(boolean value) {
      copyOnWrite();
      instance.setUseExtraPoint(value);
      return this;
    }
    /**
     * <pre>
     * 是否结合额头关键点优化眉毛位置, 或者用于输出额头关键点
     * 开启该参数后可以结合 setFaceforHead / addFaceforHead / detect_forehead 这几个接口使用
     * ditc 可以查看或者输出该关键点
     * (默认关闭)
     * </pre>
     *
     * <code>bool use_extra_point = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseExtraPoint() {
      copyOnWrite();
      instance.clearUseExtraPoint();
      return this;
    }

    /**
     * <pre>
     * 是否启用 forehead 算法，默认关闭
     * </pre>
     *
     * <code>bool use_forehead = 12;</code>
     * @return The useForehead.
     */
    @Override
    public boolean getUseForehead() {
      return instance.getUseForehead();
    }
    /**
     * <pre>
     * 是否启用 forehead 算法，默认关闭
     * </pre>
     *
     * <code>bool use_forehead = 12;</code>
     * @param value The useForehead to set.
     * @return This builder for chaining.
     */
    public Builder setUseForehead(boolean value) {
      copyOnWrite();
      instance.setUseForehead(value);
      return this;
    }
    /**
     * <pre>
     * 是否启用 forehead 算法，默认关闭
     * </pre>
     *
     * <code>bool use_forehead = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseForehead() {
      copyOnWrite();
      instance.clearUseForehead();
      return this;
    }

    /**
     * <pre>
     * 是否启用 face mask算法, 默认关闭
     * MagicBeauty接口入参 H * W 会影响 mask 效果，同时依赖 GPU 处理性能，为了维持贴纸稳定性不建议修改
     * 算法配置（暂留口子，后续命令有需求才加）：
     * 1. 控制 mask 输出分辨率 H/W 之比，目前默认 0.75，可通过 "maskRatio=$value" type = string 控制；
     * 2. 算法 size 默认自适应，可通过 "detectMaskSize=$value" type = int 控制（dangerous!!）；
     * 3. 输出开关 "detectMask=$value" type = boolean 控制；
     * 4. 是否启用 mask 跟踪，可通过 "trackMask=$value" type = boolean 控制，默认关闭
     * </pre>
     *
     * <code>bool use_mask = 13;</code>
     * @return The useMask.
     */
    @Override
    public boolean getUseMask() {
      return instance.getUseMask();
    }
    /**
     * <pre>
     * 是否启用 face mask算法, 默认关闭
     * MagicBeauty接口入参 H * W 会影响 mask 效果，同时依赖 GPU 处理性能，为了维持贴纸稳定性不建议修改
     * 算法配置（暂留口子，后续命令有需求才加）：
     * 1. 控制 mask 输出分辨率 H/W 之比，目前默认 0.75，可通过 "maskRatio=$value" type = string 控制；
     * 2. 算法 size 默认自适应，可通过 "detectMaskSize=$value" type = int 控制（dangerous!!）；
     * 3. 输出开关 "detectMask=$value" type = boolean 控制；
     * 4. 是否启用 mask 跟踪，可通过 "trackMask=$value" type = boolean 控制，默认关闭
     * </pre>
     *
     * <code>bool use_mask = 13;</code>
     * @param value The useMask to set.
     * @return This builder for chaining.
     */
    public Builder setUseMask(boolean value) {
      copyOnWrite();
      instance.setUseMask(value);
      return this;
    }
    /**
     * <pre>
     * 是否启用 face mask算法, 默认关闭
     * MagicBeauty接口入参 H * W 会影响 mask 效果，同时依赖 GPU 处理性能，为了维持贴纸稳定性不建议修改
     * 算法配置（暂留口子，后续命令有需求才加）：
     * 1. 控制 mask 输出分辨率 H/W 之比，目前默认 0.75，可通过 "maskRatio=$value" type = string 控制；
     * 2. 算法 size 默认自适应，可通过 "detectMaskSize=$value" type = int 控制（dangerous!!）；
     * 3. 输出开关 "detectMask=$value" type = boolean 控制；
     * 4. 是否启用 mask 跟踪，可通过 "trackMask=$value" type = boolean 控制，默认关闭
     * </pre>
     *
     * <code>bool use_mask = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseMask() {
      copyOnWrite();
      instance.clearUseMask();
      return this;
    }

    /**
     * <pre>
     * 是否启用 输出轮廓平滑人脸算法(当前只针对DU3D模式)
     * </pre>
     *
     * <code>bool use_outline_smooth = 14;</code>
     * @return The useOutlineSmooth.
     */
    @Override
    public boolean getUseOutlineSmooth() {
      return instance.getUseOutlineSmooth();
    }
    /**
     * <pre>
     * 是否启用 输出轮廓平滑人脸算法(当前只针对DU3D模式)
     * </pre>
     *
     * <code>bool use_outline_smooth = 14;</code>
     * @param value The useOutlineSmooth to set.
     * @return This builder for chaining.
     */
    public Builder setUseOutlineSmooth(boolean value) {
      copyOnWrite();
      instance.setUseOutlineSmooth(value);
      return this;
    }
    /**
     * <pre>
     * 是否启用 输出轮廓平滑人脸算法(当前只针对DU3D模式)
     * </pre>
     *
     * <code>bool use_outline_smooth = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseOutlineSmooth() {
      copyOnWrite();
      instance.clearUseOutlineSmooth();
      return this;
    }

    /**
     * <pre>
     * 是否启用 appleFace算法
     * </pre>
     *
     * <code>int32 use_adjust_mode = 15;</code>
     * @return The useAdjustMode.
     */
    @Override
    public int getUseAdjustMode() {
      return instance.getUseAdjustMode();
    }
    /**
     * <pre>
     * 是否启用 appleFace算法
     * </pre>
     *
     * <code>int32 use_adjust_mode = 15;</code>
     * @param value The useAdjustMode to set.
     * @return This builder for chaining.
     */
    public Builder setUseAdjustMode(int value) {
      copyOnWrite();
      instance.setUseAdjustMode(value);
      return this;
    }
    /**
     * <pre>
     * 是否启用 appleFace算法
     * </pre>
     *
     * <code>int32 use_adjust_mode = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseAdjustMode() {
      copyOnWrite();
      instance.clearUseAdjustMode();
      return this;
    }

    /**
     * <pre>
     * 是否检测牙齿(相关功能需申请一键美妆项目,目前默认不支持)
     * </pre>
     *
     * <code>bool detect_tooth = 16;</code>
     * @return The detectTooth.
     */
    @Override
    public boolean getDetectTooth() {
      return instance.getDetectTooth();
    }
    /**
     * <pre>
     * 是否检测牙齿(相关功能需申请一键美妆项目,目前默认不支持)
     * </pre>
     *
     * <code>bool detect_tooth = 16;</code>
     * @param value The detectTooth to set.
     * @return This builder for chaining.
     */
    public Builder setDetectTooth(boolean value) {
      copyOnWrite();
      instance.setDetectTooth(value);
      return this;
    }
    /**
     * <pre>
     * 是否检测牙齿(相关功能需申请一键美妆项目,目前默认不支持)
     * </pre>
     *
     * <code>bool detect_tooth = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearDetectTooth() {
      copyOnWrite();
      instance.clearDetectTooth();
      return this;
    }

    /**
     * <pre>
     * 是否检测脖子
     * 开启后算法会在原基础上多检测脖子关键点，需结合js端contourConfigs参数控制，关掉
     * 需修改contourConfigs不启用脖子轮廓,且ptlegacy不启用非其他轮廓点,否则会报错
     * 启用后即使ptlegacy不启用脖子轮廓点，仍会进行计算
     * </pre>
     *
     * <code>bool use_neck = 17;</code>
     * @return The useNeck.
     */
    @Override
    public boolean getUseNeck() {
      return instance.getUseNeck();
    }
    /**
     * <pre>
     * 是否检测脖子
     * 开启后算法会在原基础上多检测脖子关键点，需结合js端contourConfigs参数控制，关掉
     * 需修改contourConfigs不启用脖子轮廓,且ptlegacy不启用非其他轮廓点,否则会报错
     * 启用后即使ptlegacy不启用脖子轮廓点，仍会进行计算
     * </pre>
     *
     * <code>bool use_neck = 17;</code>
     * @param value The useNeck to set.
     * @return This builder for chaining.
     */
    public Builder setUseNeck(boolean value) {
      copyOnWrite();
      instance.setUseNeck(value);
      return this;
    }
    /**
     * <pre>
     * 是否检测脖子
     * 开启后算法会在原基础上多检测脖子关键点，需结合js端contourConfigs参数控制，关掉
     * 需修改contourConfigs不启用脖子轮廓,且ptlegacy不启用非其他轮廓点,否则会报错
     * 启用后即使ptlegacy不启用脖子轮廓点，仍会进行计算
     * </pre>
     *
     * <code>bool use_neck = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseNeck() {
      copyOnWrite();
      instance.clearUseNeck();
      return this;
    }

    /**
     * <pre>
     * 算法降级功能，性能不足是降级
     * 0 未开启
     * 1 开启
     * </pre>
     *
     * <code>int32 downgrade = 18;</code>
     * @return The downgrade.
     */
    @Override
    public int getDowngrade() {
      return instance.getDowngrade();
    }
    /**
     * <pre>
     * 算法降级功能，性能不足是降级
     * 0 未开启
     * 1 开启
     * </pre>
     *
     * <code>int32 downgrade = 18;</code>
     * @param value The downgrade to set.
     * @return This builder for chaining.
     */
    public Builder setDowngrade(int value) {
      copyOnWrite();
      instance.setDowngrade(value);
      return this;
    }
    /**
     * <pre>
     * 算法降级功能，性能不足是降级
     * 0 未开启
     * 1 开启
     * </pre>
     *
     * <code>int32 downgrade = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearDowngrade() {
      copyOnWrite();
      instance.clearDowngrade();
      return this;
    }

    /**
     * <pre>
     * 是否启用IMAGE_TRACK 模式
     * </pre>
     *
     * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
     * @return The enum numeric value on the wire for useImageTrack.
     */
    @Override
    public int getUseImageTrackValue() {
      return instance.getUseImageTrackValue();
    }
    /**
     * <pre>
     * 是否启用IMAGE_TRACK 模式
     * </pre>
     *
     * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
     * @param value The enum numeric value on the wire for useImageTrack to set.
     * @return This builder for chaining.
     */
    public Builder setUseImageTrackValue(int value) {
      copyOnWrite();
      instance.setUseImageTrackValue(value);
      return this;
    }
    /**
     * <pre>
     * 是否启用IMAGE_TRACK 模式
     * </pre>
     *
     * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
     * @return The useImageTrack.
     */
    @Override
    public FaceTrackMode getUseImageTrack() {
      return instance.getUseImageTrack();
    }
    /**
     * <pre>
     * 是否启用IMAGE_TRACK 模式
     * </pre>
     *
     * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
     * @param value The useImageTrack to set.
     * @return This builder for chaining.
     */
    public Builder setUseImageTrack(FaceTrackMode value) {
      copyOnWrite();
      instance.setUseImageTrack(value);
      return this;
    }
    /**
     * <pre>
     * 是否启用IMAGE_TRACK 模式
     * </pre>
     *
     * <code>.camerasdk.FaceTrackMode use_image_track = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearUseImageTrack() {
      copyOnWrite();
      instance.clearUseImageTrack();
      return this;
    }

    /**
     * <pre>
     * 是否禁用关键点计算(美妆单独引擎场景使用)
     * 0 默认，开启关键点计算
     * 1 关闭关键点计算
     * 禁用关键点计算后，getFacesForJS 无法获取有效的 face，但是功能模块还是正常可以使用
     * </pre>
     *
     * <code>int32 off_landmarks = 20;</code>
     * @return The offLandmarks.
     */
    @Override
    public int getOffLandmarks() {
      return instance.getOffLandmarks();
    }
    /**
     * <pre>
     * 是否禁用关键点计算(美妆单独引擎场景使用)
     * 0 默认，开启关键点计算
     * 1 关闭关键点计算
     * 禁用关键点计算后，getFacesForJS 无法获取有效的 face，但是功能模块还是正常可以使用
     * </pre>
     *
     * <code>int32 off_landmarks = 20;</code>
     * @param value The offLandmarks to set.
     * @return This builder for chaining.
     */
    public Builder setOffLandmarks(int value) {
      copyOnWrite();
      instance.setOffLandmarks(value);
      return this;
    }
    /**
     * <pre>
     * 是否禁用关键点计算(美妆单独引擎场景使用)
     * 0 默认，开启关键点计算
     * 1 关闭关键点计算
     * 禁用关键点计算后，getFacesForJS 无法获取有效的 face，但是功能模块还是正常可以使用
     * </pre>
     *
     * <code>int32 off_landmarks = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearOffLandmarks() {
      copyOnWrite();
      instance.clearOffLandmarks();
      return this;
    }

  }
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  @java.lang.Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FaceDetectConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "mode_",
            "minFaceSize_",
            "interval_",
            "faceConfidenceThreshold_",
            "oneFaceTracking_",
            "detectEar_",
            "detectEyeball_",
            "detectTongue_",
            "useRobust3D_",
            "paramex_",
            "useExtraPoint_",
            "useForehead_",
            "useMask_",
            "useOutlineSmooth_",
            "useAdjustMode_",
            "detectTooth_",
            "useNeck_",
            "downgrade_",
            "useImageTrack_",
            "offLandmarks_",
          };
          String info =
              "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\f\u0002\u0001" +
              "\u0003\u0001\u0004\u0001\u0005\u0007\u0006\u0007\u0007\u0007\b\u0007\t\u0007" +
              "\n\u0208\u000b\u0007\f\u0007\r\u0007\u000e\u0007\u000f\u0004\u0010\u0007\u0011" +
              "\u0007\u0012\u0004\u0013\f\u0014\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<FaceDetectConfig> parser = PARSER;
        if (parser == null) {
          synchronized (FaceDetectConfig.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<FaceDetectConfig>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  public static final FaceDetectConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FaceDetectConfig();
    GeneratedMessageLite.registerDefaultInstance(
      FaceDetectConfig.class, DEFAULT_INSTANCE);
  }

  public static FaceDetectConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static volatile com.google.protobuf.Parser<FaceDetectConfig> PARSER;

  public static com.google.protobuf.Parser<FaceDetectConfig> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
