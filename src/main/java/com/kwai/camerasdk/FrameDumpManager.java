/*
 * Selects which camera frames to dump and hands them to a callback. Callers queue target times
 * with setTargetPtsList and the source nodes with setTargetNodeList, then switch dumping on with
 * setEnable. signDumpFrame then marks each passing frame whose target time has come, and the
 * native layer or dumpCameraSourceFrame delivers the marked frames. The target lists and the
 * timeout are guarded by dataLock. The setters that reach native code also hold the instance
 * monitor, so they do nothing once dispose has run. Reported timestamps are offsets from the first
 * frame seen.
 */
package com.kwai.camerasdk;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.Business;
import com.kwai.camerasdk.models.DataExtractType;
import com.kwai.camerasdk.models.FrameDumpNode;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

@Keep
public class FrameDumpManager {
    public static final String TAG = "FrameDumpManager";
    /**
     * Native handle passed unchanged to every native call; the constructor registers it through
     * nativeInit.
     */
    public final long nativeDaenerys;

    /**
     * Absolute uptime-millisecond deadlines, kept sorted ascending; a matching frame consumes each
     * entry, and an entry is dropped once it is older than dumpTimeOutMs.
     */
    public ArrayList<Long> frameDumpTargetPtsList = new ArrayList<>();
    public ArrayList<FrameDumpNode> frameDumpTargetNodes = new ArrayList<>();
    public volatile boolean enableFrameDump = false;
    public final Object dataLock = new Object();
    /**
     * Stays -1 until the first frame with a non-negative timestamp arrives; every pts passed to
     * the callback is computed relative to it.
     */
    public long firstVideoFramePts = -1;
    public FrameDumpCallback callback;
    /**
     * Long.MAX_VALUE means pending targets never expire.
     */
    public long dumpTimeOutMs = Long.MAX_VALUE;
    public Business business = Business.kBusinessUnknown;
    /**
     * Set only by dispose and read under the instance monitor by the methods that reach native
     * code.
     */
    public boolean disposed = false;

    public FrameDumpManager(long nativeDaenerys) {
        this.nativeDaenerys = nativeDaenerys;
        nativeInit(nativeDaenerys);
    }

    public synchronized void dispose() {
        disposed = true;
    }

    public final native void nativeInit(long nativeDaenerys);

    public final native int nativeInsertDumpNode(long nativeDaenerys, int nodeV, int typeV);

    /**
     * 标记需要抽帧的帧
     * @param f MyVideoFrame
     */
    public void signDumpFrame(VideoFrame f) {
        if (PatchProxy.applyVoidOneRefs(f, this, FrameDumpManager.class, "7")) {
            return;
        }
        // Recorded before the enable check, so the reference frame is the first one seen even if
        // dumping starts later.
        if (firstVideoFramePts == -1 && f.timestamp >= 0) {
            firstVideoFramePts = f.timestamp;
        }

        if (!enableFrameDump) {
            return;
        }

        synchronized (dataLock) {
            // 判断时间戳
            long epoch = SystemClock.uptimeMillis();
            // Example: with targets 10000 and 10500, a timeout of 1000 and a frame at uptime
            // 10200, the first target is due (10200 >= 10000, and 200 is not over 1000) and is
            // consumed, while the second is not yet due and stays.
            for (Iterator<Long> iterator = frameDumpTargetPtsList.iterator(); iterator.hasNext(); ) {
                Long pts = iterator.next();
                if (epoch - pts > dumpTimeOutMs) {
                    // 移除超时帧
                    iterator.remove();
                    continue;
                }
                if (epoch >= pts) {
                    f.attributes.setUndroppable(true);
                    f.attributes.setIsDumpFrame(true);
                    // Marked frames are kept from being dropped and carry the current node list,
                    // so later stages know where to dump them.
                    f.attributes.addAllFrameDumpNodes(frameDumpTargetNodes);
                    iterator.remove();
                    // In other businesses the loop continues, so one frame can consume several due
                    // targets.
                    if (business == Business.kVideoRecord) {
                        // 录制每次只取一帧
                        break;
                    }
                }
            }
        }
    }

