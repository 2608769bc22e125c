package com.pingan.pabrlib.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ViewSizeHelper {

    public Context context;
    public float scale;
    public static final int SIZE_PLUS = 4;

    public ViewSizeHelper(Context context) {
        this.context = context;
        // Display density in pixels per dp (e.g. 3.0), read once here.
        scale = context.getResources().getDisplayMetrics().density;
    }

    public native void setTextForAging(TextView view);

    public native void setImageForAging(View view);
}
