package com.kuaishou.evroza.container.sheet;

/**
 * The int parameter is named oldState here but pos in JSSlideOffsetListener.
 */
public interface SheetStateManager$SlideOffsetListener {
    /**
     * 向上滑
     *
     * @param offset  偏移量
     */
    void onSlideUpwards(float offset, int oldState);

    /**
     * 向下滑
     *
     * @param offset  偏移量
     */
    void onSlideDownwards(float offset, int oldState);
}
