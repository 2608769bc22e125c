/*
 * Base activity that sets its content through data binding, lets the subclass create its view
 * models, then pushes each variable from the subclass's DataBindingBuilder into the binding and
 * subscribes the activity to those view models' controller messages. These steps run in onCreate
 * in that order, so the builder can hold view models created in initViewModel.
 */
package com.kuaishou.merchant.core.mvvm.base;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import viewmodel.DataBindingBuilder;

public abstract class MerchantBaseVMActivity<T extends ViewDataBinding> extends BaseFragmentActivity {
    public ViewModelProvider viewModelProvider;
    public T mBinding;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViewModel();

    public abstract DataBindingBuilder getDataBindingBuilder();

    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        Object result = PatchProxy.applyOneRefs(modelClass, this, MerchantBaseVMActivity.class, "2");
        if (result != PatchProxyResult.class)
        { return (T) result; }

        // Built once with the activity's default factory; view models live in this activity's
        // store across configuration changes.
        if (viewModelProvider == null) viewModelProvider = new ViewModelProvider(this);
        return viewModelProvider.get(modelClass);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if( PatchProxy.applyVoidOneRefs(savedInstanceState, this, MerchantBaseVMActivity.class, "1"))
        { return; }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData used in the layout update along with this activity's lifecycle.
        mBinding.setLifecycleOwner(this);
        initViewModel();
        DataBindingBuilder builder = getDataBindingBuilder();
        // With no builder, no variables are set and no controller messages are observed.
        if (builder == null) return;
        SparseArray<Object> bindingMap = builder.getBindingVariables();
        for (int i = 0, size = bindingMap.size(); i < size; i++) {
            // keyAt is the binding variable id, valueAt the object bound to it.
            mBinding.setVariable(bindingMap.keyAt(i), bindingMap.valueAt(i));
        }
        // The activity is both the one messages act on and the lifecycle owner for observing them.
        ControllerMessages.observeMessages(this, this, bindingMap);
    }
}
