/*
 * Runs on-device AI over video frames through a native render handle. The constructor loads the
 * native libraries once per process and creates that handle, and only if both succeed does it
 * create a surface texture handle. That handle's completion callback feeds each pixel buffer into
 * processAudienceData, which runs the native processing and passes the result to the Listener.
 * Every public entry point first checks the render handle against the invalid sentinel and returns
 * a default, so a failed setup leaves an inert object. The detected-user list and the two
 * listeners each have their own lock, and listener references are copied under the lock so
 * callbacks run outside it.
 */
package com.kwai.video.westeros.helpers;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.kwai.kgfx.KGFXEventLogger;
import com.kwai.video.westeros.v2.faceless.FacelessSoLoader;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibraryLoader;
import org.wysaid.nativePort.CGERegisterCallback;

public class LocalAIManager {
    public static final String TAG = "LocalAIManager";

    /**
     * Sentinel for "no native render". A failed library load or a zero from
     * nativeCreateLocalAIRender leaves the field at this value, and _destroy resets it to this
     * value.
     */
    public static final long SDKLocalAIRenderInvalid = 0;

    //local init once
    public static boolean sIsInited = false;
    //异步处理线程
    public LiveLocalAISurfaceTextureHandle mSurfaceTextureHandle;
    //房间号
    public String mRoomUserId;

    /**
     * Guards both mListener and mUserChangeListener; readers take a local copy under it and call
     * the listener after releasing it.
     */
    public final Object mListenerLock = new Object();
    public Listener mListener;
    //监听活跃房间用户
    public DetectedUserChangedListener mUserChangeListener;

    public long mLocalAIRender = SDKLocalAIRenderInvalid;
    /**
     * Guards mDetectedUsers, which detectedUserChanged replaces as a whole while getActiveUserIds
     * and shouldDetectedFaceData read it.
     */
    public final Object mDetectedUsersLock = new Object();
    public ArrayList<String> mDetectedUsers = new ArrayList<String>();

    public static class Point {
        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
        public float x;
        public float y;
    }

    public static class LocalAIWindowFaceData {
        public LocalAIWindowFaceData(String inputUserId, List<List<Point>> inputPoints) {
            userId = inputUserId;
            points = inputPoints;
            changed = true;
        }
        public List<List<Point>> points = null;
        public String userId;
        public boolean changed;
    };

    /**
     * Returned by nativeProcessingVideoFrames; only pixelCopyTime is written on the Java side, in
     * processAudienceData, after the native call.
     */
    public static class LocalAIResultInfo {
        public int result = 0;

        public long aiCostTime = 0;
        public long pixelCopyTime = 0;

        public String extInfo;
        public int errorCode = 0;
    }

    public interface FaceDataPointsBuilder {
        List<List<Point>> pointsBuilder();
    }

    public interface Listener{
        String getModelPathForKey(String key);

        void detectedUserFinished(String userId, LocalAIResultInfo resultInfo, String traceInfo);
    }

    public interface DetectedUserChangedListener {
        void detectedUserChanged(@NonNull ArrayList<String> userIds);
    }

    public static boolean isSupportPixelCopySDKVersion() {
        return LiveLocalAISurfaceTextureHandle.isSupportPixelCopySDKVersion();
    }

    /**
     * The three libraries load in this order, and any Throwable, including a link error, is
     * caught, reported with its message and turned into false rather than thrown.
     */
    public static boolean loadIfNeeded() {
        if (sIsInited) {
            return true;
        }
        boolean isInited = true;
        try {
            CGENativeLibraryLoader.load();
            FacelessSoLoader.loadNative();
            WesterosSoLoader.loadLibrary("faceless-plugin");
        } catch (Throwable e) {
            e.printStackTrace();
            KGFXEventLogger.report("cgeLocalAIManagerError", e.getMessage());
            isInited = false;
        }

        sIsInited = isInited;
        return isInited;
    }

