package app.turbo

import android.view.View

/**
 * 布局回调
 */
interface RenderCallback {
    /**
     * View创建完成
     */
    fun onViewCreated(view: View)

    /**
     * 警告信息
     */
    fun onWarning(warning: String)

    /**
     * 布局完成
     */
    fun onRendered()

    /**
     * 渲染报错
     */
    fun onRenderError(throwable: String)

    /**
     * 编译AST异常
     */
    fun onParseError(throwable: String)
}
