package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel.MobileLoginViewModel;

/**
 * Base binding of fragment_mobile_code_login; it carries the bindable loginViewModel
 * (BR.loginViewModel) the phone and code fields are bound to.
 */
public abstract class FragmentMobileCodeLoginBinding extends ViewDataBinding {

    @Bindable
    public MobileLoginViewModel loginViewModel;

    public FragmentMobileCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLoginViewModel(@Nullable MobileLoginViewModel loginViewModel);
}
