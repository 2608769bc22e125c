/*
 * Compresses a local video into an MP4 under a private cache folder with the editor SDK, either
 * blocking the caller or reporting through a Callback. compressVideo builds a project from the
 * input and asks the SDK for an export size within the fixed 540x960 request. It then calls
 * exportVideo, which starts an export task and waits on a latch until CompressListener records
 * either a file or an error. compressAsync runs compressVideo on BackgroundExecutor and turns a
 * null result into onError. Exceptions inside compressVideo are logged and become null.
 */
package com.kuaishou.merchant.core.webview

import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.album.player.AdvEditUtil
import com.kuaishou.merchant.core.file.FileManager
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.ExportEventListener
import com.kwai.video.editorsdk2.ExportTask
import com.kwai.video.editorsdk2.ExportTaskNoQueueing
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.minecraft.model.EditorSdk2UtilsV2
import com.kwai.video.minecraft.model.EditorSdk2V2
import executor.BackgroundExecutor
import app.log3.ShopCodebaseLog
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * 视频压缩器
 */
object ShopVideoCompressor {

    interface Callback {
        fun onSuccess(outputPath: String)
        fun onError(error: Throwable)
    }

    const val TAG = "ShopVideoCompressor"

    // 目标分辨率配置
    const val TARGET_WIDTH = 540
    /**
     * These are only the starting bounds; compressVideo replaces them with whatever getExportSize
     * returns for the source project.
     */
    const val TARGET_HEIGHT = 960

    // 编码参数
    const val X264_PRESET = "veryfast"
    const val X264_PARAMS = "crf=20:vbv_maxrate=1200:vbv_bufsize=2400:keyint=150:threads=6"

    // 视频参数
    const val VIDEO_BITRATE: Int = 900_000
    /**
     * Kept equal to keyint=150 in X264_PARAMS.
     */
    const val GOP_SIZE = 150
    const val AUDIO_PROFILE = "aac_low"

    // 超时时间 (秒)
    const val TIMEOUT_SECONDS = 300L

    // 缓存目录
    val cacheDir: File by lazy {
        // Resolved once on first access and then shared by every output file.
        FileManager.getInstance().getCacheDir("shop_video_compress")
    }

    /**
     * 压缩单个视频文件 (阻塞式，需要在后台线程调用)
     *
     * @param inputPath 输入视频路径
     * @return 压缩后的视频路径，失败返回 null
     */
    @JvmStatic
    fun compressVideo(inputPath: String?): String? {
        // A null or empty path, or a missing file, returns null before the SDK is touched.
        if (inputPath.isNullOrEmpty()) return null

        val inputFile = File(inputPath)
        if (!inputFile.exists()) return null

        return try {
            // 确保编辑 SDK 已初始化
            AdvEditUtil.initEditorSdk()
            val outputFile = getOutputFile(inputPath)
            val exportOptions = createExportOptions()
            val project = EditorSdk2UtilsV2.createProjectWithFile(inputFile.absolutePath)
            // The SDK derives the final size from the project and the 540x960 request, and the two
            // values written back override those set in createExportOptions.
            val exportSize = EditorSdk2UtilsV2.getExportSize(
                project,
                exportOptions.width(),
                exportOptions.height()
            )
            exportOptions.setWidth(exportSize.first)
            exportOptions.setHeight(exportSize.second)
            exportOptions.setNoFastStart(false)

            val resultFile =
                exportVideo(project, outputFile.absolutePath, exportOptions)

            // A path is returned only if the file still exists at this point; a null or vanished
            // result gives null.
            resultFile?.takeIf { it.exists() }?.absolutePath
        } catch (e: Exception) {
            // Failures from SDK init, project creation or export all end here, so callers see null
            // with the cause only in the log.
            ShopCodebaseLog.errorFormatted(TAG, e.toString())
            null
        }
    }

    /**
     * 压缩单个视频文件 (异步回调)
     *
     * @param inputPath 输入视频路径
     * @param callback 压缩结果回调
     */
    @JvmStatic
    fun compressAsync(inputPath: String?, callback: Callback?) {
        // A null callback means nothing is reported at all; a bad path is reported on the caller's
        // thread before any background work starts.
        if (inputPath.isNullOrEmpty() || callback == null) {
            callback?.onError(RuntimeException("Invalid input path or callback"))
            return
        }
        BackgroundExecutor.execute {
            compressInBackground(
                inputPath,
                callback
            )
        }
    }

