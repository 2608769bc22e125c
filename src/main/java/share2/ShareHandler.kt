package share2

/**
 * 分享逻辑的 API
 */
interface ShareHandler {
    /**
     * ShareSdk stores one handler per platform key.
     */
    fun handle(request: ShareRequest)
}
