package base;

import android.util.SparseArray;

import androidx.annotation.NonNull;

/** Binding variables (BR id to value) that a fragment sets on its data binding. */
public class DataBindingBuilder {

    private final SparseArray<Object> params = new SparseArray<>();

    /** Binds value to the layout variable with the given BR id. */
    public DataBindingBuilder addBindingParam(int variableId, Object value) {
        params.put(variableId, value);
        return this;
    }

    /** Same as {@link #addBindingParam}. */
    public DataBindingBuilder addParams(int variableId, Object value) {
        return addBindingParam(variableId, value);
    }

    @NonNull
    public SparseArray<Object> getBindingParams() {
        return params;
    }
}
