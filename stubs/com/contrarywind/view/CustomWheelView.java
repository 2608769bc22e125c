// Wheel picker library's wheel for the app's option pickers (outside code): a plain WheelView that can be declared in layouts.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;

public class CustomWheelView extends WheelView {
    public CustomWheelView(Context context) {
        super(context);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
