package com.kwai.imsdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.util.FileResourceHelper;
import com.kwai.imsdk.internal.util.HttpHelper;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.functions.Cancellable;

/**
 * Uploads the files of outgoing messages and remembers each message's upload progress (0 to 100,
 * -1 when nothing is uploading for it), keyed by the message's target and client sequence.
 */
public final class UploadManager {

    /** Told how one upload goes; progress is a percentage. */
    public interface UploadCallback {
        default void onStart() {
        }

        void onSuccess(String fileUrl);

        void onFailure(int errorCode, String reason);

        void onProgressChanged(float progress);

        void onNeedRetry();
    }

    private static final UploadManager INSTANCE = new UploadManager();

    private final Map<String, Float> progressByMessage = new ConcurrentHashMap<>();

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    private static String key(String target, long clientSeq) {
        return target + "#" + clientSeq;
    }

    /** The upload progress of [msg]; -1 when none is known. */
    public float getUploadProgress(@Nullable KwaiMsg msg) {
        if (msg == null) {
            return -1;
        }
        Float progress = progressByMessage.get(key(msg.getTarget(), msg.getClientSeq()));
        return progress == null ? -1 : progress;
    }

    /**
     * Uploads the file at [path] for the message [clientSeq] to [target] of the business [subBiz]
     * and reports to [callback].
     */
    @Nullable
    public static Cancellable upload(String subBiz, String target, int targetType, long clientSeq,
            boolean isPublicGroup, String path, @NonNull UploadCallback callback) {
        return upload(subBiz, target, targetType, clientSeq, isPublicGroup, path, callback, false);
    }

    /** As above; an original (uncompressed) image is marked so on the upload request. */
    @Nullable
    public static Cancellable upload(String subBiz, String target, int targetType, long clientSeq,
            boolean isPublicGroup, String path, @NonNull UploadCallback callback, boolean isOriginalImage) {
        final String key = key(target, clientSeq);
        final Map<String, Float> progress = INSTANCE.progressByMessage;
        progress.put(key, 0f);
        return FileResourceHelper.upload(subBiz, target, targetType, false, path, new UploadCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String fileUrl) {
                progress.remove(key);
                callback.onSuccess(fileUrl);
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                progress.remove(key);
                callback.onFailure(errorCode, reason);
            }

            @Override
            public void onProgressChanged(float value) {
                progress.put(key, value);
                callback.onProgressChanged(value);
            }

            @Override
            public void onNeedRetry() {
                callback.onNeedRetry();
            }
        }, HttpHelper.getHost(subBiz), isOriginalImage);
    }
}
