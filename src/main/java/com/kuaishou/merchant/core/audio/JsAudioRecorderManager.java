/*
 * Links web view requests to one recorder and one focus helper held in static fields.
 * startRecording builds both and turns recorder callbacks into JSON for the page's error, stop and
 * progress event types. beginRecording starts a file and takes focus; stopRecording or
 * cancelRecording ends the take and gives focus back. release drops both so that the next
 * startRecording builds new ones.
 */
package com.kuaishou.merchant.core.audio;

import com.kuaishou.merchant.core.file.FileManager;
import com.kuaishou.merchant.core.record.JsAudioRecordErrorResult;
import com.kuaishou.merchant.core.record.JsAudioRecorderParams;
import com.kuaishou.merchant.core.record.JsAudioRecorderProgressResult;
import com.kuaishou.merchant.core.record.JsAudioRecorderStopResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.event.d_2;

import app.log3.ShopErrorLog;

import java.io.File;

import app.resource2.ResourceUtils;

import merchant2.TimeTextResIds;

import app.account.LoginPlugin;

import app.album3.FileUtils2;

import app.service2.ServiceRegistry;

import reactive.GsonHolder;

public class JsAudioRecorderManager {
    public static final String TAG = "JsAudioRecorderManager";
    public static final String AUDIO_EXTENSION = ".aac";
    public static final String CACHE_DIR = ".h5_voice_cache";

    /**
     * Double-checked locking; volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    public static volatile JsAudioRecorderManager instance;
    /**
     * Static, so all callers share one recorder and one focus helper.
     */
    public static AudioRecorder recorder;
    public static SimpleAudioFocusHelper audioFocusHelper;

    public static JsAudioRecorderManager getInstance() {
        Object apply = PatchProxy.apply(null, null, JsAudioRecorderManager.class, "1");
        if (apply != PatchProxyResult.class) {
            return (JsAudioRecorderManager) apply;
        }
        if (instance == null) {
            synchronized (JsAudioRecorderManager.class) {
                if (instance == null) {
                    instance = new JsAudioRecorderManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns early while both objects exist, so later calls keep the first call's webView and
     * params, which the callbacks capture. Nothing is recorded until beginRecording.
     */
    public void startRecording(YodaBaseWebView webView, JsAudioRecorderParams params) {
        if (PatchProxy.applyVoidTwoRefs(webView, params, this, JsAudioRecorderManager.class, "2")) {
            return;
        }

        if (recorder != null && audioFocusHelper != null) {
            return;
        }

        recorder = new AudioRecorder(new AudioRecorder.AudioRecorderCallback() {
            @Override
            public void onStop(String outputFilePath, long duration) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(
                        outputFilePath, duration, this, getClass(), "2")) {
                    return;
                }

                // A take shorter than mMinDuration is reported as error 5 with the too-short text,
                // and no stop result is sent.
                if (duration < params.mOptions.mMinDuration) {
                    String json = GsonHolder.gson.toJson(
                            new JsAudioRecordErrorResult(5,
                                    ResourceUtils.getString(
                                            TimeTextResIds.recordTooShort)));
                    d_2.m().j(webView, params.mErrorEventType, json);
                    return;
                }

                File file = new File(outputFilePath);
                String path = FileUtils2.getPath(file);

                String json = GsonHolder.gson.toJson(
                        new JsAudioRecorderStopResult(duration, path));
                d_2.m().j(webView, params.mStopEventType, json);
            }

            @Override
            public void onError(int code, Exception exception) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(
                        code, exception, this, getClass(), "3")) {
                    return;
                }
                // Every recorder error, whatever its code, is logged with that code and sent to
                // the page as error 4 with the exception's message.
                ShopErrorLog.logError(TAG, code + "", exception);

                String json = GsonHolder.gson.toJson(
                        new JsAudioRecordErrorResult(4, exception.getMessage()));
                d_2.m().j(webView, params.mErrorEventType, json);
            }

            @Override
            public void onProgress(long time, int level) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(
                        time, level, this, getClass(), "1")) {
                    return;
                }

                // Checked before any progress is sent: with a limit of 5000, a tick at 5003 calls
                // the manager's stopRecording, which also abandons focus, and sends no progress
                // for that tick.
                if (time >= params.mOptions.mMaxDuration) {
                    stopRecording();
                    return;
                }

                String json = GsonHolder.gson.toJson(
                        new JsAudioRecorderProgressResult(level, time));
                d_2.m().j(webView, params.mProgressEventType, json);
            }
        });

        audioFocusHelper = new SimpleAudioFocusHelper();
    }

    /**
     * Focus is requested once the start is queued, not once it succeeds, and the result of the
     * request is ignored.
     */
    public void beginRecording(String userId) {
        if (PatchProxy.applyVoidOneRefs(userId, this, JsAudioRecorderManager.class, "3")) {
            return;
        }

        if (recorder != null) {
            recorder.start(createOutputFile(userId).getPath());

        }

        if (audioFocusHelper != null) {
            audioFocusHelper.requestFocus();
        }
    }

    public void stopRecording() {
        if (PatchProxy.applyVoid(null, this, JsAudioRecorderManager.class, "4")) {
            return;
        }

        if (recorder != null) {
            recorder.stopRecording();
        }

        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
        }
    }

    /**
     * Cancel makes the recorder delete the file without calling onStop.
     */
    public void cancelRecording() {
        if (PatchProxy.applyVoid(null, this, JsAudioRecorderManager.class, "5")) {
            return;
        }

        if (recorder != null) {
            recorder.cancel();
        }

        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
        }
    }

    /**
     * Both statics are cleared at once, so startRecording's guard no longer returns early and
     * builds a new pair.
     */
    public void release() {
        if (PatchProxy.applyVoid(null, this, JsAudioRecorderManager.class, "6")) {
            return;
        }

        if (recorder != null) {
            recorder.release();
        }
        recorder = null;

        audioFocusHelper = null;
    }

    /**
     * Builds the cache dir for CACHE_DIR / logged-in user id / userId / current millis + .aac
     * without touching the disk; prepareFile creates the folders and file when the start message
     * runs. Two calls in the same millisecond produce the same name.
     */
    public final File createOutputFile(String userId) {
        Object apply = PatchProxy.applyOneRefs(userId, this, JsAudioRecorderManager.class, "7");
        if (apply != PatchProxyResult.class) {
            return (File) apply;
        }
        String path =
                FileManager.getInstance().getCacheDir(CACHE_DIR) + File.separator + ((LoginPlugin) ServiceRegistry.getService(
                        1005742908)).getUserId() + File.separator + userId;

        File directory = new File(path);

        String fileName = System.currentTimeMillis() + AUDIO_EXTENSION;

        return new File(directory, fileName);
    }
}
