package tabs

/**
 * Drag events of a sheet list. The behavior reports moves through [onMoveStart],
 * [onSheetHeightChanged], [onExtraOffsetChanged] and [onSettled]; by default these forward to the
 * two listener styles the screens implement (onShow/onOffset/onProgress/onHide or
 * onSlideStart/onSlideOffsetChanged/onScrollYChanged/onSlideEnd), whose defaults do nothing.
 */
interface SheetCallback {

    fun onShow() {}

    fun onHide() {}

    fun onProgress(p: Float) {}

    fun onOffset(bottomOffset: Float) {}

    fun onSlideStart() {}

    fun onSlideEnd() {}

    fun onSlideOffsetChanged(slideOffset: Float) {}

    fun onScrollYChanged(scrollYOffset: Float) {}

    /** A drag began. */
    fun onMoveStart() {
        onShow()
        onSlideStart()
    }

    /** The visible sheet height changed. */
    fun onSheetHeightChanged(height: Float) {
        onOffset(height)
        onSlideOffsetChanged(height)
    }

    /** The drag went past the collapsed height by the offset. */
    fun onExtraOffsetChanged(offset: Float) {
        onProgress(offset)
        onScrollYChanged(offset)
    }

    /** The sheet came to rest. */
    fun onSettled() {
        onHide()
        onSlideEnd()
    }
}
