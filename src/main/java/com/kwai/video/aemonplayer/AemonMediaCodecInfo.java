package com.kwai.video.aemonplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * What a decoder was created for: codec name, decoder kind, size, frame-ref use, session, the
 * switches set on it and the stream's color info. A decoder can be reused for another stream whose
 * info matches.
 */
public class AemonMediaCodecInfo {
    public final String mTag;
    public final String mCodecName;
    public final int mVideoDecoder;
    public final int mWidth;
    public final int mHeight;
    public final boolean mUseFrameRef;
    public final int mSessionId;
    public final Map<Integer, Integer> mSwitches = new HashMap<>();
    public int mColorStandard;
    public int mColorRange;
    public int mColorTransfer;

    public AemonMediaCodecInfo(String tag, String codecName, int videoDecoder, int width, int height, boolean useFrameRef, int sessionId) {
        mTag = tag;
        mCodecName = codecName;
        mVideoDecoder = videoDecoder;
        mWidth = width;
        mHeight = height;
        mUseFrameRef = useFrameRef;
        mSessionId = sessionId;
    }

    public void setSwitch(int key, int value) {
        mSwitches.put(key, value);
    }

    public void setColorInfoStandard(int colorStandard) {
        mColorStandard = colorStandard;
    }

    public void setColorInfoRange(int colorRange) {
        mColorRange = colorRange;
    }

    public void setColorInfoTransfer(int colorTransfer) {
        mColorTransfer = colorTransfer;
    }

    /** 1 when other asks for the same codec, decoder kind, size and color info, else 0. */
    public int canReuseCodec(AemonMediaCodecInfo other) {
        if (other == null || mCodecName == null || !mCodecName.equals(other.mCodecName)) {
            return 0;
        }
        boolean same = mVideoDecoder == other.mVideoDecoder
                && mWidth == other.mWidth && mHeight == other.mHeight
                && mColorStandard == other.mColorStandard
                && mColorRange == other.mColorRange
                && mColorTransfer == other.mColorTransfer;
        AemonNativeLogger.i(mTag, "canReuseCodec " + mCodecName + " " + mWidth + "x" + mHeight + " -> "
                + other.mWidth + "x" + other.mHeight + ": " + same);
        return same ? 1 : 0;
    }
}
