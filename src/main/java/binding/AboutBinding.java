/*
 * Declares the about screen's binding type. The row container is fixed when the binding is built.
 * The view model is held in a field that subclasses fill through setViewModel.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import about.AboutViewModel;

/** Binding of the "about" screen: the container the rows are added to, and the view model. */
public abstract class AboutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;

    @Nullable
    public AboutViewModel mViewModel;

    protected AboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
    }

    @Nullable
    public AboutViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Subclasses store the model in mViewModel and request a rebind, so getViewModel returns the
     * last model set.
     */
    public abstract void setViewModel(@Nullable AboutViewModel viewModel);
}
