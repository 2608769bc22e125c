package app.binding;

import androidx.annotation.Nullable;

/** Attaches and detaches item binders and sets the model of their callback data. */
public final class BindingHelper {

    private BindingHelper() {
    }

    /** Attaching binds the owner's current item state; a binder already attached is left as is. */
    public static void attach(ItemDataBinder<?, ?> binder) {
        if (binder.attached) {
            return;
        }
        binder.attached = true;
        binder.bindCurrent();
    }

    /** Detaching unbinds; attaching again binds the state current then. */
    public static void detach(ItemDataBinder<?, ?> binder) {
        if (!binder.attached) {
            return;
        }
        binder.attached = false;
        binder.unbind();
    }

    public static void setModel(BindCallbackData data, @Nullable Object model) {
        data.model = model;
    }
}
