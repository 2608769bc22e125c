package com.kuaishou.merchant.core.mvvm.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

/** Host (fragment) that gives the components inside it their shared view models. */
public interface ComponentViewModelHost {

    /** The host's view model of the class, created on first use. */
    @NonNull
    <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass);
}
