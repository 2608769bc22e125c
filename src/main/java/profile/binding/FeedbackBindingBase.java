package profile.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.merchant.profile.AccountInfoViewModel;

/**
 * Base binding of the account-info page: the container the account rows are added to, and the
 * AccountInfoViewModel set through setViewModel.
 */
public abstract class FeedbackBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout accountContainer;

    @Bindable
    public AccountInfoViewModel viewModel;

    public FeedbackBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout accountContainer) {
        super(bindingComponent, root, localFieldCount);
        this.accountContainer = accountContainer;
    }

    public abstract void setViewModel(@Nullable AccountInfoViewModel viewModel);
}