    public synchronized ErrorCode.Result insertDumpNode(FrameDumpNode node) {
        Object result = PatchProxy.applyOneRefs(node, this, FrameDumpManager.class, "5");
        if (result != PatchProxyResult.class) {
            return (ErrorCode.Result) result;
        }
        if (disposed) {
            return ErrorCode.Result.kIllegalState;
        }
        // The single-argument form defaults to I420 extraction.
        return insertDumpNode(node, DataExtractType.kDataExtractTypeI420);
    }

    public synchronized ErrorCode.Result insertDumpNode(FrameDumpNode node, DataExtractType type) {
        Object result = PatchProxy.applyTwoRefs(node, type, this, FrameDumpManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (ErrorCode.Result) result;
        }
        if (disposed) {
            return ErrorCode.Result.kIllegalState;
        }
        // The native status code is mapped back to a Result.
        return ErrorCode.Result.fromCode(nativeInsertDumpNode(nativeDaenerys, node.getNumber(), type.getNumber()));
    }

    public ErrorCode.Result setTargetPtsList(@NonNull ArrayList<Long> ptsList) {
        Object result = PatchProxy.applyOneRefs(ptsList, this, FrameDumpManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (ErrorCode.Result) result;
        }
        // Empty input is rejected without touching the pending targets.
        if (ptsList.isEmpty()) {
            Log.e(TAG, "set target pts list failed, input list is empty");
            return ErrorCode.Result.kInvalidArgument;
        }

        synchronized (dataLock) {
            long epoch = SystemClock.uptimeMillis();
            for (long pts : ptsList) {
                Log.i(TAG, "setTargetPtsList, pts:" + pts);
                // Each value is a delay from now: at uptime 10000 an input of 500 becomes deadline
                // 10500. New deadlines join any that are still pending, and the sort keeps the
                // earliest first.
                frameDumpTargetPtsList.add(epoch + pts);
            }
            Collections.sort(frameDumpTargetPtsList);
        }
        return ErrorCode.Result.kOk;
    }

    public ErrorCode.Result setTargetNodeList(@NonNull ArrayList<FrameDumpNode> nodeList) {
        Object result = PatchProxy.applyOneRefs(nodeList, this, FrameDumpManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (ErrorCode.Result) result;
        }
        if (nodeList.isEmpty()) {
            Log.e(TAG, "set target node list failed, input list is empty");
            return ErrorCode.Result.kInvalidArgument;
        }

        synchronized (dataLock) {
            // Sorts the caller's list in place and stores that list itself rather than a copy.
            Collections.sort(nodeList);
            frameDumpTargetNodes = nodeList;
        }
        return ErrorCode.Result.kOk;
    }

    /**
     * 操作
     * @param enable true/false 打开/停止抽帧
     */
    public void setEnable(boolean enable) {
        synchronized (this) {
            if (PatchProxy.isSupport(FrameDumpManager.class)) {
                if (PatchProxy
                        .applyVoidOneRefs(enable, this, FrameDumpManager.class, "3")) {
                    return;
                }
            }
            if (disposed) {
                return;
            }
            // Locks are taken in the order instance monitor, then dataLock; the flag that
            // signDumpFrame reads and the native switch are updated inside both.
            synchronized (dataLock) {
                enableFrameDump = enable;
                nativeSetEnable(nativeDaenerys, enable);
            }
        }
    }

    public void setMirror(boolean mirror) {
        synchronized (this) {
            if (PatchProxy.isSupport(FrameDumpManager.class)) {
                if (PatchProxy.applyVoidOneRefs(mirror, this, FrameDumpManager.class, "4")) {
                    return;
                }
            }
            if (disposed) {
                return;
            }
            synchronized (dataLock) {
                nativeSetMirror(nativeDaenerys, mirror);
            }
        }
    }

    /**
     * setter
     * @param dumpTimeOutMs 设置抽帧的超时时间
     */
    public void setDumpTimeOutMs(long dumpTimeOutMs) {
        synchronized (dataLock) {
            this.dumpTimeOutMs = dumpTimeOutMs;
        }
    }

    public final native void nativeSetEnable(long nativeDaenerys, boolean enable);

    public final native void nativeSetMirror(long nativeDaenerys, boolean mirror);

    public void setBusiness(Business business) {
        this.business = business;
    }

