package media;

/**
 * Sizes and encoder settings for compressing a chat video before upload, and for the cover made
 * from it: the video fits 1280x720 at 2 Mbit/s, the cover 1280x720 at most.
 */
public class CompressConfig {

    public static final int VIDEO_WIDTH = 1280;
    public static final int VIDEO_HEIGHT = 720;
    public static final int COVER_MAX_WIDTH = 1280;
    public static final int COVER_MAX_HEIGHT = 720;
    public static final long VIDEO_BITRATE = 2_000_000L;
    public static final int VIDEO_GOP_SIZE = 30;
    public static final String X264_PRESET = "veryfast";
    public static final String X264_PARAMS = "crf=23";
    public static final String AUDIO_PROFILE = "aac_low";

    public int getVideoWidth() {
        return VIDEO_WIDTH;
    }

    public int getVideoHeight() {
        return VIDEO_HEIGHT;
    }

    public int getCoverMaxWidth() {
        return COVER_MAX_WIDTH;
    }

    public int getCoverMaxHeight() {
        return COVER_MAX_HEIGHT;
    }

    public long getVideoBitrate() {
        return VIDEO_BITRATE;
    }

    public int getVideoGopSize() {
        return VIDEO_GOP_SIZE;
    }

    public String getX264Preset() {
        return X264_PRESET;
    }

    public String getX264Params() {
        return X264_PARAMS;
    }

    public String getAudioProfile() {
        return AUDIO_PROFILE;
    }
}
