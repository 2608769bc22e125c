/*
 * Abstract report sink for a business id, key and content; the incubator builder uses the lazily
 * created DefaultLogger when no logger is set.
 */
package com.kwai.soc.arch.misaren.core

/**
 * 此处用于上报Rubas的日志
 */
@Suppress("unused")
abstract class Logger {
    /**
     * 上报日志
     */
    abstract fun report(biz: Int, key: String, content: String)

    companion object {
        /**
         * 获取默认的Logger
         *
         * 此属性会在首次调用时，初始化对应对象的实例
         */
        val DEFAULT: Logger by lazy {
            DefaultLogger()
        }
    }
}
