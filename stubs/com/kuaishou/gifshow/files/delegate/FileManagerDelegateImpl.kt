// Stand-in for the host app's directory provider (outside code): the directories FileManager
// builds on, taken from the application context. The root and cache root get .nomedia files, so
// they are the external-storage ones (internal ones when there is no external storage); the
// private cache and private root FileManager reads from downloadDir and logDir are internal.
package com.kuaishou.gifshow.files.delegate

import app.files2.AppFileProvider
import app.common.GlobalConfig2
import java.io.File

class FileManagerDelegateImpl : AppFileProvider {

    private val context get() = GlobalConfig2.appContext

    @Deprecated("use createFilesRootDir()")
    override fun getFilesDir(): File = rootDir

    override fun getLogDir(): File = context.filesDir

    override fun getCacheDir(): File = context.externalCacheDir ?: context.cacheDir

    override fun getRootDir(): File = context.getExternalFilesDir(null) ?: context.filesDir

    override fun getDownloadDir(): File = context.cacheDir
}
