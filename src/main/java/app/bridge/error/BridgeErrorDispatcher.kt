package app.bridge.error

import bridgecall.BridgeCall
import com.kwai.bridge.BridgeCenter

/**
 * 桥接中错误统一处理中心
 */
object BridgeErrorDispatcher {

    /**
     * 执行规则依次为：
     * 1.如果调用上下文中尚未保存错误，保存该错误
     * 2.如果未配置或处于开发模式，直接抛出异常
     * 3.如果设置了errorHandler，通知该errorHandler 根据handler返回值决定
     *
     * @param context evroza bridge调用上下文
     * @param errorCode Bridge框架错误码
     * @param exception 捕获到的异常
     * @return true：不再将异常抛给调用者 false：异常会抛给调用者的catch
     */
    fun handleError(
        context: BridgeCall,
        errorCode: Int,
        exception: Exception
    ): Boolean {

        // Only the first error is kept on the context; later ones never overwrite it.
        if (context.exception == null) {
            context.exception = exception
        }

        val config = BridgeCenter.config
        // With no config, or in debug mode, the exception is rethrown instead of handled.
        if (config == null || config.isDebug) {
            throw exception
        } else {
            BridgeCenter.config?.let {
                // Without an exceptionHandler the error counts as handled.
                return it.exceptionHandler?.handleError(context, errorCode, exception) ?: true
            }
        }

        return true
    }

    /**
     * 处理bridge框架外的未捕获异常，传入默认的BridgeCall调用上下文
     * @param exception 未捕获的异常
     * @return true：不再将异常抛给调用者 false：异常会抛给调用者的catch
     */
    fun handleException(exception: Exception): Boolean {
        // BridgeCenter must be configured, or `!!` throws before any handling.
        val globalContext = BridgeCenter.config!!.globalContext
        val context = BridgeCall(null, globalContext, "", "", "")
        return handleError(context, -1, exception)
    }
}
