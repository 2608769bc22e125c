/*
 * Picks and creates the folder for share temp files, writes byte arrays into files, and turns
 * files into URIs another app can read. getShareDir chooses the internal cache, external cache or
 * external media folder by storage state and API level. toUri uses a FileProvider only from
 * Android N when one is configured, and toShareUri also grants the target package read access.
 */
package app.share.primechannel

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import com.kwai.kwaishare.kit.ShareKitConfig
import com.kwai.sharelib.KsShareApi
import utils.IoUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object ShareFiles {

    /**
     * 分享临时文件目录名称
     */
    const val DIR_NAME = ".KsShare"

    /**
     * 按以下优先级获取分享临时文件夹
     * 1. 外部存储已挂载时：
     *   Android 10 及以上:「External Media Dir」
     *   Android 10 以下: sdcard/Android/data/package_name/cache
     * 2. 否则使用内部缓存目录: data/data/package_name/cache
     * @return 分享临时文件夹
     */
    @JvmStatic
    fun getShareDir(): File {
        val dir = when {
            !isExternalStorageMounted() -> getInternalCacheDir()
            // Android 10 及以上使用 External Media Dir
            isAndroidQ() -> getExternalMediaDir()
            else -> getExternalCacheDir2()
        }
        return File(dir, DIR_NAME).apply {
            // The mkdirs result is not checked, and an existing folder is kept as it is.
            mkdirs()
        }
    }

    @JvmStatic
    fun getExternalCacheDir2(): File {
        var file: File? = null
        try {
            file = KsShareApi.context.externalCacheDir
        } catch (ignore: NullPointerException) {
            // 取不到时使用下面的默认路径
        }
        // When the context gives no external cache folder, a path is built from the external
        // storage root and the package name instead.
        if (null == file) {
            file = File("${Environment.getExternalStorageDirectory().path}/Android/data/${KsShareApi.context.packageName}/cache/")
        }
        return file
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getExternalMediaDir(): File {
        var file: File? = null
        // Takes the first non-null media folder, so a later volume is used only when every earlier
        // entry is null.
        for (dir in KsShareApi.context.externalMediaDirs) {
            if (null != dir) {
                file = dir
                break
            }
        }
        if (null == file) {
            file = File("${Environment.getExternalStorageDirectory().path}/Android/media/${KsShareApi.context.packageName}")
        }
        return file
    }

    @JvmStatic
    fun getInternalCacheDir(): File {
        val context = KsShareApi.context
        val file = context.cacheDir
        // When cacheDir is null, the path is built from the data directory and the package name.
        return file ?: File("${Environment.getDataDirectory().path}/data/${context.packageName}/cache/")
    }

    @JvmStatic
    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    @JvmStatic
    fun isFileProviderUsed(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ShareKitConfig.getFileProvider() != null
    }

    @JvmStatic
    fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    @Throws(IOException::class)
    fun ByteArray.toFile(file: File): File {
        val fos = FileOutputStream(file)
        try {
            fos.write(this)
            fos.flush()
        } finally {
            // The stream is closed even when write throws, and the IOException still reaches the
            // caller.
            IoUtils.closeQuietly(fos)
        }
        return file
    }

    @JvmStatic
    fun File.toShareUri(packageName: String): Uri {
        val uri = toUri()
        // Read permission for this URI is granted to packageName through the library context.
        KsShareApi.context.grantUriPermission( packageName, uri,  Intent.FLAG_GRANT_READ_URI_PERMISSION )
        return uri
    }

    @JvmStatic
    fun File.toUri(): Uri {
        return if (isFileProviderUsed())
            // The !! relies on isFileProviderUsed having just seen a non-null provider.
            FileProvider.getUriForFile(KsShareApi.context, ShareKitConfig.getFileProvider()!!, this)
        else Uri.fromFile(this)
    }
}
