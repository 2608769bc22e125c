/*
 * Records audio with MediaRecorder, one take at a time, into files under an h5_record directory,
 * and posts each take's start, stop or failure as a JSON event through d_2.m().j. startRecording
 * stops any take still running as an interruption, starts a new recorder, stores its task id, file
 * and start time, reports the start and schedules a timer that ends the take. stopRecording
 * releases the recorder, disposes the timer, reports a stop or an error (deleting the file on
 * error) and clears that state. Callbacks lock the instance and act only if their recorder is
 * still the current one.
 */
package audio

import android.media.MediaRecorder
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.event.d_2
import files.BundleConfig
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import util.JsonUtils
import util.Logger2
import threads.ThreadUtils2

class AudioRecorder {

    /**
     * The recorder of the take in progress, set only after prepare and start succeed and cleared
     * by stopRecording. Callbacks compare against it by identity to tell whether their take is
     * still current.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Task id of the current take, empty while idle; each event payload is stamped with it, so it
     * must still be set when a report runs.
     */
    var taskId = ""
        private set

    /**
     * File of the current take; reportStop sends its path and size, and an error stop deletes it.
     */
    private var outputFile: File? = null

    /**
     * Wall-clock start of the take in milliseconds. reportStop sends now minus this, e.g. a start
     * at 10_000 and a stop at 13_500 report a duration of 3_500.
     */
    private var startTime = 0L

    /**
     * Holds the auto-stop timer subscriptions so one disposeAll cancels them. It is a var because
     * a disposed container is swapped for a fresh one in addDisposable.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * A null subscription is ignored. In RxJava, adding to a disposed CompositeDisposable disposes
     * the new item at once, so a fresh container is made after disposeAll.
     */
    private fun addDisposable(disposable: Disposable?) {
        if (PatchProxy.applyVoidOneRefs(
                disposable,
                this,
                AudioRecorder::class.java,
                "7"
            )
        ) {
            return
        }
        disposable ?: return
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables.add(disposable)
    }

    fun disposeAll() {
        if (PatchProxy.applyVoid(
                null,
                this,
                AudioRecorder::class.java,
                "3"
            )
        ) {
            return
        }
        // Leaves the container disposed; the next addDisposable replaces it before adding.
        disposables.dispose()
    }

    /**
     * Null type or message is sent as an empty string. The payload reads taskId, so this must run
     * before stopRecording clears it.
     */
    private fun reportError(type: String?, message: String?) {
        if (PatchProxy.applyVoidTwoRefs(
                type,
                message,
                this,
                AudioRecorder::class.java,
                "6"
            )
        ) {
            return
        }
        val payload = RecordErrorPayload()
        payload.taskId = taskId
        payload.type = type ?: ""
        payload.message = message ?: ""
        d_2.m().j(null, EVENT_ERROR, JsonUtils.toJson(payload))
    }

    /**
     * Duration and file come from the current take's fields, so this must run before stopRecording
     * resets startTime and outputFile. With no output file, the path is empty and the size 0.
     */
    private fun reportStop() {
        if (PatchProxy.applyVoid(
                null,
                this,
                AudioRecorder::class.java,
                "5"
            )
        ) {
            return
        }
        val payload = RecordStopPayload()
        payload.taskId = taskId
        payload.duration = System.currentTimeMillis() - startTime
        payload.tempFilePath = outputFile?.absolutePath ?: ""
        payload.fileSize = outputFile?.run {
            BundleConfig.getFileSize(this)
        } ?: 0L
        d_2.m().j(null, EVENT_STOP, JsonUtils.toJson(payload))
    }

    private fun reportStart() {
        if (PatchProxy.applyVoid(
                null,
                this,
                AudioRecorder::class.java,
                "4"
            )
        ) {
            return
        }
        val payload = RecordStartPayload()
        payload.taskId = taskId
        d_2.m().j(null, EVENT_START, JsonUtils.toJson(payload))
    }

