package com.kwai.video.aemonplayer;

import android.media.MediaCodecInfo;
import android.text.TextUtils;

import java.util.Locale;

/**
 * One decoder that can play a MIME type, with the rank MediaCodecHelper picks by: hardware
 * decoders rank highest, secure-only and software decoders below the 600 cut-off, so that they are
 * not picked.
 */
public class AemonCodecInfo {
    public static final String TAG = "AemonCodecInfo";
    public static final int RANK_HARDWARE = 700;
    public static final int RANK_LAST_CHANCE = 600;
    public static final int RANK_SECURE = 300;
    public static final int RANK_SOFTWARE = 200;
    public static final int RANK_NON_STANDARD = 100;

    public MediaCodecInfo mCodecInfo;
    public int mRank;
    public String mMimeType;

    /** A candidate for the decoder, or null when it has no name. */
    public static AemonCodecInfo setupCandidate(MediaCodecInfo codecInfo, String mimeType) {
        if (codecInfo == null) {
            return null;
        }
        String name = codecInfo.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        AemonCodecInfo candidate = new AemonCodecInfo();
        candidate.mCodecInfo = codecInfo;
        candidate.mMimeType = mimeType;
        candidate.mRank = rankOf(name.toLowerCase(Locale.US));
        return candidate;
    }

    public static int rankOf(String name) {
        if (!name.startsWith("omx.") && !name.startsWith("c2.")) {
            return RANK_NON_STANDARD;
        }
        if (name.startsWith("omx.google.") || name.startsWith("c2.android.") || name.startsWith("omx.ffmpeg.")
                || name.startsWith("omx.pv") || name.endsWith(".sw.dec") || name.contains(".sw.")) {
            return RANK_SOFTWARE;
        }
        if (name.endsWith(".secure")) {
            return RANK_SECURE;
        }
        return RANK_HARDWARE;
    }

    /** Logs the profile/level pairs the decoder declares for the MIME type. */
    public void dumpProfileLevels(String mimeType) {
        try {
            MediaCodecInfo.CodecCapabilities caps = mCodecInfo.getCapabilitiesForType(mimeType);
            int maxProfile = 0;
            int maxLevel = 0;
            if (caps != null && caps.profileLevels != null) {
                for (MediaCodecInfo.CodecProfileLevel profileLevel : caps.profileLevels) {
                    if (profileLevel == null) {
                        continue;
                    }
                    maxProfile = Math.max(maxProfile, profileLevel.profile);
                    maxLevel = Math.max(maxLevel, profileLevel.level);
                }
            }
            AemonNativeLogger.i(TAG, String.format(Locale.US, "%s(rank %d): max profile %d, max level %d",
                    mCodecInfo.getName(), mRank, maxProfile, maxLevel));
        } catch (Throwable e) {
            AemonNativeLogger.w(TAG, "dumpProfileLevels failed: " + e);
        }
    }
}
