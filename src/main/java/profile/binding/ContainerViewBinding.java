/*
 * Abstract data-binding base for a layout with a LinearLayout root and a divider view. It holds
 * those two views and a bindable ProfileAction. Storing a new ProfileAction is left to a concrete
 * subclass through setViewModel.
 */
package profile.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.shop.setting.ProfileAction;

public abstract class ContainerViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View divider;

    @Bindable
    public ProfileAction mViewModel;

    public ContainerViewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, View divider) {

        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable ProfileAction viewModel);
}
