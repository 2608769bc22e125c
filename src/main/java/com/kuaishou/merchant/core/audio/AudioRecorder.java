/*
 * Records audio into a file on a dedicated HandlerThread: the public methods only post messages,
 * and handleMessage runs init, start, stop, cancel and release in the order they were sent. A
 * volatile state byte links that thread to the recordObserver callbacks. Encoded buffers are
 * written only while recording. When a take ends, the state left by stop or cancel decides whether
 * the file is reported or deleted. Failures close the stream, delete the file and reach onError,
 * and release quits the looper and drops the listener.
 */
package com.kuaishou.merchant.core.audio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.kuaishou.audio.recorder.AudioRecordObserver;
import com.kuaishou.audio.recorder.IAudioRecordEngine;
import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import recordengine.DefaultAudioRecordEngine;

import app.log3.ShopErrorLog;

import ioutil.IoUtils;

import common.AudioRecordDispatchKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioRecorder implements Handler.Callback {

    public static final String TAG = "AudioRecorder";

    public interface AudioRecorderCallback {

        void onError(int code, Exception exception);

        void onStop(String outputFilePath, long duration);

        void onProgress(long time, int level);
    }

    /**
     * State 0 has no constant and means MSG_INIT has not succeeded; STATE_READY is also the marker
     * that MSG_STOP leaves for a() to check.
     */
    public static final byte STATE_RECORDING = 1;
    public static final byte STATE_READY = 2;
    public static final byte STATE_STOP_REQUESTED = 3;
    public static final byte STATE_ERROR = 4;
    public static final byte STATE_RELEASED = 5;

    /**
     * Codes passed to onError: write failure, file preparation failure, engine creation failure,
     * and an error reported by the engine.
     */
    public static final int ERROR_WRITE = 17;
    public static final int ERROR_PREPARE_FILE = 18;
    public static final int ERROR_INIT = 19;
    public static final int ERROR_ENGINE = 20;

    public static final int MSG_INIT = 1;
    public static final int MSG_START = 2;
    public static final int MSG_STOP = 3;
    public static final int MSG_CANCEL = 4;
    public static final int MSG_RELEASE = 5;

    public IAudioRecordEngine engine;

    public Handler handler;

    /**
     * Read by the recordObserver callbacks as well as handleMessage; volatile so every read sees
     * the latest write from any thread.
     */
    public volatile byte state;

    /**
     * Set by release on the caller's thread before MSG_RELEASE is queued, so an initEngine that
     * has not run yet creates no engine.
     */
    public volatile boolean released;

    public String filePath;

    public FileOutputStream outputStream;

    public AudioRecorderCallback listener;

    /**
     * Passed to the engine constructor as a method reference; returns 10 * 60 = 600.
     */
    public static int maxDuration() {
        return 10 * 60;
    }

    public final AudioRecordObserver recordObserver = new AudioRecordObserver() {

        // 0 means nothing has been written in this take; the finish and error callbacks reset it,
        // so the next take's progress starts again from 0.
        public long startTime = 0;

        @Override
        public void onAudioPreEncode(ByteBuffer data, int sampleRate, int channelCount) {
            AudioRecordDispatchKt.dispatchAudioDataRange(this, data, sampleRate, channelCount);
        }

        @Override
        public void onAudioRecordFinished(int duration) {
            AudioRecordDispatchKt.dispatchStatus(this, duration);
        }

        @Override
        public void onLogCallback(String log) {
        }

        // Resets the timer and closes the file, then handleFailure sets STATE_ERROR, deletes the
        // file and reports ERROR_ENGINE with the engine's code in the message.
        @Override
        public void onAudioRecordError(int errCode) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(errCode, this,
                    getClass(), "3")) {
                return;
            }
            startTime = 0;

            flushAndClose();

            handleFailure(ERROR_ENGINE, new Exception("Arya recorder error with code:" + errCode));
        }

        // The stream is closed even when flush throws, and a flush failure goes through
        // handleFailure as ERROR_WRITE.
        public final void flushAndClose() {
            if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                return;
            }

            if (outputStream != null) {
                try {
                    outputStream.flush();
                } catch (IOException e) {
                    handleFailure(ERROR_WRITE, e);
                } finally {
                    IoUtils.closeQuietly(outputStream);
                }
            }
        }

        // MSG_STOP leaves STATE_READY, so the path and duration go to onStop. MSG_CANCEL leaves
        // STATE_STOP_REQUESTED, and release during a take leaves STATE_RELEASED; either way the
        // file is deleted and onStop is not called.
        @Override
        public void a(int duration, String info) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(duration, info, this,
                    getClass(), "2")) {
                return;
            }
            startTime = 0;

            flushAndClose();

            if (state == STATE_READY) {
                //停止录音
                dispatchStop(filePath, duration);
            } else {
                //取消录音
                deleteOutputFile();
            }
        }

        // The first written buffer sets startTime, so progress counts milliseconds from it:
        // buffers written at 1000 and 1250 report 0 and 250. The sample rate goes out as the level
        // argument. A write failure only calls dispatchError, so the state stays STATE_RECORDING
        // and the file is kept.
        @Override
        public void onAudioEncoded(ByteBuffer data, int sampleRate) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(data, sampleRate,
                    this, getClass(), "1")) {
                return;
            }
            if (state == STATE_RECORDING && outputStream != null) {
                try {
                    if (startTime == 0) {
                        startTime = System.currentTimeMillis();
                    }

                    outputStream.getChannel().write(data);
                    dispatchProgress(System.currentTimeMillis() - startTime, sampleRate);
                } catch (IOException e) {
                    dispatchError(ERROR_WRITE, e);
                }
            }
        }
    };

    /**
     * MSG_INIT is queued before anything else, so the engine is created before any start, stop,
     * cancel or release sent later.
     */
    public AudioRecorder(AudioRecorderCallback callback) {
        listener = callback;

        HandlerThread thread = new HandlerThread("AudioRecordThread");

        thread.start();

        handler = new Handler(thread.getLooper(), this);

        handler.sendEmptyMessage(MSG_INIT);
    }

    public void start(String path) {
        // When PatchProxy handles the call it returns true, and no message is queued.
        if (PatchProxy.applyVoidOneRefs(path, this, AudioRecorder.class, "1")) {
            return;
        }

        Message msg = handler.obtainMessage(MSG_START, path);

        handler.sendMessage(msg);
    }

    public void stopRecording() {
        if (PatchProxy.applyVoid(null, this, AudioRecorder.class, "2")) {
            return;
        }

        handler.sendEmptyMessage(MSG_STOP);
    }

    public void cancel() {
        if (PatchProxy.applyVoid(null, this, AudioRecorder.class, "3")) {
            return;
        }

        handler.sendEmptyMessage(MSG_CANCEL);
    }

    //释放全部资源
    public void release() {
        if (PatchProxy.applyVoid(null, this, AudioRecorder.class, "4")) {
            return;
        }
        // Set before queueing so that a MSG_INIT still waiting in the queue skips engine creation.
        released = true;

        handler.sendEmptyMessage(MSG_RELEASE);
    }

    /**
     * Returns false once released, true if an engine already exists, and otherwise builds one,
     * logging and returning false if construction throws. Being synchronized keeps two callers
     * from building two engines.
     */
    public final synchronized boolean initEngine() {
        Object apply = PatchProxy.apply(null, this, AudioRecorder.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (released) {//刚进来进行是否被释放
            return false;
        }

        if (engine != null) {
            return true;
        }
        try {
            engine = new DefaultAudioRecordEngine(AudioRecorder::maxDuration, "",
                    App.Companion.getInstance().getApplication());
            return true;
        } catch (Exception e) {
            ShopErrorLog.logError(TAG, "initEngine failed", e);
            return false;
        }
    }

    /**
     * filePath is set before anything can fail, so handleFailure and a() delete the right file.
     * The parent directories and the file are created if missing, and IOException is thrown if
     * either step fails. The stream then opens the file from the start, replacing old contents.
     */
    public final void prepareFile(String path) throws IOException {
        if (PatchProxy.applyVoidOneRefs(path, this, AudioRecorder.class, "6")) {
            return;
        }

        filePath = path;

        File outputFile = new File(filePath);

        File parent = outputFile.getParentFile();

        if (!parent.exists()) {
            if (!parent.mkdirs()) {
                throw new IOException();
            }
        }

        if (!outputFile.exists()) {
            if (!outputFile.createNewFile()) {
                throw new IOException();
            }
        }

        outputStream = new FileOutputStream(filePath);
    }

    public final boolean deleteOutputFile() {
        Object apply = PatchProxy.apply(null, this, AudioRecorder.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        File file = new File(filePath);
        return file.exists() && file.delete();
    }

    /**
     * STATE_ERROR still lets a later MSG_START try again. The stream is closed and the partial
     * file deleted before the listener is told.
     */
    public final void handleFailure(int code, Exception exception) {
        if (PatchProxy.isSupport(AudioRecorder.class) && PatchProxy.applyVoidTwoRefs(code,
                exception, this, AudioRecorder.class, "7")) {
            return;
        }

        state = STATE_ERROR;

        IoUtils.closeQuietly(outputStream);

        deleteOutputFile();

        dispatchError(code, exception);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object apply = PatchProxy.applyOneRefs(msg, this, AudioRecorder.class, "12");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        switch (msg.what) {
            // On failure the state stays 0, which makes each later MSG_START report ERROR_INIT.
            case MSG_INIT:

                if (initEngine()) {
                    state = STATE_READY;
                } else {
                    dispatchError(ERROR_INIT, new IllegalStateException("Arya init failed!"));
                }

                break;

            case MSG_START:

                if (state == 0) {
                    dispatchError(ERROR_INIT, new IllegalStateException("Arya init failed!"));
                } else if (state != STATE_RECORDING && state != STATE_RELEASED && engine != null) {
                    try {

                        prepareFile((String) msg.obj);

                        state = STATE_RECORDING;

                        engine.p(IAudioRecordEngine.RecordAudioFormat.AAC,
                                IAudioRecordEngine.AudioScene.RecordOnly, recordObserver);
                    } catch (IOException e) {
                        handleFailure(ERROR_PREPARE_FILE, e);
                    }
                }

                break;

            // Cancel and stop both stop the engine; the only difference is the state they leave,
            // which a() reads to decide between deleting the file and reporting it.
            case MSG_CANCEL:

                if (state == STATE_RECORDING && engine != null) {
                    state = STATE_STOP_REQUESTED;

                    engine.stopRecording();
                }
                break;

            case MSG_STOP:
                if (state == STATE_RECORDING && engine != null) {
                    state = STATE_READY;

                    engine.stopRecording();
                }
                break;

            // The previous state is kept so an active take is stopped before the engine is
            // released. After the looper quits, messages queued behind this one are never handled.
            case MSG_RELEASE:

                byte previousState = state;

                state = STATE_RELEASED;

                if (engine != null) {
                    if (previousState == STATE_RECORDING) {
                        //如果仍在录制,需要停止
                        engine.stopRecording();
                    }
                    engine.release();
                }
                engine = null;
                listener = null;

                handler.getLooper().quit();

                break;
        }

        return true;
    }

    public final void dispatchProgress(long time, int level) {
        if (PatchProxy.isSupport(AudioRecorder.class) && PatchProxy.applyVoidTwoRefs(time, level,
                this, AudioRecorder.class, "9")) {
            return;
        }
        if (listener != null) {
            listener.onProgress(time, level);
        }
    }

    public final void dispatchError(int code, Exception exception) {
        if (PatchProxy.isSupport(AudioRecorder.class) && PatchProxy.applyVoidTwoRefs(code,
                exception, this, AudioRecorder.class, "11")) {
            return;
        }

        if (listener != null) {
            listener.onError(code, exception);
        }
    }

    public final void dispatchStop(String path, long duration) {
        if (PatchProxy.isSupport(AudioRecorder.class) && PatchProxy.applyVoidTwoRefs(path,
                duration, this, AudioRecorder.class, "10")) {
            return;
        }

        if (listener != null) {
            listener.onStop(path, duration);
        }
    }
}
