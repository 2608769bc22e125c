// Size callback of the dynamic-UI scroll views (outside code): the scrollable content changed size.
package com.zalnedex.component.common;

/** Told the new content size of a scroll view, in pixels. */
public interface ITKOnSizeChangedListener {
    void onContentSizeChanged(int width, int height);
}