    /**
     * 后台线程执行压缩
     */
    private fun compressInBackground(inputPath: String, callback: Callback) {
        try {
            val result = compressVideo(inputPath)
            // A null or empty result becomes a generic "Compress failed"; the real cause is only
            // in the log.
            if (result != null && result.isNotEmpty()) {
                callback.onSuccess(result)
            } else {
                callback.onError(RuntimeException("Compress failed"))
            }
        } catch (e: Exception) {
            ShopCodebaseLog.errorFormatted(TAG, e.toString())
            // compressVideo catches its own exceptions, so this mostly catches one thrown by
            // callback.onSuccess, which then also gets onError.
            callback.onError(e)
        }
    }

    /**
     * 创建导出配置
     */
    fun createExportOptions(): EditorSdk2.ExportOptions {
        val options: EditorSdk2.ExportOptions = try {
            EditorSdk2Utils.createDefaultExportOptions()
        } catch (e: EditorSdk2InternalErrorException) {
            // The SDK's checked exception is rewrapped unchecked, and compressVideo's catch logs
            // it.
            throw RuntimeException("Failed to create export options", e)
        }

        // 固定输出分辨率
        options.setWidth(TARGET_WIDTH)
        options.setHeight(TARGET_HEIGHT)

        // x264 编码参数 - 关键: 自定义参数
        options.setX264Preset(X264_PRESET)
        options.setX264Params(X264_PARAMS)

        // 视频参数
        options.setVideoBitrate(VIDEO_BITRATE.toLong())
        options.setVideoGopSize(GOP_SIZE)

        // 音频参数
        options.setAudioProfile(AUDIO_PROFILE)

        return options
    }

    fun getOutputFile(inputPath: String): File {
        // The whole input path is mirrored under cacheDir, so "/sdcard/DCIM/a.mov" becomes
        // cacheDir/sdcard/DCIM/a.mov.mp4. The same input always maps to the same output, and
        // parent folders are created first.
        return File(cacheDir, "$inputPath.mp4").also { it.parentFile?.mkdirs() }
    }

    /**
     * 执行视频导出 (同步阻塞)
     */
    @Throws(IOException::class)
    fun exportVideo(
        project: EditorSdk2V2.VideoEditorProject,
        outputPath: String,
        options: EditorSdk2.ExportOptions
    ): File? {
        // The latch is counted down once by whichever terminal listener callback fires, and the
        // two references carry its outcome back to this thread.
        val latch = CountDownLatch(1)
        val resultFile = AtomicReference<File?>(null)
        val errorRef = AtomicReference<Throwable?>(null)

        val exportTask = run {
            val context = App.getInstance().application
            ExportTaskNoQueueing(context, project, outputPath, options)
        }
        exportTask.setExportEventListener(
            CompressListener(outputPath, resultFile, errorRef, latch)
        )
        exportTask.run()

        try {
            // Waits at most 300 seconds. If no terminal callback arrives in time, the task is
            // cancelled and released and null is returned.
            val completed = latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            if (!completed) {
                exportTask.cancel()
                exportTask.release()
                return null
            }
        } catch (e: InterruptedException) {
            exportTask.cancel()
            exportTask.release()
            // Restores the interrupt flag so code further up the stack still sees the interrupt.
            Thread.currentThread().interrupt()
            return null
        }

        // An error is checked before the result, so any recorded error wins and yields null.
        errorRef.get()?.let { error ->
            ShopCodebaseLog.error(TAG, "Compress failed", error)
            return null
        }

        return resultFile.get()
    }

    /**
     * 导出监听器回调类
     */
    class CompressListener(
        private val path: String,
        private val reference: AtomicReference<File?>,
        private val error: AtomicReference<Throwable?>,
        private val latch: CountDownLatch
    ) : ExportEventListener {
        /**
         * Progress is ignored; only terminal events matter to exportVideo.
         */
        override fun onProgress(task: ExportTask, d: Double) {
        }

        /**
         * The file is accepted only if it exists at the output path. countDown sits in finally so
         * exportVideo's wait ends even if release or the check throws.
         */
        override fun onFinished(task: ExportTask, ranges: Array<EditorSdk2.RenderRange>) {
            try {
                task.release()
                val file = File(path)
                if (file.exists()) {
                    reference.set(file)
                } else {
                    error.set(RuntimeException("Compressed file not found"))
                }
            } catch (e: Exception) {
                error.set(e)
            } finally {
                latch.countDown()
            }
        }

        override fun onCancelled(task: ExportTask) {
            try {
                task.release()
                error.set(RuntimeException("Compress cancelled"))
            } catch (e: Exception) {
                error.set(e)
            } finally {
                latch.countDown()
            }
        }

        override fun onError(task: ExportTask) {
            try {
                task.release()
                // Falls back to "Unknown error" when the task carries no error object.
                val errorMsg = task.error?.message() ?: "Unknown error"
                error.set(RuntimeException("Compress error: $errorMsg"))
            } catch (e: Exception) {
                error.set(e)
            } finally {
                latch.countDown()
            }
        }
    }
}
