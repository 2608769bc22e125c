/*
 * Binds a UserInfoViewModel to the continue-open-shop layout and asks it to reload user info each
 * time the screen becomes visible. getDataBindingBuilder reads mViewModel, so it binds a real view
 * model only if initViewModel has already run.
 */
package com.kuaishou.biz_account.login.view;

import account.binding.UserInfoItemBinding;

import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import viewmodel.UserInfoViewModel;

import mvvm.DataBindingBuilder;

import app.account2.BindingVariables;
import app.account2.LoginLayouts;

public class ContinueOpenShopActivity extends MerchantBaseVMActivity<UserInfoItemBinding> {
  /**
   * Null until initViewModel assigns the activity-scoped instance.
   */
  public UserInfoViewModel mViewModel;

  @Override
  public DataBindingBuilder getDataBindingBuilder() {
    // A non-sentinel patch result replaces the builder.
    Object result = PatchProxy.apply(null, this, ContinueOpenShopActivity.class, "3");
    if (result != PatchProxyResult.class) {
      return (DataBindingBuilder) result;
    }
    return new DataBindingBuilder().addVariable(BindingVariables.viewModel, mViewModel);
  }

  @Override
  public int getLayoutId() {
    return LoginLayouts.activity_continue_open_shop;
  }

  @Override
  public void initViewModel() {
    if (PatchProxy.applyVoid(null, this, ContinueOpenShopActivity.class, "1")) {

      return;
    }
    mViewModel = getActivityScopeViewModel(UserInfoViewModel.class);
  }

  @Override
  public void onStart() {
    if (PatchProxy.applyVoid(null, this, ContinueOpenShopActivity.class, "2")) {
      return;
    }
    super.onStart();
    // This runs on every onStart, not only the first, so returning from another screen refreshes
    // the user info.
    mViewModel.loadUserInfo();
  }

  @Override
  public String getPageName() {
    return "SHOP_CONTINUE_OPEN_PAGE";
  }
}
