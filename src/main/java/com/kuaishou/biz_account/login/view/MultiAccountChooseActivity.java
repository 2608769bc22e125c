/*
 * Lets a user pick one of several shop accounts returned by a login. intentTo converts the login's
 * user infos into SelectShopBean items and passes them, with an optional chain key, as intent
 * extras. onCreate wires a RecyclerView to the view model's shop list, hands the intent to the
 * view model, and shows or hides a progress dialog as the loading flag changes. Taps go to
 * chooseAccount. While the screen is resumed, a LoginStateEvent subscription makes the view model
 * reload its chain.
 */
package com.kuaishou.biz_account.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import account.binding.RecyclerBinding;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter;
import com.kuaishou.merchant.core.mvvm.base.MerchantBaseVMActivity;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.KwaiActionBar;

import app.log3.ShopCodebaseLog;

import app.util.DisposableUtils;

import io.reactivex.disposables.Disposable;

import event.LoginStateEvent;

import viewmodel.ListViewModel;

import mvvm.DataBindingBuilder;

import app.account2.BindingVariables;
import app.account2.LoginLayouts;
import app.account2.ResourceStrings;
import app.account2.ViewIds;

import adapters.ShopAccountAdapter;

public class MultiAccountChooseActivity extends MerchantBaseVMActivity<RecyclerBinding> {

  public ListViewModel mViewModel;
  /**
   * Non-null only while a progress dialog is showing; showLoading uses it to dismiss that dialog.
   */
  public ProgressFragment mProgress = null;

  public KwaiActionBar mActionBar;
  /**
   * RxBus subscription held from onResume to onPause; null means not subscribed.
   */
  public Disposable subscription;

  private void showLoading(Boolean loading) {
    if (loading) {
      mProgress = new ProgressFragment();
      mProgress.showImmediate(getSupportFragmentManager(), "multiAccountLoading");
    } else {
      if (mProgress != null) {
        // Clearing the reference turns a repeated false into a no-op.
        mProgress.dismiss();
        mProgress = null;
      }
    }
  }

  public static void intentTo(Context context, LoginInfo loginInfo, @Nullable String frontChainKey) {
    if (PatchProxy.applyVoidThreeRefs(context, loginInfo, frontChainKey, null, MultiAccountChooseActivity.class, "1")) {
      return;
    }

    Intent intent = new Intent(context, MultiAccountChooseActivity.class);
    // transform has already dropped closed and deleted shops, so the chooser never lists them.
    intent.putExtra("userInfos", SelectShopBean.transform(loginInfo.getMultiUserInfos()));
    // A null or empty key is not stored, so the receiver finds the extra absent rather than empty.
    if (!TextUtils.isEmpty(frontChainKey)) {
      intent.putExtra("chainKey", frontChainKey);
    }
    context.startActivity(intent);
  }

  @Override
  public DataBindingBuilder getDataBindingBuilder() {
    Object result = PatchProxy.apply(null, this, MultiAccountChooseActivity.class, "5");
    if (result != PatchProxyResult.class) {
      return (DataBindingBuilder) result;
    }
    return new DataBindingBuilder().addVariable(BindingVariables.viewModel, mViewModel);
  }

  @Override
  public int getLayoutId() {
    return LoginLayouts.activity_multi_account_choose;
  }

  @Override
  public void initViewModel() {
    if (PatchProxy.applyVoid(null, this, MultiAccountChooseActivity.class, "4")) {

      return;
    }
    mViewModel = getActivityScopeViewModel(ListViewModel.class);
  }

  public final void observeLoading() {
    if (PatchProxy.applyVoid(null, this, MultiAccountChooseActivity.class, "3")) {
      return;
    }
    // Each change of the loading flag shows or dismisses the dialog; using this activity as the
    // LiveData owner stops delivery once the activity is destroyed.
    mViewModel.loading.observe(this, this::showLoading);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MultiAccountChooseActivity.class, "2")) {
      return;
    }
    super.onCreate(savedInstanceState);
    mActionBar = (KwaiActionBar) findViewById(ViewIds.action_bar);
    mActionBar.setTitle(ResourceStrings.multi_account_choose_title);
    // mBinding and mViewModel are both used right after super.onCreate, so they must be set by
    // then.
    mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    BaseVMRecyclerAdapter adapter = new ShopAccountAdapter(mViewModel.shopList);
    // The cast selects the SelectShopBean-typed listener so that onShopClicked's signature
    // matches.
    adapter.setOnItemClickListener((BaseVMRecyclerAdapter.OnItemClickListener<SelectShopBean>) this::onShopClicked);
    mBinding.recyclerView.setAdapter(adapter);
    // The intent carries the userInfos list and the optional chainKey that intentTo stored.
    mViewModel.readIntentExtras(getIntent());
    observeLoading();
  }

  private void onShopClicked(SelectShopBean shopBean, int position) {
    // position is unused, because the bean alone identifies the chosen account.
    mViewModel.chooseAccount(shopBean);
  }

  @Override
  public void onPause() {
    if (PatchProxy.applyVoid(null, this, MultiAccountChooseActivity.class, "7")) {
      return;
    }
    super.onPause();
    ShopCodebaseLog.errorFormatted(getPageName(), "MultiAccountChooseViewModel onPause");
    // The subscription lives only while the screen is in the foreground, so this activity receives
    // no events through it while paused.
    DisposableUtils.disposeQuietly(subscription);
    // Resetting to null lets the next onResume subscribe again.
    subscription = null;
  }

  @Override
  public void onResume() {
    if (PatchProxy.applyVoid(null, this, MultiAccountChooseActivity.class, "6")) {
      return;
    }
    super.onResume();
    // The null check prevents a second subscription when onResume runs without a preceding
    // onPause.
    if (subscription == null) {
      ShopCodebaseLog.errorFormatted(getPageName(), "MultiAccountChooseViewModel subscribe");
      // An error goes to logError and ends this subscription, which is renewed only after the next
      // onPause and onResume.
      subscription = RxBus.INSTANCE.observe(LoginStateEvent.class).subscribe(this::onSwitchEvent, this::logError);
    }
  }

  private void onSwitchEvent(LoginStateEvent loginStateEvent) throws Exception {
    // The event's contents are ignored; any login state change triggers a reload.
    mViewModel.loadChain();
  }

  private void logError(Throwable e) throws Exception {
    ShopCodebaseLog.error(getPageName(), "MultiAccountChooseViewModel", e);
  }

  @Override
  public String getPageName() {
    return "SHOP_ACCOUNT_CHOOSE_PAGE";
  }
}