    //_destroy 为卸载相关的逻辑，在处理线程中运行
    public final void _destroy() {

        // Frees resources only when both the render and the surface texture handle exist; the
        // handle is torn down before the native render, and the field then returns to the sentinel
        // so later calls return early.
        if (mLocalAIRender != SDKLocalAIRenderInvalid) {
            if (mSurfaceTextureHandle != null) {
                mSurfaceTextureHandle.destroy();
                mSurfaceTextureHandle = null;

                nativeDestroyLocalAIRender(mLocalAIRender);
                mLocalAIRender = SDKLocalAIRenderInvalid;
            }
        }
    }

    @MainThread
    public final void createSurfaceTextureHandle() {
        // The handle reports each finished pixel copy here, which routes it into the native
        // processing path.
        mSurfaceTextureHandle = new LiveLocalAISurfaceTextureHandle(new LiveLocalAISurfaceTextureHandle.HandleListener(){
            @Override
            public void processComplete(LocalAIPixelBufferInfo pixelBufferInfo, long pixelCopyTime, String traceInfo) {
                processAudienceData(pixelBufferInfo, pixelCopyTime, traceInfo);
            }
        });
    }

    @MainThread
    public LocalAIManager() {
        // When loading fails, mLocalAIRender stays at the sentinel, no surface texture handle is
        // created, and isBusy reports true from then on.
        if (loadIfNeeded()) {
            mLocalAIRender = nativeCreateLocalAIRender();
        }

        if (mLocalAIRender != SDKLocalAIRenderInvalid) {
            createSurfaceTextureHandle();
        }
    }

    @MainThread
    public void destroy() {
        CGERegisterCallback.warn("LocalAIManager destroy");

        // Listeners are cleared first, so results that arrive during teardown are dropped instead
        // of delivered.
        setUserChangedListener(null);
        setListener(null);

        if (mSurfaceTextureHandle != null) {
            // Teardown is posted through the handle rather than run here; with no handle, nothing
            // native is released.
            mSurfaceTextureHandle.post(new Runnable() {
                @Override
                public void run() {
                    _destroy();
                }
            });
        }
    }

    // isAnchor: userId 是否为主播id
    @MainThread
    public void setRoomUserId(final String userId,
                              final boolean isAnchor) {
        if (mLocalAIRender == SDKLocalAIRenderInvalid)
            return;

        // Repeating the current id does nothing; a null id is stored and sent whenever the current
        // id is also null.
        if (mRoomUserId != null && mRoomUserId.equals(userId)) {
            return;
        }
        mRoomUserId = userId;

        if (mSurfaceTextureHandle != null) {
            mSurfaceTextureHandle.setRoomUserId(userId);
            mSurfaceTextureHandle.post(new Runnable() {
                @Override
                public void run() {

                    // This reads mRoomUserId when the task runs, not the captured userId, so if
                    // two calls are queued, both tasks send the later id.
                    nativeSetRoomUserId(mLocalAIRender, mRoomUserId, isAnchor);

                    CGERegisterCallback.warn("LocalAIManager set roomUserId " + mRoomUserId);
                }
            });
        }
    }

    @MainThread
    public void setListener(Listener listener) {
        synchronized (mListenerLock) {
            mListener = listener;
        }
    }

    @MainThread
    public void setUserChangedListener(DetectedUserChangedListener listener) {
        synchronized (mListenerLock) {
            mUserChangeListener = listener;
        }
    }

    public final void detectedUserChanged(ArrayList<String> userIDs) {
        if (mLocalAIRender == SDKLocalAIRenderInvalid)
            return;

        // A null list is treated as "no users": the stored list is emptied and the listener gets
        // an empty list.
        if (userIDs == null) {
            userIDs = new ArrayList<String>();
        }

        CGERegisterCallback.warn("LocalAIManager detectedUser changed " + userIDs.toString());

        synchronized (mDetectedUsersLock) {
            mDetectedUsers.clear();
            if (userIDs.size() != 0)
                mDetectedUsers.addAll(userIDs);
        }

        DetectedUserChangedListener listener = null;
        synchronized (mListenerLock) {
            listener = mUserChangeListener;
        }

        if (listener != null) {
            // The listener receives the caller's list object, not the stored copy.
            listener.detectedUserChanged(userIDs);
        }
    }

