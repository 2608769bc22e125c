package mvvm;

/**
 * Binding variables (BR id to value) of the feedback screens, set on their data binding by the
 * hosting activity.
 */
public class PictureController extends viewmodel.DataBindingBuilder {

    /** Binds value to the layout variable with the given BR id. */
    public PictureController addVariable(int variableId, Object value) {
        getBindingVariables().put(variableId, value);
        return this;
    }
}
