/*
 * Abstract data-binding base for a layout with a LinearLayout root. It keeps only that root, has
 * no bindable variable, and hands the remaining arguments to ViewDataBinding.
 */
package profile.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public LinearContainerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {

        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
