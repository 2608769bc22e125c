// Stand-in for the camera engine's recording config: the output file and the encoder, audio,
// timing and live-photo options of one recording, as the native recorder takes them.
package recorder;

public class RecordConfig {
    /** Encoder of the recording (wire numbers of the engine's encoder type). */
    public enum EncType {
        kEncTypeSoftware(0),
        kEncTypeHardware(1);

        public final int number;

        EncType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public final String outputPath;
    public EncType encType;
    public float speed = 1.0f;
    public int fps = 0;
    public boolean mirror = false;
    public long maxDuration = 0;
    public boolean hevc = false;
    public boolean realtime = false;
    public long startTimeMs = -1;
    public long startTimeOffsetMs = 0;
    public float bitrate = 0;
    public int orientation = 0;
    public boolean recordAudio = true;
    public boolean recordingAudioUseMic = true;
    public int audioSampleRate = 0;
    public int audioChannelCount = 0;
    public String codecName = "";
    public byte[] extraBytes = new byte[0];
    public boolean swapCaptureLayersEnabled = false;
    public int concurrentRecordingCount = 0;
    public boolean alwaysEnableProfile = false;
    public long livePhotoWaitTime = 0;
    public int allowIframeOnlyVersion = 0;
    public int forceSpecificEncoderModel = 0;
    public int enableSegmentVideo = 0;
    public int overrideVideoEncoderProfile = 0;
    public boolean limitHevcByteAllocation = false;
    public boolean updatableCameraRectEnabled = false;
    public boolean allocateCaptureBuffersEarly = false;

    /** useHardwareEncoder picks the hardware encoder, else the software one. */
    public RecordConfig(String outputPath, boolean useHardwareEncoder) {
        this.outputPath = outputPath;
        this.encType = useHardwareEncoder ? EncType.kEncTypeHardware : EncType.kEncTypeSoftware;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getFps() {
        return fps;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public void setSoftwareEncoderEnabled(boolean enabled) {
        this.encType = enabled ? EncType.kEncTypeSoftware : EncType.kEncTypeHardware;
    }

    public EncType getEncType() {
        return encType;
    }

    public boolean getWidthFlag() {
        return hevc;
    }

    public boolean getHeightFlag() {
        return realtime;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public long getStartTimeOffsetMs() {
        return startTimeOffsetMs;
    }

    public float getBitrate() {
        return bitrate;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public boolean isRecordingAudioUseMic() {
        return recordingAudioUseMic;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getAudioChannelCount() {
        return audioChannelCount;
    }

    public String getCodecName() {
        return codecName;
    }

    public byte[] getExtraBytes() {
        return extraBytes;
    }

    public boolean isSwapCaptureLayersEnabled() {
        return swapCaptureLayersEnabled;
    }

    public int getConcurrentRecordingCount() {
        return concurrentRecordingCount;
    }

    public boolean isAlwaysEnableProfile() {
        return alwaysEnableProfile;
    }

    public long getLivePhotoWaitTime() {
        return livePhotoWaitTime;
    }

    public int getAllowIframeOnlyVersion() {
        return allowIframeOnlyVersion;
    }

    public int getForceSpecificEncoderModel() {
        return forceSpecificEncoderModel;
    }

    public int getEnableSegmentVideo() {
        return enableSegmentVideo;
    }

    public int getOverrideVideoEncoderProfile() {
        return overrideVideoEncoderProfile;
    }

    public boolean isLimitHevcByteAllocation() {
        return limitHevcByteAllocation;
    }

    public boolean isUpdatableCameraRectEnabled() {
        return updatableCameraRectEnabled;
    }

    public boolean isAllocateCaptureBuffersEarly() {
        return allocateCaptureBuffersEarly;
    }
}
