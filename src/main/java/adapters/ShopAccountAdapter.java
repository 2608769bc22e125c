package adapters;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import account.binding.SelectShopBinding;

import app.account2.LoginLayouts;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter;

/**
 * The shops of a multi-shop account on the account chooser: one data-bound row per shop, with its
 * avatar, name and id.
 */
public class ShopAccountAdapter extends BaseVMRecyclerAdapter<SelectShopBean, SelectShopBinding> {

    public ShopAccountAdapter(@NonNull ObservableArrayList<SelectShopBean> shops) {
        super(shops);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return LoginLayouts.recycle_item_multi_account_choose;
    }

    @Override
    public void bindItem(SelectShopBinding binding, SelectShopBean shop) {
        binding.setSelectShop(shop);
    }
}
