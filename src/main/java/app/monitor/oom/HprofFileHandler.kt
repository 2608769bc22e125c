/*
 * Routes a finished heap dump by its type. With an uploader, OOM dumps upload stripped,
 * successful-analysis dumps upload original, and other types are left untouched. Without an
 * uploader, create returns a handler that deletes the file.
 */
package app.monitor.oom

import com.kwai.performance.stability.oom.monitor.HprofType
import com.kwai.performance.stability.oom.monitor.OOMHprofUploader
import java.io.File

class HprofFileHandler(val uploader: OOMHprofUploader) : HprofHandler {

    override fun handle(file: File, type: HprofType): Boolean {
        val uploadType = when (type) {
            HprofType.OOM -> OOMHprofUploader.HprofType.STRIPPED
            HprofType.ANALYSIS_SUCCESS -> OOMHprofUploader.HprofType.ORIGIN
            else -> return true // default do nothing
        }
        uploader.upload(file, uploadType)
        // No result from upload is checked; true is returned once the call returns.
        return true
    }

    companion object {
        fun create(uploader: OOMHprofUploader?): HprofHandler {
            return if (uploader == null) {
                DeleteHandler
            } else {
                HprofFileHandler(uploader)
            }
        }

        /**
         * 没有上传器时直接删除 hprof 文件
         */
        object DeleteHandler : HprofHandler {
            override fun handle(file: File, type: HprofType): Boolean {
                // Reports whether the delete succeeded, unlike the upload path.
                return file.delete()
            }
        }
    }
}
