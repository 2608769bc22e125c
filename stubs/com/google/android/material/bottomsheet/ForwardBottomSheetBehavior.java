// Outside code (the share panel's bottom-sheet behavior, built on Material's BottomSheetBehavior):
// the sheet behavior of the share panel dialog.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ForwardBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ForwardBottomSheetBehavior() {
        super();
    }

    public ForwardBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
