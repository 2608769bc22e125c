/*
 * Fans crash events out to every ExceptionListener in a copy-on-write list.
 * notifyExceptionHappened forwards the message unchanged. notifyExceptionUpload first copies an
 * existing crash file into the crash copy directory, named by the message's UUID, then hands that
 * copy to each listener.
 */
package crash.history

import com.kwai.performance.stability.crash.monitor.CrashFileManager
import com.kwai.performance.stability.crash.monitor.ExceptionListener
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import com.kwai.performance.stability.crash.monitor.util.MonitorLogger
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object ExceptionListeners {
  // 确保listeners是同步的。
  var listeners = CopyOnWriteArrayList<ExceptionListener>()

  @JvmStatic
  fun notifyExceptionHappened(message: ExceptionMessage, type: Int) {
    for (i in listeners) {
      i.onExceptionHappened(type, message)
    }
  }


  // 传递给业务层，让业务层进行上传；
  // 这个file是一份二级拷贝；message里面也会包含崩溃的信息
  @JvmStatic
  fun notifyExceptionUpload(file: File?, message: ExceptionMessage, type: Int) {
    // With no listeners, no copy is made.
    if (listeners.isEmpty()) return
    var copyFile: File? = null
    if (file != null && file.exists()) {
      copyFile = File(CrashFileManager.CrashDumpDir.crashCopyDir(), message.mLogUUID)
      try {
        // With overwrite false, copyTo throws if a file with that UUID already exists. The catch
        // only prints the error.
        file?.copyTo(copyFile,false)
      } catch (exec: Exception) {
        exec.printStackTrace()
      }
    }


    for (i in listeners) {
      i.onExceptionUpload(type, message, copyFile)
    }

    if (copyFile != null) {
      MonitorLogger.d(CrashFileManager.CrashDumpDir.crashCopyDir())
    }
  }

}
