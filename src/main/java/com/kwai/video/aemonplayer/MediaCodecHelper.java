/*
 * Supports video decoder setup by picking a decoder, managing an OES-backed output Surface and
 * deciding whether an existing codec setup can be reused. GetCodecName scans the platform codec
 * list for decoders of a MIME type and returns the highest-ranked one. GetOesSurface lazily
 * creates one cached surface per helper, NewOesSurface creates uncached surfaces that the caller
 * owns, and Release and ReleaseOesSurface destroy them. Color values stored by
 * SetMediaFormatColorInfoHelper are copied into each AemonMediaCodecInfo through
 * SetColorInfoCheck, so they must be set before CreateAemonMediaCodecInfoHelper or
 * CanReuseCodecHelper to take part.
 */
package com.kwai.video.aemonplayer;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.aemonplayer.surface.KwaiGpuContext;
import com.kwai.video.aemonplayer.surface.KwaiGpuContextFactory;
import com.kwai.video.aemonplayer.surface.OesSurface;
import com.kwai.video.aemonplayer.surface.OesSurfaceImpl;
import com.kwai.video.aemonplayer.surface.OesSurfaceImplFixed;

import java.util.ArrayList;

@Keep
@TargetApi(16)
public class MediaCodecHelper {
    /**
     * Option keys for SetMediaCodecHelperOption. That method acts on keys 1 to 3 and logs any
     * other key as unknown.
     */
    public static final int KEY_MEDIACODEC_HELPER_OPTION_SESSION_ID = 1;
    public static final int KEY_MEDIACODEC_HELPER_OPTION_USE_FIXED_OES = 2;
    public static final int KEY_MEDIACODEC_OPTION_CODEC_INFO = 3;
    public static final int KEY_MEDIACODEC_OPTION_ENABLE_LOW_LATENCY = 4;

    public String mTag = "MediaCodecHelper";
    /**
     * The color values default to 0, which SetColorInfoCheck treats as unset and does not copy.
     */
    public int mColorStandard;
    public int mColorRange;
    public int mColorTransfer;
    /**
     * Cached surface from GetOesSurface, created at most once between Release calls. Creation and
     * destruction lock on MediaCodecHelper.class, so every helper instance contends on the same
     * monitor.
     */
    public OesSurface mOesSurface = null;
    /**
     * 0 selects OesSurfaceImpl with a shared EGL context, and any positive value selects
     * OesSurfaceImplFixed, with 2 passing true to it. It is read only when the cached surface is
     * first created.
     */
    public int mUseFixedOes = 0;
    /**
     * Null until CreateAemonMediaCodecInfoHelper runs. While it is null, the codec-info option is
     * dropped and CanReuseCodecHelper returns 0.
     */
    public AemonMediaCodecInfo mCodecInfo;

    /**
     * Returns the name of the best-ranked decoder for mime. It returns null when the API level is
     * below 16, mime is empty, no decoder matches, or the best rank is under 600.
     */
    public String GetCodecName(String mime, int width, int height) {
        if (PatchProxy.isSupport(MediaCodecHelper.class)) {
            Object result = PatchProxy.applyThreeRefs(mime, width, height, this, MediaCodecHelper.class, "1");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        if (Build.VERSION.SDK_INT < 16) {
            return null;
        }

        if (TextUtils.isEmpty(mime)) {
            return null;
        }

        ArrayList<AemonCodecInfo> candidateCodecs = new ArrayList<>();
        long startTime = System.currentTimeMillis();

        int codecCount = MediaCodecList.getCodecCount();
        long elapsedTime = System.currentTimeMillis();
        for (int i = 0; i < codecCount; ++i) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                continue;
            }

            String[] supportedTypes = info.getSupportedTypes();

            if (supportedTypes == null) {
                continue;
            }
            for (String type : supportedTypes) {

                // MIME types are compared ignoring case. Every decoder that lists the type becomes
                // a candidate if setupCandidate accepts it.
                if (TextUtils.isEmpty(type) || !type.equalsIgnoreCase(mime)) {
                    continue;
                }

                AemonCodecInfo candidate = AemonCodecInfo.setupCandidate(info, mime);
                if (candidate == null)
                    continue;
                candidateCodecs.add(candidate);

                candidate.dumpProfileLevels(mime);
            }
        }
        long onceTime = System.currentTimeMillis();
        if (candidateCodecs.isEmpty()) {
            return null;
        }
        AemonCodecInfo bestCodec = candidateCodecs.get(0);
        // The strict greater-than keeps the earliest codec in list order on ties; for example,
        // ranks 700, 800, 800 pick the second codec.
        for (AemonCodecInfo candidate : candidateCodecs) {
            if (candidate.mRank > bestCodec.mRank) {
                bestCodec = candidate;
            }
        }

