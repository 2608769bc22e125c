package mvvm;

/**
 * Binding variables (BR id to value) that the hosting screen sets on its data binding.
 */
public class DataBindingConfig extends viewmodel.DataBindingBuilder {

    /** Binds value to the layout variable with the given BR id. */
    public DataBindingConfig addBindingParam(int variableId, Object value) {
        getBindingVariables().put(variableId, value);
        return this;
    }
}
