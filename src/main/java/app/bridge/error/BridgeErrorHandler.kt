package app.bridge.error

import bridgecall.BridgeCall
import com.kwai.bridge.exception.ErrorCode

/**
 * 桥接过程中错误处理器
 * 在BridgeCenter中全局设置
 */
public interface BridgeErrorHandler {

    /**
     * 发生异常或者错误时会走到这个回调中
     *
     * @param context 调用上下文
     * @param errorCode 错误码
     * @param exception 导致错误的异常
     * @return true：不再将异常抛给调用者 false：异常会抛给调用者的catch
     */
    fun handleError(
        context: BridgeCall,
        @ErrorCode errorCode: Int,
        exception: Exception
    ): Boolean
}
