/*
 * Holds the integer codes that an RTC engine layer exchanges with its callers. These include ids
 * for engine calls and callbacks, and value sets for audio, video, channel, network, recording and
 * logging options, states, warnings and errors. Each set is a nested annotation type whose int
 * members are implicitly public, static and final, so code reads them as
 * RtcEngineConstants.SetName.member. All sets but one carry @Retention(SOURCE), so the compiler
 * drops the annotation and nothing at run time checks that an int belongs to the set it is tagged
 * with. Every value is a compile-time constant, which Java inlines into each class that uses it.
 */
package com.kwai.video.krtc.rtcengine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Declares only static constants and nested annotation types, so the class holds no state and is
 * never needed as an instance. Because each value is inlined at compile time, changing a number
 * here reaches other classes only after they are recompiled; an old build keeps the old number.
 */
public class RtcEngineConstants {

  /**
   * Default source ids are plain constants outside any annotation set: the camera default is 1 and
   * the media projection default is 10000, so the two defaults differ.
   */
  public static final int RtcEngineDefaultCameraSourceId = 1;
  public static final int RtcEngineDefaultMediaProjectionSourceId = 10000;

  /**
   * Scene ids are a separate number from the source ids above, and nothing in this class links the
   * default scene id of 100 to either default source id.
   */
  public static final int RtcEngineDefaultSceneId = 100;

