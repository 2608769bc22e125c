/*
 * Shows sub-account information with its own view model, layouts and page name. initViewModel
 * creates the activity-scoped SubAccountViewModel and starts loadProfile, and
 * getDataBindingBuilder binds it to the page. onStart titles the action bar and observes
 * profileItems. Each list it receives rebuilds rootLayout: entries whose debugMode is false become
 * inflated item rows, and entries whose debugMode is true become blank spacer views. viewModel is
 * null until initViewModel runs, and onStart and getDataBindingBuilder both read it.
 */
package com.kuaishou.biz_profile.accountInfo.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.merchant.profile.AccountItemViewModel;
import app.merchant.profile.SubAccountViewModel;
import app.resource.ids.BR;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;
import app.userprofile.PageConfig;

import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.KwaiActionBar;

import util.ScreenUtils;

import mvvm.DataBindingConfig;

import profile.binding.SettingItemBinding2;
import profile.binding.SubAccountItemBinding;

import java.util.ArrayList;

/**
 * 子账号信息页
 */
public class SubAccountInfoActivity extends MerchantBaseVMActivity<SettingItemBinding2> {
    public SubAccountViewModel viewModel;
    @Override
    public int getLayoutId() {
        return LayoutIds.activitySubAccountInfo;

    }

    @Override
    public void initViewModel() {
        // If PatchProxy reports the call as handled, the method returns at once. The other guarded
        // methods follow the same pattern with their own key.
        if (PatchProxy.applyVoid(null, this, SubAccountInfoActivity.class, "1")) {
            return;
        }
        viewModel = getActivityScopeViewModel(SubAccountViewModel.class);
        viewModel.loadProfile();
    }

    @Override
    public DataBindingConfig getDataBindingBuilder() {
        // A non-sentinel PatchProxy result replaces the config built below.
        Object result = PatchProxy.apply(null, this, SubAccountInfoActivity.class, "4");
        if (result != PatchProxyResult.class) {
            return (DataBindingConfig) result;
        }
        return new DataBindingConfig().addBindingParam(BR.viewModel, viewModel);

    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, SubAccountInfoActivity.class, "2")) {
            return;
        }
        super.onStart();
        KwaiActionBar actionBar = findViewById(ViewIds.actionBar);
        // Uses the same title resource as AccountInfoActivity.
        actionBar.setTitle(StringRes2.accountInfoTitle);
        // 渲染UI
        viewModel.profileItems.observe(this, list -> {
            renderAccountList(list);
        });

    }

    @Override
    public String getPageName() {
        return "MERCHANT_SUBACCOUNT_INFORMATION";
    }


    private void renderAccountList(ArrayList<PageConfig> list) {
        // Removing all children first means each delivery fully replaces the previous rows and
        // spacers. An empty list leaves nothing shown.
        LinearLayout accountListRoot = mBinding.rootLayout;
        accountListRoot.removeAllViews();
        for (PageConfig pageConfig : list) {
            // debugMode decides the entry's kind: false renders a PageConfig row, and true renders
            // only a gap, so nothing else from that entry appears.
            if(!pageConfig.debugMode) {
                addAccountItem(mBinding.rootLayout, pageConfig);

            } else {
                // 插入13dp高的空白间隔
                View view = new View(this);
                // Width -1 is MATCH_PARENT, so the spacer spans the container. Its height is
                // whatever ScreenUtils.dip2px returns for 13 in this context.
                mBinding.rootLayout.addView(view, new LinearLayout.LayoutParams(-1, ScreenUtils.dip2px(this, 13.0f)));

            }

        }
    }

    public final void addAccountItem(LinearLayout layout, PageConfig pageConfig) {
        if (PatchProxy.applyVoidTwoRefs(layout, pageConfig, this, SubAccountInfoActivity.class, "3")) {
            return;
        }
        // Inflating against layout without attaching keeps the row's XML layout params, and
        // addView below attaches it. This local mBinding shadows the activity's field.
        SubAccountItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutIds.itemSubAccountInfo,layout, false);
        // The lifecycle owner lets LiveData in the row's expressions refresh the row.
        mBinding.setLifecycleOwner(this);
        layout.addView(mBinding.getRoot());
        // Each row gets a new AccountItemViewModel holding its PageConfig, bound through the
        // accountItem variable of itemSubAccountInfo.
        AccountItemViewModel viewModel = new AccountItemViewModel();
        viewModel.setItem(pageConfig);
        mBinding.setAccountItem(viewModel);

    }
}