        if (bestCodec.mRank < 600) {
            return null;
        }

        return bestCodec.mCodecInfo.getName();
    }

    public final String GetTag() {
        return mTag;
    }

    /**
     * Uses mUseFixedOes, so SetMediaCodecHelperOption with key 2 must come before the first call
     * to change which implementation gets built.
     */
    @TargetApi(17)
    public Surface GetOesSurface() {
        Object result = PatchProxy.apply(null, this, MediaCodecHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (Surface) result;
        }
        return GetOesSurface(mUseFixedOes);
    }

    @TargetApi(17)
    public Surface GetOesSurface(int useFixedOes) {
        if (PatchProxy.isSupport(MediaCodecHelper.class)) {
            Object result = PatchProxy.applyOneRefs(useFixedOes, this, MediaCodecHelper.class, "2");
            if (result != PatchProxyResult.class) {
                return (Surface) result;
            }
        }
        if (Build.VERSION.SDK_INT < 17) {
            return null;
        }

        // Double-checked creation: once a surface exists, later calls return it whatever
        // useFixedOes is, until Release clears it.
        if (mOesSurface == null) {
            synchronized (MediaCodecHelper.class) {
                if (mOesSurface == null) {
                    AemonNativeLogger.i(GetTag(), "[render] create oes surface, useFixedOes:" + useFixedOes);
                    if (useFixedOes > 0) {
                        mOesSurface = OesSurfaceImplFixed.newInstanceV17(useFixedOes == 2);
                    } else {

                        EGLContext sharedContext;
                        KwaiGpuContext graphicContext = KwaiGpuContextFactory.createEGL14(true);
                        // A null GPU context yields a null shared context, while a context object
                        // with no underlying EGL context yields EGL_NO_CONTEXT.
                        if (graphicContext == null) {
                            sharedContext = null;
                        } else if (graphicContext.getContext() == null) {
                            sharedContext = EGL14.EGL_NO_CONTEXT;
                        } else {
                            sharedContext = (EGLContext) graphicContext.getContext();
                        }
                        AemonNativeLogger.d(GetTag(), "[render] OesSurfaceImpl newInstanceV17");
                        mOesSurface = OesSurfaceImpl.newInstanceV17(false, sharedContext);
                    }
                    AemonNativeLogger.i(GetTag(), "[render] OesSurface success.");
                }
            }
        }

        return mOesSurface;
    }

    /**
     * Builds a new OesSurfaceImpl on every call, with the same shared-context choice as
     * GetOesSurface but never the fixed variant. The surface is not cached, so the caller must
     * hand it to ReleaseOesSurface.
     */
    @TargetApi(17)
    public Surface NewOesSurface() {
        Object result = PatchProxy.apply(null, this, MediaCodecHelper.class, "10");
        if (result != PatchProxyResult.class) {
            return (Surface) result;
        }
        if (Build.VERSION.SDK_INT < 17) {
            return null;
        }
        EGLContext sharedContext;
        KwaiGpuContext graphicContext = KwaiGpuContextFactory.createEGL14(true);
        if (graphicContext == null) {
            sharedContext = null;
        } else {
            if (graphicContext.getContext() == null) {
                sharedContext = EGL14.EGL_NO_CONTEXT;
            } else {
                sharedContext = (EGLContext) graphicContext.getContext();
            }
        }
        OesSurfaceImpl surface = OesSurfaceImpl.newInstanceV17(false, sharedContext);
        AemonNativeLogger.i(GetTag(), "newOesSurface success.");
        return surface;
    }

    public void ReleaseOesSurface(Surface surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, MediaCodecHelper.class, "11")) {
            return;
        }
        // Surfaces that are not OesSurface instances are ignored and not destroyed.
        if (surface != null) {
            if (surface instanceof OesSurface) {
                ((OesSurface) surface).Destroy();
                AemonNativeLogger.i(GetTag(), "ReleaseOesSurface success.");
            }
        }
    }

    /**
     * Destroys the cached surface and nulls it, so the next GetOesSurface builds a new one. The
     * logged cost includes waiting for the lock as well as the destroy.
     */
    public void Release() {
        if (PatchProxy.applyVoid(null, this, MediaCodecHelper.class, "4")) {
            return;
        }
        if (mOesSurface != null) {
            long start = System.currentTimeMillis();
            synchronized (MediaCodecHelper.class) {
                if (mOesSurface != null) {
                    mOesSurface.Destroy();
                    mOesSurface = null;
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            AemonNativeLogger.i(GetTag(), "[render] OesSurface Release done, cost:" + elapsed);
        }
    }

    public void SetMediaCodecHelperOption(int option, int value) {
        if (PatchProxy.isSupport(MediaCodecHelper.class)
                && PatchProxy.applyVoidTwoRefs(option, value, this, MediaCodecHelper.class, "5")) {
            return;
        }
        switch (option) {
            case KEY_MEDIACODEC_HELPER_OPTION_USE_FIXED_OES:
                mUseFixedOes = value;
                break;
            case KEY_MEDIACODEC_HELPER_OPTION_SESSION_ID:
                // The session id only changes the log tag; for example, 7 gives "[7]
                // MediaCodecHelper".
                mTag = "[" + value + "] MediaCodecHelper";
                break;
            case KEY_MEDIACODEC_OPTION_CODEC_INFO:
                // If CreateAemonMediaCodecInfoHelper has not run yet, this value is dropped, not
                // remembered.
                if (mCodecInfo != null) {
                    mCodecInfo.setSwitch(1, value);
                }
                break;
            default:
                AemonNativeLogger.e(GetTag(), "unknown option:" + option + ", value:" + value);
                break;
        }
    }

    public void SetMediaFormatColorInfoHelper(int colorStandard, int colorTransfer, int colorRange) {
        if (PatchProxy.isSupport(MediaCodecHelper.class) && PatchProxy.applyVoidThreeRefs(colorStandard,
                colorTransfer, colorRange, this, MediaCodecHelper.class, "7")) {
            return;
        }

        AemonNativeLogger.e(GetTag(), "SetMediaFormatColorInfoHelper " + " colorStandard: " + colorStandard + " colorTransfer: " + colorTransfer + " colorRange: " + colorRange);

        // The values are only stored here. They reach codec info the next time SetColorInfoCheck
        // runs, not an AemonMediaCodecInfo that already exists.
        mColorStandard = colorStandard;
        mColorTransfer = colorTransfer;
        mColorRange = colorRange;
    }

    public void CreateAemonMediaCodecInfoHelper(String TAG, String codecName, int video_decoder, int width, int height, boolean useFrameRef, int sessionId) {
        if (PatchProxy.isSupport(MediaCodecHelper.class)
                && PatchProxy.applyVoid(new Object[]{TAG, codecName, video_decoder, width, height, useFrameRef, sessionId},
                this, MediaCodecHelper.class, "9")) {
            return;
        }
        AemonNativeLogger.e(GetTag(), "create  AemonMediaCodecInfo ");
        // Replaces any previous codec info and applies the current color values to the new one.
        mCodecInfo = new AemonMediaCodecInfo(TAG, codecName, video_decoder, width, height, useFrameRef, sessionId);
        SetColorInfoCheck(mCodecInfo);
    }

    public int CanReuseCodecHelper(String TAG, String codecName, int video_decoder, int width, int height) {
        if (PatchProxy.isSupport(MediaCodecHelper.class)) {
            Object result = PatchProxy.apply(new Object[]{TAG, codecName, video_decoder, width, height},
                    this, MediaCodecHelper.class, "6");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // A temporary description of the requested setup, built with useFrameRef false and session
        // id 1 and given the same color values, so its comparison with mCodecInfo sees matching
        // color state.
        AemonMediaCodecInfo currentCodecInfo = new AemonMediaCodecInfo(TAG, codecName, video_decoder, width, height, false, 1);
        SetColorInfoCheck(currentCodecInfo);
        // Stays 0 when no codec info has been created.
        int ret = 0;
        if (mCodecInfo != null) {
            ret = mCodecInfo.canReuseCodec(currentCodecInfo);
        }

        AemonNativeLogger.e(GetTag(), "CanReuseCodecHelper  ret: " + ret);

        return ret;
    }

    public final void SetColorInfoCheck(AemonMediaCodecInfo codecInfo) {
        if (PatchProxy.applyVoidOneRefs(codecInfo, this, MediaCodecHelper.class, "8")) {
            return;
        }
        // Each nonzero field is copied on its own, and a zero field leaves the target's own value
        // untouched.
        if (mColorStandard != 0) {
            codecInfo.setColorInfoStandard(mColorStandard);
        }
        if (mColorRange != 0) {
            codecInfo.setColorInfoRange(mColorRange);
        }
        if (mColorTransfer != 0) {
            codecInfo.setColorInfoTransfer(mColorTransfer);
        }
    }
}
