// Stand-in for the KBar scanner SDK's scan frame: the square the camera preview is read in.
package com.kwai.sdk.kbar.core;

import android.content.Context;
import android.util.TypedValue;

public class ScanBoxView {

    /** Side of the square frame, in dp. */
    private static final int RECT_SIZE_DP = 240;

    private final int rectHeight;
    private int topOffset;

    public ScanBoxView(Context context) {
        rectHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RECT_SIZE_DP,
                context.getResources().getDisplayMetrics());
    }

    public int getRectHeight() {
        return rectHeight;
    }

    /** Distance of the frame from the top of the view, in px. */
    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
}
