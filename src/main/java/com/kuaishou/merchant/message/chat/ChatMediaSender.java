/*
 * Sends a picked image or video into a chat conversation. sendMediaMsg routes by path suffix. An
 * .mp4 goes through sendVideoMsg, which builds the message on the IO scheduler and then, on the
 * main scheduler, adds its file to the gallery and sends it. Anything else goes through
 * sendImageMsg, which runs entirely on the caller's thread. When write-storage permission is
 * granted, both paths first copy the source into a timestamped file under DCIM and send that copy.
 * sendMessage emits to the fragment's msgSender subject when the fragment is still reachable and
 * wired, and otherwise sends directly through the chat message manager.
 */
package com.kuaishou.merchant.message.chat;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.content.PermissionChecker;

import app.common.MessageSendResultHelper;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.sdk.message.KVideoMsg;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.velbeno.utility.Log;

import app.util.ErrorUtil;

import base.MainThreadExecutor;
import base.DateUtils2;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.album3.FileUtils2;
import app.album3.MediaStoreUtils;

import im.chat.ChatMessageManager;

public class ChatMediaSender {
    public static final String TAG = "c";
    /**
     * Keyed by a message's client sequence number; only key presence is read here, through
     * isPending. ConcurrentHashMap permits concurrent reads and writes without external locking.
     */
    public Map<Long, Integer> pendingSeqs = new ConcurrentHashMap<>();

