package viewmodel;

import android.util.SparseArray;

/** The layout variables (BR id to value) a screen sets on its data binding. */
public class DataBindingBuilder {

    private final SparseArray<Object> bindingVariables = new SparseArray<>();

    public SparseArray<Object> getBindingVariables() {
        return bindingVariables;
    }
}
