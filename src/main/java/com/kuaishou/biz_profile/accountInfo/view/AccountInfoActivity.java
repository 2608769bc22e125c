/*
 * Shows the main account's information as a vertical list. initViewModel gets the activity-scoped
 * AccountInfoViewModel and starts loadProfile. getDataBindingBuilder hands that same view model to
 * the page layout. onStart sets the action bar title and observes profileItems. Each list it
 * receives rebuilds accountContainer, with one inflated row per PageConfig, each backed by its own
 * AccountItemViewModel. The viewModel field stays null until initViewModel runs, so initViewModel
 * must run before onStart and getDataBindingBuilder, which both read it.
 */
package com.kuaishou.biz_profile.accountInfo.view;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.merchant.profile.AccountInfoViewModel;
import app.merchant.profile.AccountItemViewModel;
import app.resource.ids.BR;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;
import app.userprofile.PageConfig;

import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.KwaiActionBar;

import mvvm.DataBindingConfig;

import profile.binding.FeedbackBindingBase;
import profile.binding.ProfileSidebarBaseBinding;

import java.util.ArrayList;

/**
 * 主账号信息页
 */
public class AccountInfoActivity extends MerchantBaseVMActivity<FeedbackBindingBase> {


    public AccountInfoViewModel viewModel;
    @Override
    public int getLayoutId() {
        return LayoutIds.activityAccountInfo;
    }

    @Override
    public void initViewModel() {
        // When PatchProxy reports that it handled the call, the method returns without doing its
        // own work. The other guarded methods here do the same with their own key string.
        if (PatchProxy.applyVoid(null, this, AccountInfoActivity.class, "1")) {
            return;
        }

        viewModel = getActivityScopeViewModel(AccountInfoViewModel.class);
        viewModel.loadProfile();

    }

    @Override
    public DataBindingConfig getDataBindingBuilder() {
        // Any result other than the PatchProxyResult.class sentinel is used as the binding config
        // instead of the one built below.
        Object result = PatchProxy.apply(null, this, AccountInfoActivity.class, "4");
        if (result != PatchProxyResult.class) {
            return (DataBindingConfig) result;
        }
        // Binds the view model to the layout's viewModel variable, so expressions in
        // activityAccountInfo can read it.
        return new DataBindingConfig().addBindingParam(BR.viewModel, viewModel);
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, AccountInfoActivity.class, "2")) {
            return;
        }
        super.onStart();
        KwaiActionBar actionBar = findViewById(ViewIds.actionBar);
        actionBar.setTitle(StringRes2.accountInfoTitle);
        // Each list delivered here replaces everything currently rendered in the container.
        viewModel.profileItems.observe(this, list -> {
            renderAccountList(list);
        });



    }

    @Override
    public String getPageName() {
        return "MERCHANT_MAINACCOUNT_INFORMATION";
    }

    private void renderAccountList(ArrayList<PageConfig> list) {
        LinearLayout accountListRoot = mBinding.accountContainer;
        // Clearing first stops a second delivery from appending rows after the old ones. An empty
        // list leaves the container empty.
        accountListRoot.removeAllViews();
        for (PageConfig pageConfig : list) {
            addAccountItem(mBinding.accountContainer, pageConfig);
        }
    }

    public final void addAccountItem(LinearLayout layout, PageConfig pageConfig) {
        if (PatchProxy.applyVoidTwoRefs(layout, pageConfig, this, AccountInfoActivity.class, "3")) {
            return;
        }
        // Inflating with layout as parent but attachToParent false resolves the row's XML layout
        // params for that parent, while addView below does the attaching. This local mBinding
        // shadows the activity's field of the same name.
        ProfileSidebarBaseBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutIds.itemAccountInfo,layout, false);
        // A lifecycle owner lets LiveData used in the row's binding expressions update the row.
        mBinding.setLifecycleOwner(this);
        layout.addView(mBinding.getRoot());
        // A fresh AccountItemViewModel per row wraps that row's PageConfig and is bound through
        // the sidebarItem variable.
        AccountItemViewModel viewModel = new AccountItemViewModel();
        viewModel.setItem(pageConfig);
        mBinding.setSidebarItem(viewModel);

    }
}
