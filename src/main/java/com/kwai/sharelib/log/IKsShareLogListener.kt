/*
 * Callback contract for share analytics: poster display and generation, dialog exposure and
 * dismissal, panel element exposure and clicks, and Tk element exposure, clicks and rendering,
 * plus setCancelType for recording a cancel kind. Every method returns Unit, so implementers only
 * receive events. errorMessage and error default to empty strings, so callers on the success path
 * may omit them.
 */
package com.kwai.sharelib.log

import com.kwai.sharelib.model.PainterModel
import com.kwai.sharelib.model.TkConfig
import share3.ShareOperation

interface IKsShareLogListener {

    /**
     * Takes the displayed poster's type as a plain string, without any StringDef annotation.
     */
    fun onPosterShow(type: String)

    /**
     * 埋点：图片生成并且图片预览完成
     * @param posterModel 请求的参数
     * @param generateError false成功生成，true失败
     * @param isPreview 是否已经预览
     */
    fun onPosterGenerateEvent(
            posterModel: PainterModel,
            costTime: Long,
            generateError: Boolean,
            isPreview: Boolean,
            errorMessage: String = "")

    /**
     * 弹框曝光
     */
    fun onDialogShow(target: Any?)

    /**
     * 弹窗取消操作
     */
    fun onDialogCancelClick(target: Any?)

    /**
     * 弹窗关闭按钮
     */
    fun onDialogDissmissClick(target: Any?)

    /**
     * 组件曝光
     */
    fun onElementShow(operation: ShareOperation, shareElementId: Int, index: Int)

    /**
     * 组件点击
     */
    fun onElementClick(operation: ShareOperation, shareElementId: Int, index: Int)

    /**
     * Tk元件曝光
     */
    fun onElveLiaShow(tkConfig: TkConfig)

    /**
     * Tk元件点击
     */
    fun onElveLiaClick(tkConfig: TkConfig)

    /**
     * Tk元素渲染入口
     * @param tkConfig 渲染数据
     * @param action 入参信息
     */
    fun onElveLiaRenderEvent(tkConfig: TkConfig, action: String, error: String = "")

    /**
     * 监听取消类型
     */
    fun setCancelType(cancelType: String)
}
