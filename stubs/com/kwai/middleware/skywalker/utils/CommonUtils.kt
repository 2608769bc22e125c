// Skywalker middleware (outside code): common file checks.
package com.kwai.middleware.skywalker.utils

import java.io.File

object CommonUtils {

    @JvmStatic
    fun getFileMd5(file: File): String? = Md5Utils.fileMd5(file)

    @JvmStatic
    fun validateMd5(md5: String?, file: File): Boolean = Md5Utils.check(md5, file)
}
