package profile.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import feedback.FeedbackSummary;

/**
 * Base for the feedback summary row: viewModel is the bindable FeedbackSummary that subclasses
 * store through setViewModel.
 */
public abstract class SettingItemBindingBase extends ViewDataBinding {

    @Bindable
    @Nullable
    public FeedbackSummary viewModel;

    public SettingItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable FeedbackSummary viewModel);
}
