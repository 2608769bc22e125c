package app.binding;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one item of type T into a target of type V. The binder does not hold the item: when it is
 * attached (see {@link BindingHelper#attach}) it asks its registered callbacks to fill a
 * {@link BindCallbackData} with the owner's current item state, and binds that.
 */
public abstract class ItemDataBinder<V, T> {

    /** Fills the item state of a bind; registered by the binder's owner. */
    public interface Callback {
        void fill(BindCallbackData data);
    }

    @Nullable
    protected final V target;
    private final List<Callback> callbacks = new ArrayList<>();
    boolean attached;
    @Nullable
    private BindCallbackData bound;

    protected ItemDataBinder(@Nullable V target) {
        this.target = target;
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    /** Pulls the current item state from the callbacks, in the order they were registered, and binds it. */
    @SuppressWarnings("unchecked")
    void bindCurrent() {
        BindCallbackData data = new BindCallbackData();
        for (Callback callback : callbacks) {
            callback.fill(data);
        }
        bound = data;
        onBind(target, (T) data.model, data);
    }

    /** Drops the bound item state, if any. */
    public void unbind() {
        if (bound != null) {
            bound = null;
            onUnbind(target);
        }
    }

    /** Unbinds and forgets the callbacks; the owner registers them again when it is created again. */
    public void destroy() {
        unbind();
        attached = false;
        callbacks.clear();
    }

    protected abstract void onBind(@Nullable V target, @Nullable T model, BindCallbackData data);

    protected void onUnbind(@Nullable V target) {
    }
}
