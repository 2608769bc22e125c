package mvvm;

/**
 * Binding variables (BR id to value) that the hosting screen sets on its data binding.
 */
public class DataBindingBuilder extends viewmodel.DataBindingBuilder {

    /** Binds value to the layout variable with the given BR id. */
    public DataBindingBuilder addVariable(int variableId, Object value) {
        getBindingVariables().put(variableId, value);
        return this;
    }

    /** Binds value to the layout variable with the given BR id. */
    public DataBindingBuilder addBindingVariable(int variableId, Object value) {
        getBindingVariables().put(variableId, value);
        return this;
    }

    /** Binds value to the layout variable with the given BR id. */
    public DataBindingBuilder append(int variableId, Object value) {
        getBindingVariables().put(variableId, value);
        return this;
    }
}
