/*
 * Abstract binding base that holds the bindable SelectShopBean for a shop row and leaves it to
 * subclasses how setSelectShop stores the bean and refreshes the views.
 */
package account.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;

public abstract class SelectShopBinding extends ViewDataBinding {
    @Bindable
    public SelectShopBean selectShop;

    public SelectShopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSelectShop(@Nullable SelectShopBean selectShop);
}
