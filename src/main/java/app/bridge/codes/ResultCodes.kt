/*
 * Defines the bridge's numeric result codes and their message texts as compile-time constants
 * inside interface companion objects. Callers read them as ResultCodes.successCode or
 * ResultCodes.ErrorMessages.whiteListMessage without creating any instance. Because each is a
 * const val, its value is inlined wherever it is used, so changing one means rebuilding every
 * caller.
 */
package app.bridge.codes

/**
 * JSBridge 结果码与错误消息定义
 *
 * 提供一组结果码，以及对应的错误消息常量。
 */
interface ResultCodes {
    companion object {
        /**
         * Success is the only code outside the 1250xx range, so comparing against 1 separates
         * success from every failure listed here.
         */
        const val successCode = 1
        const val permissionDeniedCode = 125002
        const val invalidParamCode = 125003
        const val invalidRootCode = 125004
        const val clientStatusCode = 125005
        const val clientErrorCode = 125006
        const val webviewNullCode = 125007
        const val policyCheckCode = 125008
        const val notExistsCode = 125009
        const val functionMissingCode = 125010
        const val functionForbiddenCode = 125011
        const val whiteListCode = 125012
        const val blackListCode = 125013
        const val nullParamCode = 125014
        const val invalidStateCode = 125017
        const val unknownCode = 125018
    }

    /**
     * 错误消息定义
     *
     * 该接口用于集中定义 JSBridge 中与结果码对应的错误消息内容。
     */
    interface ErrorMessages {
        companion object {
            const val noPermissionMessage = "No permission granted."
            const val nullParamMessage = "The Input parameter can NOT be null."
            const val invalidParamMessage = "The Input parameter is invalid."
            const val invalidRootMessage = "The Input is invalid: root params should be object."
            const val clientStatusMessage = "client status error."
            /**
             * Used with String.format and one detail; for example, the detail "webview is null"
             * gives the same text as webviewNullMessage.
             */
            const val clientStatusFormat = "client status error: %s."
            const val webviewNullMessage = "client status error: webview is null."
            const val policyCheckMessage = "security policy check url return false."
            const val notExistsMessage = "Not exists."
            const val functionMissingMessage = "The function is not exist."
            const val functionForbiddenMessage = "The function forbidden"
            const val whiteListMessage = "not in whiteList"
            const val blackListMessage = "in blackList"
        }
    }

}