    /**
     * @param v_frame    MyVideoFrame
     * @param nodeNumber 节点序号
     * @param programId  请求标识，为空时传 null
     */
    @CalledFromNative
    public final void onVideoFrameDump(VideoFrame v_frame, int nodeNumber, String programId) {
        if (PatchProxy.isSupport(FrameDumpManager.class)) {
            if (PatchProxy.applyVoidThreeRefs(v_frame, nodeNumber, programId, this, FrameDumpManager.class, "9")) {
                return;
            }
        }
        // Without a callback the dumped frame is ignored. The pts passed on is the frame's offset
        // from the first frame, and an empty programId is reported as null.
        if (callback != null) {
            callback.onFrameDump(v_frame,
                                 v_frame.timestamp - firstVideoFramePts,
                                 FrameDumpNode.forNumber(nodeNumber),
                                 TextUtils.isEmpty(programId) ? null : programId);
        }
    }

    /**
     * 抽帧回调
     */
    public interface FrameDumpCallback {
        /**
         * 接收抽帧数据
         * @param frame       帧数据
         * @param pts        相对首帧的时间戳
         * @param srcNode    帧数据获取来源
         * @param programId  请求标识
         */
        void onFrameDump(VideoFrame frame, long pts, FrameDumpNode srcNode, String programId);
    }

    public void setCallback(@NonNull FrameDumpCallback callback) {
        this.callback = callback;
    }

    public void dumpCameraSourceFrame(VideoFrame frame) {
        // 1.  判断取帧标志（isDumpFrame）
        if (PatchProxy.applyVoidOneRefs(frame, this, FrameDumpManager.class, "8")) {
            return;
        }
        // Only frames that signDumpFrame marked go any further.
        if (!frame.attributes.getIsDumpFrame()) {
            return;
        }

        // 2. cameraSource output取帧
        if (frame.type == 5) {
            // Type 5 frames are converted with convertNativeToNV21 before the node check.
            frame = DaenerysUtils.convertNativeToNV21(frame);
        }

        boolean needDumpFrame = false;
        // The frame is delivered here only when the camera-source node was among the nodes
        // attached when it was marked.
        for (FrameDumpNode frameDumpNode : frame.attributes.getFrameDumpNodesList()) {
            if (frameDumpNode == FrameDumpNode.kFrameDumpNodeCameraSource) {
                needDumpFrame = true;
                break;
            }
        }

        if (!needDumpFrame || callback == null) {
            return;
        }

        if (business == Business.kVideoRecord) {
            // 深拷贝 buffer 数据
            if (frame.type == 1 || frame.type == 3) {
                // For buffer types 1 and 3, the bytes from the start up to the limit are copied
                // into a new heap buffer of the same capacity, so the callback gets data that does
                // not share the source buffer; the copy is rewound so readers begin at 0.
                frame.data.byteBuffer.position(0);
                ByteBuffer newByteBuffer = ByteBuffer.allocate(frame.data.byteBuffer.capacity());
                newByteBuffer.put(frame.data.byteBuffer);
                newByteBuffer.position(0);

                FrameBuffer frameBuffer = new FrameBuffer(newByteBuffer);
                VideoFrame v_frame = VideoFrame.fromCpuFrame(frameBuffer, frame.width, frame.height, frame.yuv_format, frame.timestamp);
                // The copy keeps the original frame's attributes, including its dump marks.
                VideoFrame videoFrame = v_frame.withAttributes(frame.attributes);
                callback.onFrameDump(videoFrame, videoFrame.timestamp - firstVideoFramePts, FrameDumpNode.kFrameDumpNodeCameraSource, null);
            } else {
                callback.onFrameDump(frame, frame.timestamp - firstVideoFramePts, FrameDumpNode.kFrameDumpNodeCameraSource, null);
            }
        } else {
            // 3. 格式转换
            if (frame.type != 1 || frame.yuv_format != 0) {
                // Any frame other than type 1 with yuv_format 0 is first converted to the default
                // format, then passed through applyTransformation before delivery.
                frame = DaenerysUtils.convertToDefaultFormat(frame);
            }
            frame = DaenerysUtils.applyTransformation(frame);
            // 4. 通知外部
            callback.onFrameDump(frame, frame.timestamp - firstVideoFramePts, FrameDumpNode.kFrameDumpNodeCameraSource, null);
        }
    }
}
