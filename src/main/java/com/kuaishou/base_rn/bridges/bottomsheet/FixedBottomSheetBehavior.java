package com.kuaishou.base_rn.bridges.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.KrnBottomSheetBehavior2;

/** The bottom-sheet behavior of the RN sheet container, with a lookup that tolerates plain views. */
public class FixedBottomSheetBehavior<V extends View> extends KrnBottomSheetBehavior2<V> {

    public FixedBottomSheetBehavior() {
        super();
    }

    public FixedBottomSheetBehavior(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bottom-sheet behavior of [view]; null when the view is not a child of a
     * CoordinatorLayout or has no bottom-sheet behavior (where Material's lookup throws).
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            return null;
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            return null;
        }
        return (BottomSheetBehavior<V>) behavior;
    }
}
