/*
 * Defines five file-mode strings as constants. Through StringDef, it limits String parameters
 * annotated with UriMode to those values, checked only in source.
 */
package com.kwai.performance.uri.manager

import androidx.annotation.StringDef

@StringDef(UriMode.RDONLY, UriMode.WRONLY, UriMode.RDWR, UriMode.APPEND, UriMode.TRUNC)
@Retention(AnnotationRetention.SOURCE)
annotation class UriMode {
    companion object {
        const val RDONLY = "r"
        const val WRONLY = "w"
        const val RDWR = "rw"
        const val APPEND = "a"
        const val TRUNC = "t"
    }

}
