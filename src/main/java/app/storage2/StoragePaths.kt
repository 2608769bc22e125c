/*
 * Holds the app's storage locations. Each path is built on first read from the application
 * context, kept in a backing field and reused afterwards, and a hard-coded path is used when the
 * platform returns null. It also keeps one shared preferences instance, fetched when the object is
 * initialized.
 */
package app.storage2

import android.content.SharedPreferences
import app.perf.monitor.MonitorUtils
import com.kwai.performance.monitor.base.MonitorManager
import config.GlobalConfig2
import files.FileHelper
import java.io.File

object StoragePaths {

  // 存放静态资源包的文件夹路径
  const val sdCardPackagePath = "/sdCardPackage";
  const val diskCacheName = "dynamic-disk-cache"
  private var cachePathValue: String? = null
  val cachePath: String
    get() {
      if (cachePathValue == null) {
        val processName = MonitorUtils.getProcessName()
        // Example: a process named main gives <cacheDir>/dynamic-disk-cache/main/, which always
        // ends in a separator.
        cachePathValue = "${MonitorManager.b().cacheDir.absolutePath}${File.separator}$diskCacheName${File.separator}$processName${File.separator}"
      }
      return cachePathValue!!
    }

  const val innerPackagePath = "/innerPackage";

  private var externalPathValue: String? = null
  val externalPath: String
    get() {
      if (externalPathValue == null) {
        val file2: File? = FileHelper.getExternalFilesDir(MonitorManager.b(), "")
        // The parent of the external files directory is used, which is the package's external data
        // folder; the fallback is built from the package name.
        externalPathValue = file2?.parentFile?.absolutePath
                ?: "/storage/emulated/0/Android/data/${MonitorManager.b().packageName}"
      }
      return externalPathValue!!
    }

  private var gdataPathValue: String? = null
  val gdataPath: String
    get() {
      if (gdataPathValue == null) {
        gdataPathValue = GlobalConfig2.CONTEXT.getDir("gdata", 0).absolutePath
      }
      // the fallback is not cached
      return gdataPathValue ?: GlobalConfig2.CONTEXT.getDir("gdata", 0).absolutePath
    }

  private var dataPathValue: String? = null
  val dataPath: String
    get() {
      if (dataPathValue == null) {
        dataPathValue = MonitorManager.b().filesDir.parentFile?.absolutePath
                ?: "/data/user/0/${MonitorManager.b().packageName}"
      }
      return dataPathValue!!
    }

  /**
   * Set once during object initialization, so the externalPath getter runs at that point and this
   * value stays fixed for the object's lifetime.
   */
  val filesPath: String = "$externalPath${File.separator}files"

  private val sharedPreferences: SharedPreferences = MonitorManager.getSharedPreferences("Performance_Default")

  fun getPreferences(): SharedPreferences {
    return sharedPreferences
  }

  /** The same preferences, read as a property. */
  val preferences: SharedPreferences
    @JvmName("preferences") get() = sharedPreferences


}