  // Rtc Engine Interface Id

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineInterfaceId {

    /**
     * Ids for engine calls. kRtcEngineBegin and kRtcEngineEnd bound the range from 6000 to 6999.
     * Every id listed below lies between 6006 and 6354, inside that range, and no two share a
     * value. The declaration order is not numeric, so before adding an id, search the whole set
     * for the number rather than taking the next value after a neighbour.
     */
    int kRtcEngineBegin = 6000;

    int kRtcEngineEnd = 6999;

    /**
     * Add and remove handler take adjacent ids, 6006 and 6007, as do most enable and disable or
     * mute and unmute pairs below. The rule is not universal, so check each pair rather than
     * deriving one id from the other.
     */
    int kRtcEngineAddHandler = 6006;

    int kRtcEngineRemoveHandler = 6007;

    int kRtcEngineAdjustRecordingVolume = 6011;

    int kRtcEngineAdjustPlaybackVolume = 6012;

    int kRtcEngineEnableAudioVolumeIndication = 6014;

    int kRtcEngineDisableAudioVolumeIndication = 6015;

    int kRtcEngineEnableLocalAudio = 6016;

    int kRtcEngineDisableLocalAudio = 6017;

    int kRtcEngineMuteLocalAudioStream = 6018;

    int kRtcEngineUnmuteLocalAudioStream = 6019;

    int kRtcEngineEnableLocalAudioComfortableNoise = 6022;

    int kRtcEngineDisableLocalAudioComfortableNoise = 6023;

    int kRtcEngineMuteRemoteAudioStream = 6024;

    int kRtcEngineUnmuteRemoteAudioStream = 6025;

    int kRtcEngineEnableNoiseSuppression = 6034;

    int kRtcEngineDisableNoiseSuppression = 6035;

    int kRtcEngineEnableRequestAudioFocus = 6036;

    int kRtcEngineDisableRequestAudioFocus = 6037;

    int kRtcEngineEnableDenoise = 6038;

    int kRtcEngineDisableDenoise = 6039;

    int kRtcEngineEnableVideo = 6040;

    int kRtcEngineDisableVideo = 6041;

    int kRtcEngineEnableLocalVideo = 6042;

    int kRtcEngineDisableLocalVideo = 6043;

    int kRtcEngineSetVideoEncoderConfiguration = 6044;

    int kRtcEngineMuteLocalVideoStream = 6045;

    int kRtcEngineUnmuteLocalVideoStream = 6046;

    int kRtcEngineMuteRemoteVideoStream = 6047;

    int kRtcEngineUnmuteRemoteVideoStream = 6048;

    int kRtcEngineSetDefaultMuteAllRemoteVideoStreams = 6051;

    int kRtcEngineSetDefaultUnmuteAllRemoteVideoStreams = 6052;

    int kRtcEngineSubscribeRemoteVideoStream = 6055;

    int kRtcEngineUnsubscribeRemoteVideoStream = 6056;

    /**
     * The speaker mute pair sits at 6030 and 6031, numerically among the earlier audio ids, even
     * though it is declared after the video subscription ids at 6055 and 6056.
     */
    int kRtcEngineMuteSpeaker = 6030;

    int kRtcEngineUnmuteSpeaker = 6031;

    int kRtcEngineJoinChannel = 6068;

    int kRtcEngineLeaveChannel = 6069;

    int kRtcEngineStartPushImage = 6071;

    int kRtcEngineStopPushImage = 6072;

    int kRtcEngineRegisterMediaFrameObserver = 6102;

    int kRtcEngineEnableExternalRawAudioSource = 6103;

    int kRtcEngineDisableExternalRawAudioSource = 6104;

    int kRtcEngineSetExternalRawVideoSource = 6107;

    int kRtcEngineUpdateAudioMixingLocalIndex = 6130;

    int kRtcEnginePauseAudioMixing = 6132;

    int kRtcEngineResumeAudioMixing = 6133;

    int kRtcEngineAdjustAudioMixingVolume = 6134;

    int kRtcEngineAdjustAudioMixingPlayoutVolume = 6135;

    int kRtcEngineAdjustAudioMixingPublishVolume = 6136;

    int kRtcEngineMuteAudioMixing = 6137;

    int kRtcEngineUnmuteAudioMixing = 6138;

    int kRtcEngineSetAudioMixingPosition = 6141;

    int kRtcEngineSetAudioMixingPitch = 6142;

    /**
     * Stop audio mixing is 6131, inside the 6130 to 6142 audio mixing block, while start audio
     * mixing below is 6334, far outside it. Range checks on this block therefore do not cover the
     * start call.
     */
    int kRtcEngineStopAudioMixing = 6131;

    int kRtcEnginePlayAudioEffect = 6146;

    int kRtcEngineSetAudioEffectsVolume = 6157;

    int kRtcEnginePauseAllEffects = 6150;

    int kRtcEngineResumeAllEffects = 6151;

    int kRtcEngineStopAllAudioEffects = 6152;

    int kRtcEngineStartAudioMixing = 6334;

    int kRtcEngineStartPlayAudio = 6161;

    int kRtcEnginePauseAllPlayAudio = 6162;

    int kRtcEngineResumeAllPlayAudio = 6163;

    int kRtcEngineClearAllPlayAudio = 6165;

    int kRtcEngineStopPlayAudio = 6167;

    int kRtcEngineStartFileStream = 6168;

    int kRtcEngineStopFileStream = 6169;

    int kRtcEnginePauseFileStream = 6170;

    int kRtcEngineResumeFileStream = 6171;

    int kRtcEngineSeekFileStreamToMs = 6172;

    int kRtcEngineIsFileStreamStarted = 6173;

    int kRtcEngineStartAudioRecording = 6174;

    int kRtcEngineStopAudioRecording = 6177;

    int kRtcEngineSendStreamMessage = 6179;

    int kRtcEngineOnScreencastStopped = 6186;

    int kRtcEngineStartVideoRecording = 6196;

    int kRtcEngineStopVideoRecording = 6199;

    int kRtcEnginePauseVideoRecording = 6201;

    int kRtcEngineResumeVideoRecording = 6202;

    /**
     * The pair is reversed against the usual pattern: kRtcEnginePause is 6204 and kRtcEngineResume
     * is 6203.
     */
    int kRtcEnginePause = 6204;

    int kRtcEngineResume = 6203;

    int kRtcEngineSetParameters = 6230;

    int kRtcEngineRegisterQosCallback = 6231;

    int kRtcEngineEnableInEarMonitoring = 6115;

    int kRtcEngineDisableInEarMonitoring = 6116;

    int kRtcEngineEnableSpeakerphone = 6112;

    int kRtcEngineDisableSpeakerphone = 6113;

    int kRtcEngineSetLocalVoiceChanger = 6118;

    int kRtcEngineSetLocalVoiceReverbPreset = 6119;

    int kRtcEngineSetAudioVoiceRoleOption = 6120;

    int kRtcEngineUpdateLayoutAndResolutionForSceneWithMainSource = 6346;

    int kRtcEngineSetWallClockTime = 6284;

    int kRtcEngineSetVideoMixOutputMode = 6289;

    int kRtcEngineSetLiveStreamVideoEncodeParam = 6288;

    int kRtcEngineInputImageToSource = 6300;

    int kRtcEngineEnableVideoMix = 6273;

    int kRtcEngineDisableVideoMix = 6274;

    int kRtcEngineGetNetworkQualityScore = 6277;

    int kRtcEngineSetProperty = 6278;

    /**
     * The two property setters take consecutive ids, 6278 and 6279, and they are distinct calls
     * even though their names differ only by the trailing digit.
     */
    int kRtcEngineSetProperty2 = 6279;

    int kRtcEngineIsSupportHeadphoneMonitor = 6281;

    int kRtcEngineSetMuteRemote = 6282;

    int kRtcEngineRejoinChannel = 6283;

    int kRtcEnginePostReceivedSignalingMessage = 6285;

    int kRtcEngineSetVideoMixType = 6286;

    int kRtcEngineSwitchVoicePartyBusinessScene = 6287;

    int kRtcEngineCreateScene = 6295;

    int kRtcEngineDestroyScene = 6296;

    int kRtcEngineSetAsMainSourceOfScene = 6297;

    int kRtcEngineSetSceneSourceMixMode = 6298;

    int kRtcEngineRestoreVideoEncoderConfiguration = 6299;

    int kRtcEngineSetVideoMonitorFrequency = 6294;

    int kRtcEngineEnableForceTransferData = 6305;

    int kRtcEngineDisableForceTransferData = 6306;

    int kRtcEngineEnableDeepDenoise = 6308;

    int kRtcEngineSetDeepDenoiseModelPath = 6307;

    int kRtcEngineDisableDeepDenoise = 6333;

    int kRtcEngineEnableVideoInnerMix = 6290;

    int kRtcEngineEnableReplaceImageInnerMix = 6292;

    int kRtcEngineDisableVideoInnerMix = 6291;

    int kRtcEngineDisableReplaceImageInnerMix = 6293;

    int kRtcEngineSendStreamMessageV3 = 6318;

    int kRtcEngineSetCaeModelPath = 6321;

    int kRtcEngineEnableCaeProcess = 6322;

    int kRtcEngineDisableCaeProcess = 6323;

    int kRtcEngineSetDeepAECModelPath = 6324;

    int kRtcEngineEnableDeepAEC = 6325;

    int kRtcEngineDisableDeepAEC = 6326;

    int kRtcEngineUpdateAudioJsonConfig = 6327;

    int kRtcEngineStartMixRemoteAndLocalAudio = 6316;

    int kRtcEngineStopMixRemoteAndLocalAudio = 6317;

    int kRtcEngineEnableStreamInCalculateAvgAmplitude = 6329;

    int kRtcEngineDisableStreamInCalculateAvgAmplitude = 6330;

    /**
     * Single Set ids such as this one (6343) are separate from the Enable (6329) and Disable
     * (6330) pair with the same name stem. The same applies to the Set variants at 6337 to 6344,
     * so each form needs its own id at a call site.
     */
    int kRtcEngineSetEnableStreamInCalculateAvgAmplitude = 6343;

    int kRtcEngineSetEnableReplaceImageInnerMix = 6342;

    int kRtcEngineSetEnableInnerMix = 6344;

    int kRtcEngineSetEnableSpeakerInputAEC = 6340;

    int kRtcEngineEnableSpeakerInputAEC = 6301;

    int kRtcEngineDisableSpeakerInputAEC = 6302;

    int kRtcEngineEnableUsingBuiltinMic = 6303;

    int kRtcEngineDisableUsingBuiltinMic = 6304;

    /**
     * kRtcEngineSetUsingBuiltinMic at 6339 stands apart from the Enable (6303) and Disable (6304)
     * pair of the same stem, following the same split as the other Set ids.
     */
    int kRtcEngineSetUsingBuiltinMic = 6339;

    int kRtcEngineSetMuteSpeaker = 6341;

    int kRtcEngineMuteLocalVideoStreamWithContent = 6353;

    int kRtcEngineSetMuteLocalVideoStream = 6348;

    int kRtcEngineSetEncodeDebugInfoKey = 6345;

    int kRtcEngineGetSignalMessageInfo = 6328;

    int kRtcEngineSummaryQosInfo = 6331;

    int kRtcEngineUnregisterQosCallback = 6332;

    int kRtcEngineUnmuteFromCurrentMuteParams = 6350;

    int kRtcEngineStartScreenRecordVideoRecording = 6351;

    int kRtcEngineStopScreenRecordVideoRecording = 6352;

    int kRtcEngineUnmuteLocalVideoStreamWithContent = 6354;

    int kRtcEngineSetEnableDeepDenoise = 6337;

    int kRtcEngineSetEnableDeepAudioInpainting = 6338;

    int kRtcEngineSetCaptureSizeToDebugInfo = 6335;

    int kRtcEngineSetPreviewSizeToDebugInfo = 6336;

    int kRtcEngineSetEnableRecordAutoResume = 6313;

    int kRtcEngineAddAudioBypassDataObserver = 6311;

    int kRtcEngineRemoveAllAudioBypassDataObserver = 6312;

    int kRtcEngineSetCommentStreamId = 6314;

    int kRtcEngineSetCommentStreamAudioPts = 6315;

    int kRtcEngineResetPlayAudio = 6310;

    int kRtcEngineSetPlayAudioVolume = 6309;

    int kRtcEngineSetMuteRemoteVideoStreams = 6349;

    int kRtcEngineSetMuteRemoteAudioStreams = 6347;

    int kRtcEngineSetKtpModelPath = 6319;

    int kRtcEngineSetKtpRtcModelPath = 6320;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineCallbackId {

    /**
     * Ids for callbacks from the engine. They occupy 5006 to 5046, below kRtcEngineBegin, so no
     * callback id falls inside the 6000 to 6999 range of call ids. The values are distinct but not
     * in declaration order; for example, the local audio mixing state change is 5006 even though
     * it is declared fifth.
     */
    int kRtcEngineOnWarning = 5011;

    int kRtcEngineOnError = 5012;

    int kRtcEngineOnJoinChannelSuccess = 5013;

    int kRtcEngineOnLeaveChannel = 5014;

    int kRtcEngineOnLocalAudioMixingStateChanged = 5006;

    int kRtcEngineOnAudioRouteChanged = 5020;

    int kRtcEngineOnUserJoined = 5016;

    int kRtcEngineOnUserOffline = 5017;

    int kRtcEngineOnReceiveStreamMessage = 5022;

    int kRtcEngineOnConnectionLost = 5025;

    int kRtcEngineOnConnectionStateChanged = 5026;

    int kRtcEngineOnRemoteAudioMute = 5032;

    int kRtcEngineOnNetworkQuality = 5035;

    int kRtcEngineOnMediaServerInfo = 5036;

    int kRtcEngineOnPlayAudioFinished = 5037;

    int kRtcEngineOnAudioEffectStateChanged = 5038;

    int kRtcEngineOnFileStreamStatus = 5039;

    int kRtcEngineOnAudioRecordStateChange = 5040;

    int kRtcEngineOnAudioRecordFinished = 5041;

    int kRtcEngineOnAudioRecordFinishedWithQos = 5042;

    int kRtcEngineOnVideoSizeChanged = 5043;

    int kRtcEngineOnVideoMixTypeChanged = 5044;

    int kRtcEngineOnNotifyWithChannelId = 5045;

    int kRtcEngineOnVideoRecordStateChanged = 5046;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface NotificationType {
    /**
     * Notification codes come in groups: 1009 for a successful audio device start, 2002 to 2006
     * for other audio device events, and 2017 to 2020 for phone call states. The value 2002 also
     * appears in KWAryaErrorCode with another meaning, so a bare number cannot be read without
     * knowing which set it came from.
     */
    int kNotificationTypeAudioDeviceStartSucceed = 1009;

    int kNotificationTypeAudioDeviceStartFailed = 2002;

    int kNotificationTypeAudioDeviceInterruptAudioEffect = 2003;

    int kNotificationTypeAudioDeviceBluetoothNewConnect = 2004;

    int kNotificationTypeAudioDeviceHasInterrupted = 2005;

    int kNotificationTypeAudioDeviceHasInterruptEnd = 2006;

    int kNotificationTypePhoneCallStateDialing = 2017;

    int kNotificationTypePhoneCallStateIncoming = 2018;

    int kNotificationTypePhoneCallStateConnected = 2019;

    int kNotificationTypePhoneCallStateDisconnected = 2020;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface VideoResolutionLevel {

    /**
     * Levels are indexes from 0 to 5 that rise with the picture height in each name, so a larger
     * value names a taller resolution. The value is an index, not a pixel count: 720P is 4, not
     * 720.
     */
    int kVideoResolutionLevel180P = 0;

    int kVideoResolutionLevel270P = 1;

    int kVideoResolutionLevel360P = 2;

    int kVideoResolutionLevel540P = 3;

    int kVideoResolutionLevel720P = 4;

    int kVideoResolutionLevel1080P = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioScenario {
    /**
     * Only two scenarios exist; 0 is the default, so an int field left at Java's zero default
     * already selects it.
     */
    int kAudioScenarioDefault = 0;
    int kAudioScenarioGameStreaming = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface KWAryaAudioCodecProfile {

    /**
     * LC AAC is 0 and HE AAC is 1, so a zero default selects the LC profile.
     */
    int KWAryaAudioCodecProfileLCAAC = 0;

    int KWAryaAudioCodecProfileHEAAC = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface KWAryaAudioSampleRate {

    /**
     * Unlike most sets here, each member's value is the sample rate itself in Hz, so a member can
     * be passed wherever a raw rate is expected, and a raw rate outside these four is not a
     * member.
     */
    int KWAryaAudioSampleRate16000 = 16000;

    int KWAryaAudioSampleRate32000 = 32000;

    int KWAryaAudioSampleRate44100 = 44100;

    int KWAryaAudioSampleRate48000 = 48000;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface KWAryaVideoCodecProfile {

    /**
     * 66, 77 and 100 are the profile_idc numbers that H.264 assigns to the Baseline, Main and High
     * profiles. They are therefore not contiguous indexes, and a new profile must use its standard
     * number.
     */
    int KWAryaVideoCodecProfileBaseline = 66;

    int KWAryaVideoCodecProfileMain = 77;

    int KWAryaVideoCodecProfileHigh = 100;
  }

  // Rtc Engine Class
  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioProfile {

    /**
     * Each stereo variant follows its mono counterpart by one: standard music is 1 and its stereo
     * form is 2, high quality music is 3 and its stereo form is 4. Speech at 0 has no stereo
     * variant.
     */
    int kAudioProfileSpeechDefault = 0;

    int kAudioProfileMusicStandard = 1;

    int kAudioProfileMusicStandardStereo = 2;

    int kAudioProfileMusicHighQuality = 3;

    int kAudioProfileMusicHighQualityStereo = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioEffectErrorCode {

    /**
     * Codes 0 to 4 follow the same order and name stems as RtcEngineAudioPlayError and
     * AudioMixErrorCode below, so the three sets agree numerically for these five members.
     */
    int kAudioEffectNoError = 0;

    int kAudioEffectErrorUnknown = 1;

    int kAudioEffectErrorNotSupported = 2;

    int kAudioEffectErrorIo = 3;

    int kAudioEffectErrorMalformed = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioEffectStateCode {

    /**
     * The effect state is kept apart from the error code set above. Both sets use 0 for their
     * first member, kAudioEffectStarted and kAudioEffectNoError, so a 0 needs its set to be read
     * correctly.
     */
    int kAudioEffectStarted = 0;

    int kAudioEffectFinished = 1;

    int kAudioEffectError = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioPlayError {

    /**
     * Matches the effect error codes for 0 to 4 and adds 5 for a busy audio device.
     */
    int kAudioPlayNoError = 0;

    int kAudioPlayErrorUnknown = 1;

    int kAudioPlayErrorNotSupported = 2;

    int kAudioPlayErrorIo = 3;

    int kAudioPlayErrorMalformed = 4;

    int kAudioPlayErrorAudioDeviceBusy = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioRecordingErrorCode {

    /**
     * Here a busy audio device is 4, while RtcEngineAudioPlayError uses 5 for the same name stem,
     * so device busy has different numbers in different sets and values cannot be copied across
     * them.
     */
    int kAudioRecordingErrorOK = 0;

    int kAudioRecordingErrorTooFrequentCall = 1;

    int kAudioRecordingErrorInterruptedEOF = 2;

    int kAudioRecordingErrorCanNotOpen = 3;

    int kAudioRecordingAudioDeviceBusy = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioRecordingStateCode {

    /**
     * Recording is 0, paused 1, stopped 2 and failed 3, which is the same numbering AudioMixState
     * uses for playing, paused, stopped and failed.
     */
    int kAudioRecordingStateRecording = 0;

    int kAudioRecordingStatePaused = 1;

    int kAudioRecordingStateStopped = 2;

    int kAudioRecordingStateFailed = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioBypassDataOptions {

    /**
     * The only option is 1, and 0 is not a member, so a zero-initialized value names no option
     * here.
     */
    int kRtcEngineAudioBypassDataWithAEC = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineKtvRole {

    /**
     * Singer is 0 and audience is 1, so a zero default means singer.
     */
    int RtcEngineKtvRoleSinger = 0;

    int RtcEngineKtvRoleAudience = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioMixingMode {

    /**
     * Background music mode is 0 and KTV mode is 1.
     */
    int RtcEngineAudioMixingModeBgm = 0;

    int RtcEngineAudioMixingModeKtv = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineDirectorMixMethod {

    /**
     * CPU is 0 and GPU is 1, so a zero default picks CPU mixing.
     */
    int RtcEngineDirectorMixMethodByCpu = 0;

    int RtcEngineDirectorMixMethodByGpu = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineDirectorMixMode {

    /**
     * Numbering starts at 1, so 0, which is Java's default for an int field, matches no mode; set
     * a mode explicitly rather than relying on the default.
     */
    int RtcEngineDirectorMixModeHidden = 1;

    int RtcEngineDirectorMixModeFit = 2;

    int RtcEngineDirectorMixModeFill = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineVideoMixType {

    /**
     * Five mix types, numbered 0 to 4 without gaps; single is the zero default.
     */
    int RtcEngineVideoMixTypeSingle = 0;

    int RtcEngineVideoMixTypeOverlay = 1;

    int RtcEngineVideoMixTypeSideBySide = 2;

    int RtcEngineVideoMixTypeExternalSource = 3;

    int RtcEngineVideoMixTypeDirector = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineDirectorOutputMode {

    /**
     * Three output modes from 0 to 2; not allowing black is the zero default.
     */
    int RtcEngineDirectorOutputModeNotAllowBlack = 0;

    int RtcEngineDirectorOutputModeAllowBlack = 1;

    int RtcEngineDirectorOutputModeAllowPartialBlackOnly = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioRouting {
    /**
     * Unknown is -1, named routes run from 0 to 7 without gaps, and the built-in mic stands alone
     * at 20, leaving 8 to 19 unused. Code that indexes an array by route must handle both -1 and
     * 20.
     */
    int kRtcEngineAudioRoutingUnknown = -1;
    int kRtcEngineAudioRoutingHeadset = 0;
    int kRtcEngineAudioRoutingEarpiece = 1;
    int kRtcEngineAudioRoutingHeadsetNoMic = 2;
    int kRtcEngineAudioRoutingSpeakerphone = 3;
    int kRtcEngineAudioRoutingLoudspeaker = 4;
    int kRtcEngineAudioRoutingHeadsetBluetooth = 5;
    int kRtcEngineAudioRoutingUsb = 6;
    int kRtcEngineAudioRoutingHdmi = 7;
    int kRtcEngineAudioRouterBuiltinMic = 20;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioRouteType {
    /**
     * Output is 0 and input is 1.
     */
    int kRtcEngineAudioRouteOutput = 0;
    int kRtcEngineAudioRouteInput = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioOutputType {
    /**
     * These numbers differ from RtcEngineAudioRouting: speaker is 1 here, while speakerphone is 3
     * and loudspeaker 4 there. Convert between the two sets by name, never by passing the int
     * across.
     */
    int kRtcEngineAudioOutputTypeAuto = 0;
    int kRtcEngineAudioOutputTypeSpeaker = 1;
    int kRtcEngineAudioOutputTypeReceiver = 2;
    int kRtcEngineAudioOutputTypeLine = 3;
    int kRtcEngineAudioOutputTypeUSB = 4;
    int kRtcEngineAudioOutputTypeBluetooth = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineChannelProfile {
    /**
     * Default is 0 and None is 4, so "none" is not the zero value; a zero-initialized field means
     * the default profile.
     */
    int kRtcEngineChannelProfileDefault = 0;

    int kRtcEngineChannelProfileLive = 1;

    int kRtcEngineChannelProfileRTC = 2;

    int kRtcEngineChannelProfileGame = 3;

    int kRtcEngineChannelProfileNone = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineRawAudioOperationMode {
    /**
     * These are plain values, not bit flags: read-write is 2, while OR-ing read-only (0) with
     * write-only (1) gives 1. Compare with equality, not masks.
     */
    int kRtcEngineRawAudioOperationModeReadOnly = 0;
    int kRtcEngineRawAudioOperationModeWriteOnly = 1;
    int kRtcEngineRawAudioOperationModeReadWrite = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineStreamFallbackOptions {
    /**
     * Three fallback options from 0 to 2; fallback is disabled at the zero default.
     */
    int kRtcEngineStreamFallbackOptionDisabled = 0;
    int kRtcEngineStreamFallbackOptionVideoStreamLow = 1;
    int kRtcEngineStreamFallbackOptionAudioOnly = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineRemoteVideoStreamType {
    /**
     * The high stream is 0 and the low stream is 1.
     */
    int kRtcEngineRemoteVideoStreamTypeHigh = 0;
    int kRtcEngineRemoteVideoStreamTypeLow = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAudioLowDelayMode {
    /**
     * Normal is 0 and accelerate is 1.
     */
    int kRtcEngineAudioLowDelayModeNormal = 0;
    int kRtcEngineAudioLowDelayModeAccelerate = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineAgcMode {
    /**
     * Default (0) is a third value beside enable (1) and disable (2), so a boolean cannot carry
     * this mode without losing the default.
     */
    int kRtcEngineAgcModeDefault = 0;
    int kRtcEngineAgcModeEnable = 1;
    int kRtcEngineAgcModeDisable = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineHowlingMode {
    /**
     * Three levels from 0 to 2: no processing, detection only, and suppression.
     */
    int kRtcEngineHowlingModeNoProcess = 0;
    int kRtcEngineHowlingModeDetectOnly = 1;
    int kRtcEngineHowlingModeSuppress = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface PropertyFlag {

    /**
     * The values are sequential, not bits: writing to debug info is 0, so the flags cannot be
     * OR-ed together, and 0 is a real choice rather than "no flag".
     */
    int kPropertyFlagWriteToDebugInfo = 0;

    int kPropertyFlagWriteToQos = 1;

    int kPropertyFlagWriteToPrivKey = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineVoicePartyBusinessScene {
    /**
     * The video chat scene is 0 and the KTV scene is 1.
     */
    int kRtcEngineVoicePartyBusinessSceneVideoChat = 0;
    int kRtcEngineVoicePartyBusinessSceneKtv = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AspectRatioFillType {

    /**
     * Crop is 0, black margin 1 and stretch 2.
     */
    int kAspectRatioFillCrop = 0;

    int kAspectRatioFillBlackMargin = 1;

    int kAspectRatioFillStretch = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineMetadataType {

    /**
     * Unknown is -1, and the known types run from 0 to 2.
     */
    int kRtcEngineMetadataTypeUnknown = -1;

    int kRtcEngineMetadataTypeVideo = 0;

    int kRtcEngineMetadataTypeAudio = 1;

    int kRtcEngineMetadataTypeLiveStream = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineStreamType {
    /**
     * All is 3, which equals live stream (1) OR live chat (2). Unknown is 0 here, unlike
     * RtcEngineMetadataType, where unknown is -1.
     */
    int kRtcEngineStreamTypeUnknown = 0;
    int kRtcEngineStreamTypeLiveStream = 1;
    int kRtcEngineStreamTypeLiveChat = 2;
    int kRtcEngineStreamTypeAll = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioRecordMode {
    /**
     * Record and play is 0 and record only is 1.
     */
    int kAudioRecordModeRecordAndPlay = 0;

    int kAudioRecordModeRecordOnly = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioDataType {

    /**
     * AAC is 0 and PCM is 1, so a zero default means AAC.
     */
    int kAudioDataTypeAac = 0;

    int kAudioDataTypePcm = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioScene {
    /**
     * Every scene is a multiple of 0x100 with a zero low byte, and the list is not in numeric
     * order. These are whole values, not flags: live chat 0x300 equals movie record 0x100 OR live
     * stream 0x200, so OR-ing scenes would create a different scene. Compare them by equality.
     */
    int kAudioSceneGameChat = 0x0400;

    int kAudioSceneLiveStream = 0x0200;

    int kAudioSceneMovieRecord = 0x0100;

    int kAudioScenePlayAudio = 0x0500;

    /**
     * 0x300, 0x600, 0x800 and 0x700 are written with three hex digits, but they sit on the same
     * 0x100 grid as the four-digit values around them.
     */
    int kAudioSceneLiveChat = 0x300;

    int kAudioSceneChatOnly = 0x600;

    int kAudioSceneRecordOnly = 0x0B00;

    int kAudioSceneLiveGroupChat = 0x800;

    int kAudioSceneLiveStreamWithChat = 0x700;

    int kAudioScenePrivMsgChat = 0x0D00;

    int kAudioScenePrivMsgWatchTgr = 0x0E00;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface VideoSourceType {
    /**
     * People is 0 and content is 1.
     */
    int kVideoSourceTypePeople = 0x0000;

    int kVideoSourceTypeContent = 0x0001;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RtcEngineNetworkType {
    int kRtcEngineNetworkTypeUnknown = 0; // Unknown.

    int kRtcEngineNetworkTypeTelephone = 1; // 2G/3G/4G.

    int kRtcEngineNetworkTypeWifi = 2; // Wifi.
  }
  // WebSocket
  @Retention(RetentionPolicy.SOURCE)
  public @interface WebsocketReceiveType {

    /**
     * Message is 0, ping 1 and pong 2.
     */
    int kWebsocketReceiveTypeForMessage = 0;

    int kWebsocketReceiveTypeForPing = 1;

    int kWebsocketReceiveTypeForPong = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface WebsocketStatus {

    /**
     * Status values run from 0 to 8 without gaps; 0 is unknown, so a fresh int field reads as
     * unknown.
     */
    int kWebsocketStatusUnKnown = 0;

    int kWebsocketStatusConnected = 1;

    int kWebsocketStatusFailed = 2;

    int kWebsocketStatusClosedByServer = 3;

    int kWebsocketStatusClosedByUser = 4;

    int kWebsocketStatusTimeout = 5;

    int kWebsocketStatusAbnormal = 6;

    int kWebsocketStatusConnectionRefuse = 7;

    int kWebsocketStatusNoNetWork = 8;
  }

  // KWAryaWarningCode

  @Retention(RetentionPolicy.SOURCE)
  public @interface KWAryaWarningCode {

    /**
     * Warning codes are sparse and unordered, from 0 to 178. The value 22 here shares both its
     * number and its name stem with KWAryaErrorCodeDisconnectedFromMediaServer, so the set a code
     * came from must be known before it is read.
     */
    int KWAryaWarnCodeNoWarn = 0;

    int KWAryaWarnCodeKtpReconnectTooManyTimes = 17;

    int KWAryaWarnCodeDisconnectedFromMediaServer = 22;

    int KWAryaWarnCodeMcuServerRefused = 116;

    int KWAryaWarnCodeLiveKtpMediaDisconnect = 158;

    int KWAryaWarnCodeNetworkNotGood = 5;

    int KWAryaWarnCodeKtpReconnecting = 77;

    int KWAryaWarnCodeChannelKicked = 88;

    int KWAryaWarnCodeScreenCaptureKicked = 109;

    int KWAryaWarnCodeServerIsGone = 125;

    int KWAryaWarnCodeRtmpLackOfAudioData = 152;

    int KWAryaWarnCodeRtmpLackOfVideoData = 153;

    int KWAryaWarnCodeVideoPrivNalOverflow = 178;
  }

  // KWAryaErrorCode

  @Retention(RetentionPolicy.SOURCE)
  public @interface KWAryaErrorCode {

    /**
     * Error codes are mostly small positive numbers, with negative values for missing permissions
     * and a cluster above 0xFFFF. Zero means no error.
     */
    int KWAryaErrorCodeNoError = 0;

    int KWAryaErrorCodeJoinChannelFailed = 50;

    int KWAryaErrorCodeSignalJoinedRoomConnectedInvalid = 19;

    int KWAryaErrorCodeDisconnectedFromMediaServer = 22;

    int KWAryaErrorCodeKickOffByGameMediaServer = 167;

    int KWAryaErrorCodeFailedToSetLiveTranscoding = 56;

    int KWAryaErrorCodeFailedToAddPublishStreamingUrl = 57;

    int KWAryaErrorCodeFailedToRemovePublishStreamingUrl = 58;

    int KWAryaErrorCodeFailedToStopLiveTranscoding = 59;

    /**
     * 65537 is 0x10001, so it forms a run with ParamInvalid (0x10002, or 65538) and LeaveChannel
     * (0x10003, or 65539), written in hex below.
     */
    int KWAryaErrorCodeAudioDevice = 65537;

    int KWAryaErrorCodeVideoEncoderFatalError = 60;

    int KWAryaErrorCodeVideoEncoderHang = 150;

    int KWAryaErrorCodeVideoEncoderReleaseTimeout = 169;

    int KWAryaErrorCodeVideoDecoderFatalError = 61;

    int KWAryaErrorCodeAudioEncodedFrameDtsDisorder = 170;

    int KWAryaErrorCodeVideoEncodedFrameDtsDisorder = 171;

    int KWAryaErrorCodeRejoinChannelFailed = 115;

    /**
     * The two permission errors are negative: -1401 for the microphone and -1501 for the camera. A
     * check such as code > 0 would miss them.
     */
    int KWAryaErrorCodeNoMicPermission = -1401;

    int KWAryaErrorCodeNoCameraPermission = -1501;

    int KWAryaErrorCodeParamInvalid = 0x10002;

    int KWAryaErrorCodeLeaveChannel = 0x10003;

    int KWAryaErrorCodeSendNotExist = 93;

    int KWAryaErrorCodeSendPackageSizeTooLarge = 94;

    int KWAryaErrorCodeSendPackagesSizeTooLarge = 95;

    int KWAryaErrorCodeSendTooManyPackagesCnt = 96;

    int KWAryaErrorCodeVideoEncoderThreadHeavyLoad = 177;

    int KWAryaErrorCodeServerRejectWithRoomNotFound = 85;

    /**
     * Join channel failures use 2000 to 2011, and rejoin failures continue the run at 2012 to
     * 2016.
     */
    int KWAryaErrorCodeJoinChannelErrHttpFailedUnknown = 2000;

    int KWAryaErrorCodeJoinChannelErrHttpFailedTimeOut = 2001;

    int KWAryaErrorCodeJoinChannelErrWrongResponse = 2002;

    int KWAryaErrorCodeJoinChannelErrInvalidContent = 2003;

    int KWAryaErrorCodeJoinChannelErrUnknown = 2004;

    int KWAryaErrorCodeJoinChannelErrInvalidParameter = 2005;

    int KWAryaErrorCodeJoinChannelErrInvalidRoomId = 2006;

    int KWAryaErrorCodeJoinChannelErrInvalidUserId = 2007;

    int KWAryaErrorCodeJoinChannelErrInvalidAppId = 2008;

    int KWAryaErrorCodeJoinChannelErrInvalidToken = 2009;

    int KWAryaErrorCodeJoinChannelErrTokenExpired = 2010;

    int KWAryaErrorCodeJoinChannelErrServerError = 2011;

    int KWAryaErrorCodeReJoinChannelErrHttpFailedUnknown = 2012;

    int KWAryaErrorCodeReJoinChannelErrHttpFailedTimeOut = 2013;

    int KWAryaErrorCodeReJoinChannelErrWrongResponse = 2014;

    int KWAryaErrorCodeReJoinChannelErrTokenExpired = 2015;

    int KWAryaErrorCodeReJoinChannelErrUnknown = 2016;

    /**
     * Creation errors use 89 to 92, and the send errors above use 93 to 96, forming one contiguous
     * block from 89 to 96.
     */
    int KWAryaErrorCodeCreateAlreadyExist = 89;

    int KWAryaErrorCodeCreateTooManyStreamIds = 90;

    int KWAryaErrorCodeCreateChannelNotExist = 91;

    int KWAryaErrorCodeCreateBadRoleOrSourceType = 92;

    /**
     * Encoder fallback and load codes lie between 172 and 177 but are declared out of order, with
     * 176 first and 177 earlier in the set.
     */
    int KWAryaErrorCodeVideoEncoderErrorBefFallback = 176;

    int KWAryaErrorCodeVideoHwEncoderFallback = 172;

    int KWAryaErrorCodeVideoEncoderBitrateAbnormalFallback = 173;

    int KWAryaErrorCodeVideoEncoderBitrateAbnormalButNoFallback = 174;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface NetworkQuality {
    /**
     * Unknown is 0. Values from 1 (excellent) to 5 (very bad) grow worse as they rise, and 6 marks
     * the network as unavailable. "Higher is worse" therefore holds only within 1 to 5.
     */
    int kNetworkQualityUnknown = 0;

    int kNetworkQualityExcellent = 1;

    int kNetworkQualityGood = 2;

    int kNetworkQualityPoor = 3;

    int kNetworkQualityBad = 4;

    int kNetworkQualityVBad = 5;

    int kNetworkQualityUnavailable = 6;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ClientRoleChangeFailedReason {

    /**
     * Seven failure reasons, numbered 0 to 6 without gaps.
     */
    int kClientRoleChangeFailedByTooManyBroadcasters = 0;

    int kClientRoleChangeFailedByNotAuthorized = 1;

    int kClientRoleChangeFailedByRequestTimeout = 2;

    int kClientRoleChangeFailedByConnectionFailed = 3;

    int kClientRoleChangeFailedByConnectionConnecting = 4;

    int kClientRoleChangeFailedByRoleSwitching = 5;

    int kClientRoleChangeFailedBySwitchingSameRole = 6;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ClientRoleType {

    /**
     * Anchor is 1 and audience is 2, and 0 is not a member, so an unset role matches neither.
     */
    int kClientRoleAnchor = 1;

    int kClientRoleAudience = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ChannelConnectionChangedReason {

    /**
     * Reasons run from 0 to 22 without gaps; 0 is unknown.
     */
    int kChannelConnectionChangedReasonUnknown = 0;

    int kChannelConnectionChangedReasonJoinChannel = 1;

    int kChannelConnectionChangedReasonJoinSuccess = 2;

    int kChannelConnectionChangedReasonJoinFailed = 3;

    int kChannelConnectionChangedReasonLeaveChannel = 4;

    int kChannelConnectionChangedReasonRejoin = 5;

    int kChannelConnectionChangedReasonRejoinSuccess = 6;

    int kChannelConnectionChangedReasonRejoinFail = 7;

    int kChannelConnectionChangedReasonInvalidAppId = 8;

    int kChannelConnectionChangedReasonInvalidParam = 9;

    int kChannelConnectionChangedReasonInvalidToken = 10;

    int kChannelConnectionChangedReasonRejectedByServer = 11;

    int kChannelConnectionChangedReasonSettingProxyServer = 12;

    int kChannelConnectionChangedReasonRenewToken = 13;

    int kChannelConnectionChangedReasonClientIpAddressChanged = 14;

    int kChannelConnectionChangedReasonKeepAliveTimeout = 15;

    int kChannelConnectionChangedReasonRoleSwitch = 16;

    int kChannelConnectionChangedReasonJoinTokenExpired = 17;

    int kChannelConnectionChangedReasonRejoinTokenExpired = 18;

    int kChannelConnectionChangedReasonRetryJoinChan = 19;

    int kChannelConnectionChangedReasonServerError = 20;

    int kChannelConnectionChangedReasonInterrupted = 21;

    int kChannelConnectionChangedReasonSameUidLogin = 22;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ConnectionState {
    /**
     * States run from 1 to 5, and 0 is not a member, so a zero-initialized state matches none of
     * them.
     */
    int kConnectionStateDisconnected = 1;
    int kConnectionStateConnecting = 2;
    int kConnectionStateConnected = 3;
    int kConnectionStateReconnecting = 4;
    int kConnectionStateFailed = 5;
  }

  public @interface AudioTeamMode {
    int kAudioTeamModeGame = 0;

    int kAudioTeamModeConference = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioTunnel {
    /**
     * The world tunnel is 0 and the team tunnel is 1.
     */
    int kAudioTunnelWorld = 0;

    int kAudioTunnelTeam = 1;
  }

  // VideoRecordErrorCode

  @Retention(RetentionPolicy.SOURCE)
  public @interface VideoRecordErrorCode {

    /**
     * Zero means no error. Failures are negative, in two groups: -501 to -503, and -901 to -903.
     */
    int kVideoRecordErrorCodeNoError = 0;

    int kVideoRecordErrorCodeOpenFileError = -501;

    int kVideoRecordErrorCodeWriteFileBusy = -502;

    int kVideoRecordErrorCodeSessionInvalid = -503;

    int kVideoRecordErrorCodeAlreadyStart = -901;

    int kVideoRecordErrorCodeFileInvalid = -902;

    int kVideoRecordErrorCodeNotStart = -903;
  }

  // VideoRecordState

  @Retention(RetentionPolicy.SOURCE)
  public @interface VideoRecordState {

    /**
     * Started is 0 and stopped is 1.
     */
    int kVideoRecordStateStarted = 0;

    int kVideoRecordStateStopped = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioDeviceEnableFlag {
    /**
     * Record and play is 0 and play only is 1.
     */
    int kAudioDeviceEnableRecordAndPlay = 0;

    int kAudioDeviceEnablePlayOnly = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RemoteVideoReason {

    /**
     * Reasons 0 to 7 follow the same numbering and name stems as RemoteAudioReason, so each value
     * means the same cause in both sets.
     */
    int kRemoteVideoReasonInternal = 0;

    int kRemoteVideoReasonNetworkCongestion = 1;

    int kRemoteVideoReasonNetworkRecovery = 2;

    int kRemoteVideoReasonLocalMuted = 3;

    int kRemoteVideoReasonLocalUnmuted = 4;

    int kRemoteVideoReasonRemoteMuted = 5;

    int kRemoteVideoReasonRemoteUnmuted = 6;

    int kRemoteVideoReasonRemoteOffline = 7;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RemoteVideoState {

    /**
     * States 0 to 4 match RemoteAudioState one for one, from stopped to fail.
     */
    int kRemoteVideoStateStopped = 0;

    int kRemoteVideoStateStarting = 1;

    int kRemoteVideoStateDecoding = 2;

    int kRemoteVideoStateFrozen = 3;

    int kRemoteVideoStateFail = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LocalVideoReason {

    /**
     * Reasons 0 to 5 match LocalAudioReason one for one; 0 means OK.
     */
    int kLocalVideoReasonOk = 0;

    int kLocalVideoReasonFailure = 1;

    int kLocalVideoReasonDeviceNoPermission = 2;

    int kLocalVideoReasonDeviceBusy = 3;

    int kLocalVideoReasonCaptureFailure = 4;

    int kLocalVideoReasonEncodeFailure = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LocalVideoState {

    /**
     * States 0 to 3 match LocalAudioState one for one, from stopped to failed.
     */
    int kLocalVideoStateStopped = 0;

    int kLocalVideoStateCapturing = 1;

    int kLocalVideoStateEncoding = 2;

    int kLocalVideoStateFailed = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RemoteAudioReason {

    /**
     * Same numbering as RemoteVideoReason: 0 is internal, and 7 means the remote side went
     * offline.
     */
    int kRemoteAudioReasonInternal = 0;

    int kRemoteAudioReasonNetworkCongestion = 1;

    int kRemoteAudioReasonNetworkRecovery = 2;

    int kRemoteAudioReasonLocalMuted = 3;

    int kRemoteAudioReasonLocalUnmuted = 4;

    int kRemoteAudioReasonRemoteMuted = 5;

    int kRemoteAudioReasonRemoteUnmuted = 6;

    int kRemoteAudioReasonRemoteOffline = 7;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RemoteAudioState {

    /**
     * Same numbering as RemoteVideoState, 0 to 4.
     */
    int kRemoteAudioStateStopped = 0;

    int kRemoteAudioStateStarting = 1;

    int kRemoteAudioStateDecoding = 2;

    int kRemoteAudioStateFrozen = 3;

    int kRemoteAudioStateFail = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LocalAudioReason {

    /**
     * Same numbering as LocalVideoReason, 0 to 5.
     */
    int kLocalAudioReasonOk = 0;

    int kLocalAudioReasonFailure = 1;

    int kLocalAudioReasonDeviceNoPermission = 2;

    int kLocalAudioReasonDeviceBusy = 3;

    int kLocalAudioReasonCaptureFailure = 4;

    int kLocalAudioReasonEncodeFailure = 5;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LocalAudioState {

    /**
     * Same numbering as LocalVideoState, 0 to 3.
     */
    int kLocalAudioStateStopped = 0;

    int kLocalAudioStateCapturing = 1;

    int kLocalAudioStateEncoding = 2;

    int kLocalAudioStateFailed = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RenderHighQType {
    /**
     * Disabled is 0, so the zero default turns this feature off; rescale is 1 and AgedSr is 2.
     */
    int RenderHighQDisable = 0;

    int RenderHighQRescale = 1;

    int RenderHighQAgedSr = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RenderQuality {
    /**
     * Bilinear is 0, bicubic 1 and Lanczos 2.
     */
    int RenderBilinearQuality = 0;

    int RenderBicubicQuality = 1;

    int RenderLanczosQuality = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MirrorMode {
    /**
     * Auto is 0, enabled 1 and disabled 2, so a zero default leaves mirroring on auto rather than
     * off.
     */
    int kVideoMirrorModeAuto = 0;

    int kVideoMirrorModeEnabled = 1;

    int kVideoMirrorModeDisabled = 2;
  }

  // kScaleToFitWithCropping 等比缩放裁剪
  // kScaleToFit 等比缩放黑边
  @Retention(RetentionPolicy.SOURCE)
  public @interface RenderMode {
    int kScaleToFitWithCropping = 0;

    int kScaleToFit = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface MediaCallbackFlag {
    /**
     * Each flag is a single bit, so flags combine with | and are tested with &. Video stages use
     * 0x1 to 0x10, audio stages 0x100 to 0x800, and two later video stages use 0x1000 and 0x2000.
     * For example, kMediaCallbackVideoPreEncode | kMediaCallbackAudioDecoded is 0x801, and (0x801
     * & 0x800) != 0 confirms that the decoded audio stage is included.
     */
    int kMediaCallbackVideoPreEncode = 0x00000001;

    int kMediaCallbackVideoEncoded = 0x00000002;

    int kMediaCallbackVideoPreDecode = 0x00000004;

    int kMediaCallbackVideoDecoded = 0x00000008;

    int kMediaCallbackVideoDecodedTexture = 0x00000010;

    /**
     * The audio bits start at 0x100, leaving 0x20 to 0x80 unused between the video and audio
     * groups.
     */
    int kMediaCallbackAudioPreEncode = 0x00000100;

    int kMediaCallbackAudioEncoded = 0x00000200;

    int kMediaCallbackAudioPreDecode = 0x00000400;

    int kMediaCallbackAudioDecoded = 0x00000800;

    int kMediaCallbackVideoAfterPreProcess = 0x00001000;

    int kMediaCallbackScreenCastVideoReady = 0x00002000;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface TextureType {
    /**
     * 2D is 0 and external OES is 1.
     */
    int kTexture2d = 0;

    int kTextureExternalOes = 1;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface RawVideoFormat {

    /**
     * Four raw formats, numbered 0 to 3.
     */
    int RAW_VIDEO_I420 = 0;

    int RAW_VIDEO_NV12 = 1;

    int RAW_VIDEO_NV21 = 2;

    int RAW_VIDEO_ARGB = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface VideoColorSpace {

    /**
     * Within each standard, the even value is limited range and the next odd value is full range:
     * BT.601 uses 0 and 1, and BT.709 uses 2 and 3.
     */
    int kBT601LimitCsp = 0;

    int kBT601FullCsp = 1;

    int kBT709LimitCsp = 2;

    int kBT709FullCsp = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface ReverbLevel {

    /**
     * Presets run from 0 to 16 without gaps, with no reverb at 0.
     */
    int kReverbNone = 0;
    int kReverbChorus = 1;
    int kReverbClassic = 2;
    int kReverbPop = 3;
    int kReverbHeavy = 4;
    int kReverbReverb = 5;
    int kReverbKTV = 6;
    int kReverbBathRoom = 7;
    int kReverbRecord = 8;
    int kReverbStudio = 9;
    int kReverbStage = 10;
    int kReverbConcert = 11;
    int kReverbLight = 12;
    int kReverbSuperStar = 13;
    int kReverbAmazing = 14;
    int kReverbAmazing2 = 15;
    int kReverbOldTimeRadio = 16;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface VoiceRoleOption {
    /**
     * General is 0, male 1 and female 2.
     */
    int kRoleGeneral = 0;
    int kRoleMale = 1;
    int kRoleFemale = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface VoiceEffectOption {

    /**
     * Effects run from 0 to 18 without gaps; none is 0, and the user-defined effect is 15, in the
     * middle of the list.
     */
    int kVeoNone = 0;

    int kVeoEcho = 1;

    int kVeoThriller = 2;

    int kVeoRobot = 3;

    int kVeoLorie = 4;

    int kVeoUncle = 5;

    int kVeoDieFat = 6;

    int kVeoBadBoy = 7;

    int kVeoXiaoHuangRen = 8;

    int kVeoHeavyMetal = 9;

    int kVeoDenon = 10;

    int kVeoHeavyMechinery = 11;

    int kVeoPowerCurrent = 12;

    int kVeoCute = 13;

    int kVeoPilot = 14;

    int kVeoUserDefine = 15;

    int kVeoVibrato = 16;

    int kVeoBoy = 17;

    int kVeoWaWaYin = 18;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioMixErrorCode {
    /**
     * Numbered 0 to 4 in the same order as RtcEngineAudioEffectErrorCode, under shorter names.
     */
    int kNone = 0;

    int kUnknown = 1;

    int kNotSupported = 2;

    int kErrorIo = 3;

    int kMalformed = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface AudioMixState {
    /**
     * Playing 0, paused 1, stopped 2 and failed 3 line up with RtcEngineAudioRecordingStateCode.
     */
    int kAudioMixingStatePlaying = 0;

    int kAudioMixingStatePaused = 1;

    int kAudioMixingStateStopped = 2;

    int kAudioMixingStateFailed = 3;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface FileStreamStatus {
    /**
     * Status values run from 0 to 6 without gaps; normal is 0.
     */
    int kNormal = 0;
    int kAbNormal = 1;
    int kDownloadError = 2;
    int kDiskFileOpenError = 3;
    int kDiskFileReadError = 4;
    int kAlreadyStarted = 5;
    int kSourceUrlEmpty = 6;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface LogLevel {

    /**
     * Values rise from debug (0) to error (3), and none is the highest at 4.
     */
    int kLevelDebug = 0;

    int kLevelInfo = 1;

    int kLevelWarn = 2;

    int kLevelError = 3;

    int kLevelNone = 4;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface BitmapColorSpace {
    /**
     * Four layouts, numbered 0 to 3; RGBA is the zero default.
     */
    int kBitmapRGBA = 0;

    int kBitmapARGB = 1;

    int kBitmapBGRA = 2;

    int kBitmapABGR = 3;
  }
}
