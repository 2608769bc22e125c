package profile.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.merchant.profile.AccountItemViewModel;

/** Binding of one account row of the sub-account page, bound to an AccountItemViewModel. */
public abstract class SubAccountItemBinding extends ViewDataBinding {

    public SubAccountItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAccountItem(@Nullable AccountItemViewModel accountItem);
}