    // 在 DCIM/Camera 下按时间戳生成文件，目录创建失败时退回 DCIM 目录
    public static File createMediaFile(String extension) {
        File tempDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!tempDir.exists()) {
            boolean result = tempDir.mkdirs();
            Log.b("createCameraMediaFile", "createCameraFile: " + result);
            if (result == false) {
                tempDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            }
        }
        // kk is the 1-24 hour field and SSS the milliseconds, so two calls within the same
        // millisecond produce the same name; both callers delete an existing file at that path
        // before copying.
        return new File(tempDir, DateUtils2.getDateFormat("yyyyMMdd_kkmmssSSS").format(new Date()) + extension);
    }

    @WorkerThread
    public boolean canUpload(KVideoMsg videoMsg) {
        return false;
    }

    /**
     * Declared to throw Exception so that metadata and parsing errors propagate out of
     * Observable.fromCallable to the subscriber's error handler. If the copy fails, the
     * IOException is only logged, the original path is kept, and the message points at the source
     * file.
     */
    public static KVideoMsg buildVideoMsg(String path, int width, int height, int targetCategory, String subBiz, String targetId, long duration) throws Exception {
        if (PermissionChecker.checkSelfPermission(App.Companion.getInstance().getApplication().getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            File destinationFile = createMediaFile(".mp4");
            // A same-named file from an earlier call is removed so the copy starts from an empty
            // target.
            if (destinationFile.exists()) {
                FileUtils2.deleteFile(destinationFile);
            }
            try {
                FileUtils2.copyFile(new File(path), destinationFile);
                // path is reassigned only after a successful copy, so metadata below is read from
                // whichever file the message will carry.
                path = destinationFile.getAbsolutePath();
            } catch (IOException e) {
                ErrorUtil.logThrowable(e);
            }
        }
    
        // 宽高为 0 时从视频文件元数据中读取
        if (height == 0 || width == 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Missing metadata leaves the dimension at 0 instead of failing, but a non-numeric
                // string makes Integer.valueOf throw NumberFormatException.
                width = TextUtils.isEmpty(widthText) ? 0 : Integer.valueOf(widthText);
                height = TextUtils.isEmpty(heightText) ? 0 : Integer.valueOf(heightText);
            } finally {
                // release runs even when setDataSource or extraction throws, so the native
                // retriever is freed before the exception reaches the error path.
                retriever.release();
            }
        }
    
        // The cast narrows the duration from long to int, so values above Integer.MAX_VALUE wrap.
        // The extension argument is always .mp4, whatever the source name.
        KVideoMsg videoMsg = new KVideoMsg(targetCategory, subBiz, path, targetId, ".mp4", width, height, (int) duration);
        videoMsg.setAttachmentFilePath(path);
        return videoMsg;
    }

    /**
     * 将本地视频文件插入相册
     */
    public static void insertVideoToGallery(KVideoMsg videoMsg, long duration) {
        File videoThumbnailFile = new File(videoMsg.getUploadFile());
        // Registers the file at the message's upload path with the media store, together with the
        // duration.
        MediaStoreUtils.insertVideoWithDuration(App.Companion.getInstance().getApplication().getApplicationContext(), videoThumbnailFile, duration);
    }

    private void saveAndSend(long finalDuration, WeakReference<AbstractCustomerServiceFragment> fragment, KVideoMsg videoMsg) throws Exception {
        // Unlike sendImageMsg, the gallery insert happens for every video, whether or not the DCIM
        // copy succeeded.
        MainThreadExecutor.execute(() -> insertVideoToGallery(videoMsg, finalDuration));
        sendMessage(videoMsg, fragment);
    }

    public final long clientSeqOf(@NonNull KVideoMsg msg) {
        return msg.getClientSeq();
    }

    // 当前视频消息的 clientSeq 是否在等待表中
    public boolean isPending(KVideoMsg videoMsg) {
        // Compares only the message's clientSeq against the keys of pendingSeqs; the stored values
        // are ignored.
        return pendingSeqs.containsKey(clientSeqOf(videoMsg));
    }

    public final void sendMessage(KwaiMsg message, WeakReference<AbstractCustomerServiceFragment> fragment) {
        AbstractCustomerServiceFragment current = fragment.get();
        // Each link is null-checked because the fragment is held weakly and may already have been
        // collected, and its chat params or their msgSender may be null.
        if (current != null && current.getChatParams() != null && current.getChatParams().msgSender != null) {
            // Wraps the message with type code 4 and emits it, leaving the actual send to whatever
            // subscribes to msgSender.
            MsgSendData data = new MsgSendData(4, message);
            current.getChatParams().msgSender.onNext(data);
        } else {
            List<KwaiMsg> messages = new ArrayList<>();
            messages.add(message);
            // Fallback path: sends a one-element list through the manager for the message's
            // sub-business. Success needs no handling. A failure that carries a non-null message
            // is reported against the last created activity.
            ChatMessageManager
                    .getInstance(message.getSubBiz()).sendMessages(messages, new KwaiSendMessageCallback() {

                @Override
                public void onSendSuccess(KwaiMsg message) {
                }

                @Override
                public void onSendFailed(@Nullable KwaiMsg kwaiMsg, int errorCode, String errorMsg, @Nullable byte[] attachData) {
                    if (kwaiMsg != null) {
                        MessageSendResultHelper.onSendError(App.Companion.getInstance().getLastCreatedActivity(), kwaiMsg, errorCode, errorMsg, attachData);
                    }
                }
            });
        }
    }

    public final void sendImageMsg(WeakReference<AbstractCustomerServiceFragment> fragment, int targetCategory, String subBiz, String path) {
        // Set only after a successful copy, so the album receives the DCIM copy and never the
        // caller's source file.
        boolean needInsertToAlbum = false;
        if (PermissionChecker.checkSelfPermission(App.Companion.getInstance().getApplication().getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED) {
            File destinationFile = createMediaFile(".jpg");
            if (destinationFile.exists()) {
                FileUtils2.deleteFile(destinationFile);
            }
            try {
                FileUtils2.copyFile(new File(path), destinationFile);
                path = destinationFile.getAbsolutePath();
                needInsertToAlbum = true;
            } catch (IOException e) {
                ErrorUtil.logThrowable(e);
            }
        }
        KImageMsg image = new KImageMsg(targetCategory, subBiz, path, null);
        image.setAttachmentFilePath(path);
    
        if (needInsertToAlbum) {
            MediaStoreUtils.insertImageToMediaStore(App.Companion.getInstance().getApplication().getApplicationContext(), new File(image.getUploadFile()));
        }
    
        // Unlike the video path, the permission check, the file copy and the media store insert
        // all run on the caller's thread before sending.
        sendMessage(image, fragment);
    }

    public void sendMediaMsg(AbstractCustomerServiceFragment fragment, int targetCategory, String subBiz, String targetId, int width, int height, long duration, String path) {
        // A null or empty path returns without sending anything.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Routing is a case-sensitive suffix check, so a path ending in .MP4 takes the image
        // branch.
        if (path.endsWith(".mp4")) {
            // The WeakReference lets the fragment be collected while the asynchronous video build
            // is still running.
            sendVideoMsg(new WeakReference<>(fragment), targetCategory, subBiz, targetId, width, height, duration, path);
        } else {
            sendImageMsg(new WeakReference<>(fragment), targetCategory, subBiz, path);
        }
    }

    public final void sendVideoMsg(WeakReference<AbstractCustomerServiceFragment> fragment, int targetCategory, String subBiz, String targetId, int width, int height, long duration, String path) {
        // The build runs on the IO scheduler and saveAndSend on the main scheduler. An exception
        // from either the build or saveAndSend reaches the error consumer and is only logged.
        Observable
                .fromCallable(() -> buildVideoMsg(path, width, height, targetCategory, subBiz, targetId, duration)).subscribeOn(merchant.guide.SchedulerHolder.ioScheduler).observeOn(merchant.guide.SchedulerHolder.mainScheduler).subscribe(videoMsg -> saveAndSend(duration, fragment, videoMsg), throwable -> ErrorUtil.logThrowable(throwable));
    }
}
