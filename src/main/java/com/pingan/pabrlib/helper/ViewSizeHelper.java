/*
 * Enlarges text, images and views for the aging display style set in FaceInitiator's face params.
 * scale holds the display density, read once from the context.
 */
package com.pingan.pabrlib.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.pabrlib.FaceInitiator;

public class ViewSizeHelper {

    public Context context;
    public float scale;
    public static final int SIZE_PLUS = 4;

    public ViewSizeHelper(Context context) {
        this.context = context;
        scale = context.getResources().getDisplayMetrics().density;
    }

    public native void setTextForAging(TextView view);

    public native void setImageForAging(View view);

    /**
     * In the aging (large) style a view of fixed size grows by a quarter; other views keep their
     * size.
     */
    public void setViewSize(View view) {
        // A null view, or the aging style being off, leaves the view as it is.
        if (view == null || !FaceInitiator.getInstance().getFaceParam().isSuitableAging()) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // Only positive sizes are scaled, so MATCH_PARENT, WRAP_CONTENT and 0 stay as they are.
        // Integer division rounds down: 100 becomes 125 and 99 becomes 123.
        if (params.width > 0) {
            params.width = params.width * 5 / 4;
        }
        if (params.height > 0) {
            params.height = params.height * 5 / 4;
        }
        // Setting the params again makes the view request a new layout with the new size.
        view.setLayoutParams(params);
    }
}