    public final String getModelPathForKey(String key) {
        // Returns an empty string when inert or when no listener is set; whatever the listener
        // returns, null included, is passed straight back.
        if (mLocalAIRender == SDKLocalAIRenderInvalid)
            return "";
        Listener listener = null;
        String ret = "";
        synchronized (mListenerLock) {
            listener = mListener;
        }
        if (listener != null) {
            ret = listener.getModelPathForKey(key);
        } else {
            CGERegisterCallback.warn("LocalAIManager getModelPathForKey = null");
        }
        return ret;
    }

    @MainThread
    public ArrayList<String> getActiveUserIds() {
        // Returns a fresh copy, so callers may change it without touching the shared list.
        ArrayList<String> ret = new ArrayList<String>();
        if (mLocalAIRender == SDKLocalAIRenderInvalid)
            return ret;
        synchronized (mDetectedUsersLock) {
            ret.addAll(mDetectedUsers);
        }
        return ret;
    }


    @MainThread
    public boolean shouldDetectedFaceData() {
        if (mLocalAIRender == SDKLocalAIRenderInvalid)
            return false;
        boolean ret = false;
        synchronized (mDetectedUsersLock) {
            // True only while at least one user is in the detected list.
            ret = mDetectedUsers.size() != 0;
        }
        return ret;
    }

    @MainThread
    public boolean isBusy() {
        // Defaults to true, so an inert manager or a missing handle reports busy and callers hold
        // back frames.
        boolean ret = true;
        if (mLocalAIRender != SDKLocalAIRenderInvalid) {
            LiveLocalAISurfaceTextureHandle handle = mSurfaceTextureHandle;
            if (handle != null) {
                ret = handle.isBusy();
            }
        }
        return ret;
    }

    // 复制到详细AI获取数据线程
    @MainThread
    public void postSurfaceTextureItem(LiveLocalAISurfaceTextureHandle.LiveLocalAISurfaceTextureItem item, String traceInfo) {
        if (mLocalAIRender == SDKLocalAIRenderInvalid)
            return;
        LiveLocalAISurfaceTextureHandle handle = mSurfaceTextureHandle;
        if (handle != null) {
            // Only an unstamped item gets the current monotonic time in milliseconds, e.g.
            // nanoTime 5000000000 gives 5000. traceInfo is set in the same branch, so an item that
            // already has a time keeps its own trace.
            if (item.videoFrameTime == 0) {
                item.videoFrameTime = System.nanoTime() / 1000000;
                item.traceInfo = traceInfo;
            }
            handle.receivedSurfaceTextureItem(item);
        }
    }

    //  AI结果回调，在异步线程
    public final void processAudienceData(LocalAIPixelBufferInfo bufferInfo, long pixelCopyTime, String traceInfo) {
        if (mLocalAIRender == SDKLocalAIRenderInvalid)
            return;

        // The native call fills the result; the copy time measured on the Java side is then added
        // to it.
        LocalAIResultInfo resultInfo = nativeProcessingVideoFrames(mLocalAIRender, bufferInfo);
        resultInfo.pixelCopyTime = pixelCopyTime;

        Listener listener = null;

        synchronized (mListenerLock) {
            listener = mListener;
        }

        if (listener != null) {
            // The result is reported under the user id carried by the buffer, not under the room
            // user id.
            listener.detectedUserFinished(bufferInfo.userId, resultInfo, traceInfo);
        }

    }

    //AI算法
    public final native long nativeCreateLocalAIRender();
    /**
     * Each native call takes the value returned by nativeCreateLocalAIRender and must only be
     * given one that is not the sentinel.
     */
    public final native void nativeDestroyLocalAIRender(long localAIRender);
    public final native void nativeSetRoomUserId(long localAIRender, String roomId, boolean isAnchor);

    public final native LocalAIResultInfo nativeProcessingVideoFrames(long localAIRender, LocalAIPixelBufferInfo bufferInfo);
}
