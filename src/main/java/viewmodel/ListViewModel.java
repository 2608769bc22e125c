package viewmodel;

import androidx.databinding.ObservableArrayList;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;

/** View model of the shop list on the login screens; see {@link app.login.vm.ListViewModel}. */
public class ListViewModel extends app.login.vm.ListViewModel {

    /** The shops the chooser lists: the same list as {@link #accounts}. */
    public final ObservableArrayList<SelectShopBean> shopList = accounts;
}