    /**
     * Returns true once the new take is running. It throws IOException when getRecordFile rejects
     * the name, and rethrows any prepare or start failure after releasing the new recorder, with
     * the previous take already ended.
     */
    @Synchronized
    @Throws(IOException::class)
    fun startRecording(
        taskId: String,
        filename: String,
        audioSource: Int,
        outputFormat: Int,
        audioEncoder: Int,
        durationMs: Long
    ):Boolean {
        if (PatchProxy.isSupport(AudioRecorder::class.java)) {
            val proxyResult = PatchProxy.apply(
                arrayOf<Any?>(taskId, filename, audioSource, outputFormat, audioEncoder,durationMs),
                this,
                AudioRecorder::class.java,
                "1"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        // Only one recorder is held at a time, so a running take is ended as an interruption
        // error, which also deletes its file.
        if (recorder != null) {
            stopRecording(EVENT_ERROR, REASON_INTERRUPTION, "New record start")
        }
        val recordFile = getRecordFile(filename)
        val newRecorder = MediaRecorder()
        // MediaRecorder needs the source set before the output format, and the format before the
        // encoder and output file.
        newRecorder.setAudioSource(audioSource)
        newRecorder.setOutputFormat(outputFormat)
        newRecorder.setAudioEncoder(audioEncoder)
        newRecorder.setOutputFile(getRecordFile(filename).absolutePath)
        newRecorder.setOnErrorListener(object : MediaRecorder.OnErrorListener {
            override fun onError(recorder: MediaRecorder?, what: Int, extra: Int) {

                if (PatchProxy.isSupport(this::class.java) && PatchProxy.applyVoidThreeRefs(
                        recorder,
                        what,
                        extra,
                        this,
                        this::class.java,
                        "1"
                    )
                ) {
                    return
                }
                // A failing current take is ended as an interruption error, which disposes the
                // auto-stop timer, clears state and deletes its file. Any other recorder is released.
                synchronized(this@AudioRecorder) {
                    if (this@AudioRecorder.recorder === newRecorder) {
                        stopRecording(EVENT_ERROR, REASON_INTERRUPTION, "Record error $what")
                    } else {
                        newRecorder.release()
                    }
                }
            }

        })
        // If prepare or start throws, the recorder is released and the error rethrown before any
        // field is assigned, so the instance is left idle.
        try {
            newRecorder.prepare()
            newRecorder.start()
        } catch (e: Exception) {
            newRecorder.release()
            throw e
        }

        // State is published only after a successful start; this is what the identity checks in
        // the callbacks compare against.
        this.recorder = newRecorder
        this.taskId = taskId
        this.outputFile = recordFile
        startTime = System.currentTimeMillis()
        reportStart()
        // Fires once after durationMs; for 60_000 the take ends normally with EVENT_STOP after a
        // minute. If the timer errors, the take ends with a userCancel error and its file is
        // deleted.
        val disposable = Observable.timer(durationMs, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {

                    if (PatchProxy.applyVoidOneRefs(
                            t,
                            this,
                            this::class.java,
                            "1"
                        )
                    ) {
                        return
                    }
                    synchronized(this@AudioRecorder) {
                        // disposeAll cancels older timers, and this check also keeps a late tick
                        // from stopping a newer take.
                        if (recorder === newRecorder) {
                            stopRecording(EVENT_STOP)
                        }
                    }
                }

            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    if (PatchProxy.applyVoidOneRefs(
                            t,
                            this,
                            this::class.java,
                            "1"
                        )
                    ) {
                        return
                    }
                    synchronized(this@AudioRecorder) {
                        if (recorder === newRecorder) {
                            stopRecording(EVENT_ERROR, REASON_USER_CANCEL, t?.message)
                        }
                    }
                }

            })

        addDisposable(disposable)
        return true
    }

    /**
     * Returns false when no take is running. An eventKey other than EVENT_STOP or EVENT_ERROR ends
     * the take silently and keeps its file. type and message are used only for EVENT_ERROR.
     */
    @Synchronized
    fun stopRecording(eventKey: String, type: String? = null, message: String? = null): Boolean {
        val proxyResult = PatchProxy.applyThreeRefs(
            eventKey,
            type,
            message,
            this,
            AudioRecorder::class.java,
            "2"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }

        val current = recorder?: return false
        try {
            try {
                // MediaRecorder.stop throws when the take cannot be finalized. The fallback then
                // resets and releases, and only logs if that fails too.
                current.stop()
                current.release()
            }catch (e: Exception) {
                try {
                    current.reset()
                    current.release()
                }catch (e : Exception){
                    Logger2.logException(e)
                }
            }
        } finally {
            disposeAll()
            when (eventKey) {
                EVENT_STOP -> {
                    reportStop()
                }

                EVENT_ERROR -> {
                    reportError(type, message)
                    outputFile?.let {
                        BundleConfig.deleteFile(it)
                    }
                }
            }
            // Cleared only after the report, because reportStop and reportError read these fields.
            this.recorder = null
            outputFile = null
            taskId = ""
            startTime = 0L
        }

        return true
    }

    companion object {
        private const val RECORD_DIR = "h5_record"

        const val EVENT_START = "native_audio_recorder_start"
        const val EVENT_STOP = "native_audio_recorder_stop"
        const val EVENT_ERROR = "native_audio_recorder_error"
        const val REASON_USER_CANCEL = "userCancel"
        const val REASON_INTERRUPTION = "interruption"

        /**
         * Creates the directory under Azeroth2.J.l().filesDir if it does not exist.
         */
        @JvmStatic
        fun getRecordDir(): File {
            val proxyResult =
                PatchProxy.apply(null, this, AudioRecorder.Companion::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as File
            }
            return File(Azeroth2.J.l().filesDir, RECORD_DIR).apply {
                if (!exists()) mkdirs()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getRecordFile(filename: String): File {
            val proxyResult =
                PatchProxy.applyOneRefs(filename, this, AudioRecorder.Companion::class.java, "2")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as File
            }
            // Rejects names that resolve outside the directory. For example, "../x.aac"
            // canonicalizes above h5_record and throws. The appended separator stops a sibling
            // such as h5_record2 from passing the prefix test.
            val recordDir = getRecordDir()
            val recordFile = File(recordDir, filename)
            val dirPath = recordDir.canonicalPath + File.separator
            if (!recordFile.canonicalPath.startsWith(dirPath)) {
                throw IOException("Invalid record file name: $filename")
            }
            // Creates an empty file when absent and leaves an existing one in place, so repeat
            // calls with one name give the same file.
            return recordFile.apply {
                if (!exists()) createNewFile()
            }
        }

        /**
         * Deletion runs on ThreadUtils2's executor, so the directory may still exist when this
         * returns. getRecordDir recreates it on next use.
         */
        @JvmStatic
        fun clearRecordings() {
            if (PatchProxy.applyVoid(
                    null,
                    this,
                    AudioRecorder.Companion::class.java,
                    "3"
                )
            ) {
                return
            }
            ThreadUtils2.execute(ClearRecordDirTask)
        }

        private object ClearRecordDirTask : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(
                        null,
                        this,
                        ClearRecordDirTask::class.java,
                        "1"
                    )
                ) {
                    return
                }
                BundleConfig.deleteFile(getRecordDir())
            }

        }
    }
}
