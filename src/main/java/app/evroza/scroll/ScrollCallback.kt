package app.evroza.scroll

/**
 * Gets false only for a negative target; a layout that is not a staggered grid gets no call.
 */
interface ScrollCallback {
    /**
     * @param success 是否滚动组件到可见区域
     */
    fun onResult(success: Boolean)
}
