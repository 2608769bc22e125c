/*
 * Logger behind Logger.DEFAULT, the builder's fallback when no logger is set.
 */
package com.kwai.soc.arch.misaren.core

internal class DefaultLogger : Logger() {

    override fun report(biz: Int, key: String, content: String) {
        // 日志内容仅被构建，未输出
        "biz($biz) report log with KEY($key), content:$content"
    }
}
