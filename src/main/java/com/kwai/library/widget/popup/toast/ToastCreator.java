package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Runs a toast builder through the registered {@link PendingToast} steps in order; the builder
 * that comes out of the last step is the one the toast is built from.
 */
public class ToastCreator {
    private final List<PendingToast> steps;
    private final int index;
    private final KSToast.ToastBuilder builder;

    public ToastCreator(@NonNull List<PendingToast> steps, @NonNull KSToast.ToastBuilder builder) {
        this(steps, 0, builder);
    }

    private ToastCreator(List<PendingToast> steps, int index, KSToast.ToastBuilder builder) {
        this.steps = steps;
        this.index = index;
        this.builder = builder;
    }

    @NonNull
    public KSToast.ToastBuilder getBuilder() {
        return builder;
    }

    /** Hands the builder to the next step, or returns it when no step is left. */
    @NonNull
    public KSToast.ToastBuilder proceed(@NonNull KSToast.ToastBuilder builder) {
        if (index >= steps.size()) {
            return builder;
        }
        return steps.get(index).intercept(new ToastCreator(steps, index + 1, builder));
    }
}
