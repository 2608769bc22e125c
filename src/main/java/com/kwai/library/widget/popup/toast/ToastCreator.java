package com.kwai.library.widget.popup.toast;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Runs a toast's builder through the {@link PendingToast} steps in order; the builder that comes
 * out of the last step is the one the toast is built from.
 */
public class ToastCreator {

    private final List<PendingToast> steps;
    private final KSToast.ToastBuilder builder;
    private final int index;

    public ToastCreator(@NonNull List<PendingToast> steps, @NonNull KSToast.ToastBuilder builder) {
        this(steps, builder, 0);
    }

    private ToastCreator(List<PendingToast> steps, KSToast.ToastBuilder builder, int index) {
        this.steps = steps;
        this.builder = builder;
        this.index = index;
    }

    /** The builder as it reached this step. */
    @NonNull
    public KSToast.ToastBuilder getBuilder() {
        return builder;
    }

    /** Hands the builder to the next step; with no step left, the builder itself is the result. */
    @NonNull
    public KSToast.ToastBuilder proceed(@NonNull KSToast.ToastBuilder builder) {
        if (index >= steps.size()) {
            return builder;
        }
        return steps.get(index).intercept(new ToastCreator(steps, builder, index + 1));
    }
}
