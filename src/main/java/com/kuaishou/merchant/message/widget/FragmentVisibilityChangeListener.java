/*
 * Callback receiving a fragment's visibility as one of three int constants, which @Visibility
 * limits callers to.
 */
package com.kuaishou.merchant.message.widget;

import androidx.annotation.IntDef;

public interface FragmentVisibilityChangeListener {

    int HIDDEN = 0;
    int PARTIALLY_SHOWN = 1;
    int FULLY_SHOWN = 2;

    @IntDef({HIDDEN, PARTIALLY_SHOWN, FULLY_SHOWN})
    @interface Visibility {};

    void onVisibilityChanged(@Visibility int visibility);
}
