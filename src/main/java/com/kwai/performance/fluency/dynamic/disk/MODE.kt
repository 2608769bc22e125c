/*
 * String constants naming the kinds of cache operation, used to tag deferred disk cache requests.
 */
package com.kwai.performance.fluency.dynamic.disk

@Retention(AnnotationRetention.SOURCE)
annotation class MODE {
    companion object {
        const val CREATE = "CREATE"
        const val READ = "READ"
        const val WRITE = "WRITE"
        const val DELETE = "DELETE"
    }
}
