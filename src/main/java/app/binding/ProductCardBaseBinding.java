/*
 * Abstract binding of the profile information layout. The tag list view is fixed at construction,
 * while the view model field is written by the subclass's setViewModel and read back through
 * getViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.merchant.core.baseview.TagListView;

import profile.ProfileViewModel;

/**
 * Binding of the profile information page (fragment_merchant_info): the role tag list and the
 * bound {@link ProfileViewModel}.
 */
public abstract class ProductCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final TagListView mTagList;

    @Nullable
    public ProfileViewModel mViewModel;

    public ProductCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TagListView tagList) {
        super(bindingComponent, root, localFieldCount);
        // Fixed for the binding's lifetime. ProductCardBindingImpl passes the view it mapped to
        // slot 1.
        this.mTagList = tagList;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }
}
