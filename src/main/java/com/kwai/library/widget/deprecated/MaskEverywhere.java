/*
 * Holds the state for masking a target view: the target, the ViewGroup it sits in, pre-draw
 * listeners keyed by view and an optional OnMaskListener; the shown code only stores this state.
 */
package com.kwai.library.widget.deprecated;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class MaskEverywhere {
    public final ViewGroup parent;
    public Map<View, ViewTreeObserver.OnPreDrawListener> preDrawListeners = new HashMap<>();
    public View target;
    public OnMaskListener maskListener;

    public interface OnMaskListener {

        void onPreAttachMask(MaskEverywhere maskEverywhere, View maskView);

        void onPostAttachMask(MaskEverywhere maskEverywhere, View maskView);
    }

    /**
     * Uses the target's current parent, so the cast fails if that parent is not a ViewGroup.
     */
    public MaskEverywhere(@NonNull View target) {
        this(target, (ViewGroup) target.getParent());
    }

    public MaskEverywhere(@NonNull View target, @NonNull ViewGroup parent) {
        this.target = target;
        this.parent = parent;
    }
}
