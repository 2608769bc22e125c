// Bundle update library (outside code): where the bundle manager keeps its files.
package step

import com.kwai.kxb.KxbManager
import java.io.File
import java.util.UUID

object BundleDirs {
    /** The root of the bundle files, under the app's files dir. */
    @JvmStatic
    fun getRootDir(): File = File(KxbManager.config.context.filesDir, "kxb")

    /** Where the bundles of [bundleId] are installed. */
    @JvmStatic
    fun getInstallDir(bundleId: String): File = File(getRootDir(), "installed/$bundleId")

    /** The file [relativePath] under the bundle dir [mainPath]. */
    @JvmStatic
    fun getFile(mainPath: String, relativePath: String): File = File(mainPath, relativePath)

    /** Scratch files of the bundle manager, under the root. */
    object TempDir {
        /** A new, unused file name in the temp dir (the dir is made, the file is not). */
        @JvmStatic
        val randomFile: File
            get() = File(File(getRootDir(), "temp").apply { mkdirs() }, UUID.randomUUID().toString())
    }
}
