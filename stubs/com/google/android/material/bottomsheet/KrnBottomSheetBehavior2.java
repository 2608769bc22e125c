// Outside code (the RN container's bottom-sheet behavior, built on Material's BottomSheetBehavior):
// a sheet behavior that keeps a top margin for the sheet when it is fully expanded.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class KrnBottomSheetBehavior2<V extends View> extends BottomSheetBehavior<V> {

    private int containerMarginTop;

    public KrnBottomSheetBehavior2() {
        super();
    }

    public KrnBottomSheetBehavior2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps [marginTop] px free above the expanded sheet. */
    public void C(int marginTop) {
        containerMarginTop = Math.max(marginTop, 0);
        setExpandedOffset(containerMarginTop);
    }
}
