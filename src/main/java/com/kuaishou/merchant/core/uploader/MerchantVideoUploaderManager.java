/*
 * Manages video uploads through the KS file uploader as a lazily created singleton. Pending tasks
 * are kept in a concurrent map keyed by task key. Callers register a task and start it with
 * reUploadTask, or retry a stored task with reUpload. uploadTask validates the task and builds a
 * fresh uploader whose token provider reads the token and endpoints from the task's upload
 * parameters. It then routes the uploader's progress and completion events to the task's listener.
 * Cover generation and the start of the upload run on BackgroundExecutor. Succeeded or
 * user-stopped tasks are removed from the map, while failed tasks stay there so they can be
 * retried.
 */
package com.kuaishou.merchant.core.uploader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ks.ksuploader.KSFileUploader;
import com.ks.ksuploader.KSUploader;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.ks.ksuploader.KSUploaderEventListener;
import com.ks.ksuploader.KSUploaderLogLevel;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsShopVideoUploadParams;
import com.kwai.middleware.sharekit.utils.BitmapUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import dj.TokenInfo;
import dj.TokenProvider;

import hd0.BackgroundExecutor;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class MerchantVideoUploaderManager {

    public static final String TAG = "MerchantVideoUploaderManager";
    public static final String THUMBNAIL_PREFIX = "data:image/jpg;base64,";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile MerchantVideoUploaderManager instance;
    public Context context;
    /**
     * Keyed by taskKey on insert but looked up by taskId, so entries are only found while the two
     * fields match, as the UploadTask constructor sets them.
     */
    public ConcurrentHashMap<String, UploadTask> tasks;

    public MerchantVideoUploaderManager() {
        // Holds the application context, so the long-lived singleton keeps no reference to a
        // caller's screen.
        context = App.Companion.getInstance().getApplication();
        tasks = new ConcurrentHashMap<>();
        // Sets the uploader SDK's global log level and listener; with a single instance this
        // happens once.
        configureUploader();
    }

    public static MerchantVideoUploaderManager getInstance() {
        Object result = PatchProxy.apply(null, null, MerchantVideoUploaderManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (MerchantVideoUploaderManager) result;
        }
        if (instance == null) {
            synchronized (MerchantVideoUploaderManager.class) {
                if (instance == null) {
                    instance = new MerchantVideoUploaderManager();
                }
            }
        }

        return instance;
    }


    /**
     * Maps SDK levels to app logs: Info goes to info, Warn to warn, Error to the error log, and
     * any other level to debug. The default label's position in the middle does not change that
     * matching. The third argument is appended as the code, so Warn, "x", 5 logs "x code : 5" at
     * warn.
     */
    public static void logSdkEvent(KSUploaderLogLevel level, String log, long level_) {
        switch (level) {
            case KSUploaderLogLevel_Info:
                ShopCodebaseLog.info(TAG, log + " code : " + level_);
                break;
            default:
                ShopCodebaseLog.debug(TAG, log + " code : " + level_);
                break;
            case KSUploaderLogLevel_Warn:
                ShopCodebaseLog.warn(TAG, log + " code : " + level_);
                break;
            case KSUploaderLogLevel_Error:
                ShopErrorLog.logMessage(TAG, log + " code : " + level_);
                break;
        }
    }

    public final void configureUploader() {
        if (PatchProxy.applyVoid(null, this, MerchantVideoUploaderManager.class, "2")) {
            return;
        }
        // Debug builds pass SDK messages from debug level up, and other builds only from warn.
        KSUploader.setLogLevel(MerchantAppConfig.isDebugBuild() ? KSUploaderLogLevel.KSUploaderLogLevel_Debug : KSUploaderLogLevel.KSUploaderLogLevel_Warn);
        KSUploader.setLogListener(MerchantVideoUploaderManager::logSdkEvent);
    }

    public void reUploadTask(UploadTask taskInfo) {
        if (PatchProxy.applyVoidOneRefs(taskInfo, this, MerchantVideoUploaderManager.class, "3")) {
            return;
        }

        // Invalid input is only logged; no listener is told.
        if (taskInfo == null || taskInfo.uploadParams == null || TextUtils.isEmpty(taskInfo.taskId)) {
            ShopCodebaseLog.warn(TAG, "taskInfo can not be null!");
            return;
        }

        // Replaces any existing task with the same key before starting.
        tasks.put(taskInfo.taskKey, taskInfo);

        uploadTask(taskInfo.taskId);
    }

    public void reUpload(String taskId, String filePath, UploadStatusListener listener) {
        if (PatchProxy.applyVoidThreeRefs(taskId, filePath, listener, this, MerchantVideoUploaderManager.class, "5")) {
            return;
        }

        ShopCodebaseLog.warn(TAG, "reUpload");

        UploadTask taskInfo = tasks.get(taskId);

        if (taskInfo == null) {
            ShopCodebaseLog.warn(TAG, "task info can not be null!");
            return;
        }

        // An empty path keeps the stored one, but the listener is always replaced, even with null,
        // which then silences all callbacks for this attempt.
        if (!TextUtils.isEmpty(filePath)) {
            taskInfo.filePath = filePath;
        }
        taskInfo.listener = listener;

        uploadTask(taskId);
    }

    public final void removeTask(String taskId) {
        if (PatchProxy.applyVoidOneRefs(taskId, this, MerchantVideoUploaderManager.class, "4")) {
            return;
        }
        // The empty check covers both null and "".
        if (TextUtils.isEmpty(taskId)) {
            ShopCodebaseLog.warn(TAG, "taskId can not be null!");
            return;
        }
        tasks.remove(taskId);
    }


    @SuppressLint("CheckResult")
    public void uploadTask(String taskId) {
        if (PatchProxy.applyVoidOneRefs(taskId, this, MerchantVideoUploaderManager.class, "7")) {
            return;
        }
        // Params, path and listener are read into locals here. Later changes made through reUpload
        // do not reach an attempt already in flight.
        UploadTask taskInfo = tasks.get(taskId);

        if (taskInfo == null) {
            ShopCodebaseLog.warn(TAG, "task info can not be null!");
            return;
        }

        JsShopVideoUploadParams params = taskInfo.uploadParams;
        String filePath = taskInfo.filePath;
        UploadStatusListener listener = taskInfo.listener;

        // These validation failures are reported through onFail synchronously on the calling
        // thread, and the task stays in the map.
        if (params == null) {
            ShopCodebaseLog.warn(TAG, "params can not be  null!");
            if (listener != null) {
                listener.onFail(taskInfo, "params can not be  null!");
            }
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            ShopCodebaseLog.warn(TAG, "filePath can not be  null!");
            if (listener != null) {
                listener.onFail(taskInfo, "filePath can not be  null!");
            }
            return;
        }

        // A new uploader is created per attempt and released in onComplete, or in startUpload if
        // starting fails.
        KSFileUploader uploader = new KSFileUploader(context, new TokenProvider() {
            @Override
            public TokenInfo fetchRickonToken() throws Exception {
                Object result = PatchProxy.apply(null, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (TokenInfo) result;
                }

                // Builds the token from the task's params each time the SDK asks for one.
                // Endpoints are copied in list order, and a null endpoint list makes the loop
                // throw.
                TokenInfo ret = new TokenInfo();
                ret.token = params.mUploadToken;
                ret.endpoints = new ArrayList<>();
                for (JsShopVideoUploadParams.ServerInfo each : params.mEndpointList) {
                    ret.endpoints.add(new TokenInfo.Endpoint(each.mHost, each.mPort, each.mProtocol));
                }
                return ret;
            }

            @Override
            public TokenInfo fetchResumeInfo(String resumeId) throws Exception {
                return null;
            }
        });

        uploader.setEventListener(new KSUploaderEventListener() {
            @Override
            public void onProgress(double progress, int remainMillisec, long errorCode) {
                if (PatchProxy.isSupport(getClass())) {

                    if (PatchProxy.applyVoidThreeRefs(progress, remainMillisec, errorCode, this, getClass(), "1")) {
                        return;
                    }
                }

                // Integer division truncates the remaining time, so 2500 ms is logged as 2s.
                ShopCodebaseLog.info(TAG, "progress: " + progress + ", remain time: " + (remainMillisec / 1000) + "s");
                if (listener != null) {
                    listener.onProgress(taskInfo, progress, remainMillisec);


                }
            }

            @Override
            public void onComplete(KSUploaderCloseReason closeReason, long uploadStatus, String uploadStage, String stateJson, String resumeId, long errorCode, String extra) {

                if (PatchProxy.isSupport(getClass())) {

                    if (PatchProxy.applyVoid(new Object[]{closeReason, uploadStatus, uploadStage, stateJson, resumeId, errorCode, extra}, this, getClass(), "2")) {
                        return;
                    }
                }

                ShopCodebaseLog.info(TAG, "onComplete:" + closeReason.name() + ", uplaodStatus: " + uploadStatus + ", stateJson: " + stateJson);
                // User stop and success remove the task and call onCancel or onSuccess. Every
                // other reason calls onFail with the reason's name and leaves the task stored for
                // reUpload.
                switch (closeReason) {

                    case KSUploaderCloseReason_StoppedByUser:
                        removeTask(taskInfo.taskKey);
                        if (listener != null) {
                            listener.onCancel(taskInfo);
                        }
                        break;
                    case KSUploaderCloseReason_UploadSucceeded:
                        removeTask(taskInfo.taskKey);
                        if (listener != null) {
                            listener.onSuccess(taskInfo);
                        }
                        break;
                    default:
                        if (listener != null) {
                            listener.onFail(taskInfo, closeReason.name());
                        }
                        break;
                }
                // Releases this attempt's uploader after every close reason, since each attempt
                // creates its own.
                uploader.release();
            }
        });

        // 在后台生成缺失的封面并开始上传
        BackgroundExecutor.execute(() -> startUpload(taskInfo, uploader, filePath, params, listener));
    }

    /**
     * Generates the cover from taskInfo.filePath as it is when this runs, while the upload itself
     * uses the path captured by uploadTask.
     */
    public static void startUpload(UploadTask taskInfo, KSFileUploader uploader, String filePath, JsShopVideoUploadParams params, UploadStatusListener listener) {
        try {
            if (TextUtils.isEmpty(taskInfo.thumbnailBase64)) {
                Bitmap cover = ThumbnailUtils.createVideoThumbnail(taskInfo.filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
                // The cover is only generated when none is stored, so retries reuse it; the value
                // is the data-URI prefix followed by the encoded bitmap.
                taskInfo.thumbnailBase64 = THUMBNAIL_PREFIX + BitmapUtil.encodeToBase64(cover);
            }

            // 开始上传
            uploader.startUploadFile(filePath, params.mTaskId, false);
        } catch (Exception exception) {
            // Any exception from thumbnailing or starting releases the uploader and reports onFail
            // with the exception's message, which can be null. The task stays in the map.
            ShopErrorLog.logError(TAG, "startUploadFile fail", exception);
            uploader.release();

            if (listener != null) {
                listener.onFail(taskInfo, exception.getMessage());
            }
        }
    }

    /**
     * Holds the mutable state of one upload. taskKey starts equal to taskId, and thumbnailBase64
     * is filled in lazily by startUpload.
     */
    public static class UploadTask {
        public String taskId;
        public JsShopVideoUploadParams uploadParams;
        public UploadStatusListener listener;
        public String filePath;
        public String taskKey;
        public String thumbnailBase64;

        public UploadTask(String taskId, JsShopVideoUploadParams uploadParams, String filePath, UploadStatusListener listener) {
            this.taskId = taskId;
            this.uploadParams = uploadParams;
            this.listener = listener;
            this.filePath = filePath;
            this.taskKey = taskId;
        }
    }

    /**
     * Callbacks arrive on different threads: validation failures on the caller's thread, start
     * failures on the background executor, and the rest from the uploader's event callbacks.
     */
    public interface UploadStatusListener {
        void onSuccess(UploadTask task);

        void onFail(UploadTask task, String result);

        void onCancel(UploadTask task);

        void onProgress(UploadTask task, double progress, int leftTime);
    }

}
