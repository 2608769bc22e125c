/*
 * Shows the shops handed in through the arguments and lets the user log into one of them.
 * newInstance packs the list and a chain key into the bundle, and initViews passes that bundle to
 * the view model. It then observes the view model's shop list, selection index, loading flag and
 * messages to refill the adapter, enable the confirm button, show or hide a progress dialog and
 * finish the activity. While the fragment is resumed, an RxBus subscription turns every
 * login-state event into an account re-check.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.LoginLayouts;
import app.account2.ViewIds;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kuaishou.biz_account.loginv2.vm.AccountSelectTargetShopViewModel;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.library.widget.recyclerview.layoutmanager.NpaLinearLayoutManager;
import com.velbeno.utility.TextUtils;

import io.reactivex.disposables.Disposable;

import itemdecoration.ItemDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import event.LoginStateEvent;

import app.log3.ShopCodebaseLog;

import app.util.DisposableUtils;
import app.util.StatLogger2;

import shopadapter.ShopListAdapter;

import app.uiutil.CollectionUtils2;
import uiutil.ScreenUtils;

public class AccountSelectTargetShopFragment extends BaseVMFragment {

    /**
     * Tag under which the progress dialog is shown in the child fragment manager.
     */
    public static final String PROGRESS_TAG = "AccountSelectTargetShopFragment";
    public AccountSelectTargetShopViewModel viewModel;
    /**
     * Set while loading is true and cleared to null when it ends, so a false signal with no dialog
     * showing does nothing.
     */
    public ProgressFragment progressFragment = null;
    public ImageButton backButton;
    public RecyclerView recyclerView;
    public LoginClickLayout confirmButton;
    public ShopListAdapter adapter;
    /**
     * Non-null only between onResume and onPause.
     */
    public Disposable subscription;


    /**
     * The keys "userInfos" and "chainKey" must match the ones
     * AccountSelectTargetShopViewModel.restoreArguments reads back.
     */
    public static AccountSelectTargetShopFragment newInstance(@NonNull ArrayList<SelectShopBean> userInfoList, String chainKey) {
        AccountSelectTargetShopFragment fragment = new AccountSelectTargetShopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfos", userInfoList);
        bundle.putSerializable("chainKey", chainKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LoginLayouts.ACCOUNT_SELECT_TARGET_SHOP;
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        super.onViewInit(view, savedInstanceState);
        initViews();
    }

    public boolean isSupportPageStat() {
        return true;
    }

    @Override
    public boolean isNeedPageMonitor() {
        return true;
    }

    @Override
    public String getPageName() {
        return "MERCHANT_SUBACCOUNT_STORE";
    }

    @Override
    public void onPause() {
        super.onPause();
        ShopCodebaseLog.errorFormatted(getPageName(),"mAccountSelectTargetShopViewModel onPause");
        // Resetting to null is what lets the null check in onResume subscribe again on the next
        // resume.
        DisposableUtils.disposeQuietly(subscription);
        subscription = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips subscribing when a live subscription is still held, so events are never handled
        // twice.
        if (subscription == null) {
            ShopCodebaseLog.errorFormatted(getPageName(),"mAccountSelectTargetShopViewModel subscribe");
            subscription = RxBus.INSTANCE.observe(LoginStateEvent.class).subscribe(
                    loginStateEvent -> {
                        onAccountChanged(loginStateEvent);
                    },
                    throwable -> {
                        onAccountError(throwable);
                    });
        }

    }

    private void onAccountError(Throwable throwable) throws Exception {
        ShopCodebaseLog.error(AccountSelectTargetShopFragment.this.getPageName(), "mAccountSelectTargetShopViewModel", throwable);
    }

    private void onAccountChanged(LoginStateEvent loginStateEvent) throws Exception {
        // Every login-state event starts a fresh user-status check in the view model.
        viewModel.checkAccountChange();
    }

    @Override
    public void bindRootView(View root) {
        backButton = root.findViewById(ViewIds.BACK_BUTTON);
        recyclerView = root.findViewById(ViewIds.RECYCLER_VIEW);
        confirmButton = root.findViewById(ViewIds.CONFIRM_BUTTON);
        confirmButton.setTextView("确定");
        // The button starts disabled and stays so until onSelectionChanged sees a non-negative
        // index.
        confirmButton.setTvEnabled(false);
    }

    public final void initViews() {
        // The view model must exist before the adapter, which is built with it.
        viewModel = getFragmentViewModel(AccountSelectTargetShopViewModel.class);
        adapter = new ShopListAdapter(viewModel);
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ItemDividerDecoration(getContext(), 1, ScreenUtils.dp2px(App.Companion.getInstance().getApplication(), 12.0F), 0));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        backButton.setOnClickListener(this::onBackClicked);

        // The shop list set here reaches onShopListChanged through the observer below, because
        // LiveData hands its current value to an observer once the owner is active.
        viewModel.restoreArguments(getArguments());
        viewModel.shopList.observe(getViewLifecycleOwner(), this::onShopListChanged);
        viewModel.selectedIndex.observe(getViewLifecycleOwner(), this::onSelectionChanged);
        confirmButton.setOnClickListener(this::onConfirmClicked);

        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), this::onLoadingChanged);
        // A pair whose first item is true is ignored, so a successful chooseAccount, which posts
        // (true, ""), leaves the screen open. A false pair shows its text, if any, as a toast and
        // then finishes the activity; a false pair with empty text finishes it silently.
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> booleanStringPair) {
                if (booleanStringPair.first) {
                    return;
                }
                if (!TextUtils.isEmpty(booleanStringPair.second)) {
                    ToastUtils.show(booleanStringPair.second);
                }
                getActivity().finish();
            }
        });
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            progressFragment = new ProgressFragment();
            progressFragment.showImmediate(getChildFragmentManager(), PROGRESS_TAG);
        } else {
            if (progressFragment != null) {
                progressFragment.dismiss();
                progressFragment = null;
            }
        }
    }

    private void onConfirmClicked(View view) {
        // Unboxes the index, which starts at -1; the confirm button is disabled while the index is
        // negative, so a click normally arrives with an index of 0 or more.
        int selectedIndex = this.viewModel.selectedIndex.getValue();
        SelectShopBean selectedShop = adapter.getItem(selectedIndex);
        if (selectedShop == null) {
            return;
        }
        // Banned shops are skipped without feedback; blocked shops show their own tip instead of
        // logging in.
        if (selectedShop.isBanned()) {
            return;
        }
        if (selectedShop.shouldBlock()) {
            ToastUtils.show(selectedShop.getBlockTips());
            return;
        }
        this.viewModel.chooseAccount(selectedShop);
    }

    private void onSelectionChanged(Integer index) {
        // Any negative index, such as the initial -1, disables confirm.
        if (index < 0) {
            confirmButton.setTvEnabled(false);
        } else {
            confirmButton.setTvEnabled(true);
        }
    }

    private void onShopListChanged(ArrayList<SelectShopBean> updates) {
        // A null or empty list leaves the adapter as it is and logs no stat.
        if (CollectionUtils2.isEmpty(updates)) {
            return;
        }
        adapter.setData(updates);
        adapter.notifyDataSetChanged();
        // Logs a stat after each non-empty list update, carrying the count from buildStatParams.
        StatLogger2.logActionWithParams(getPageName(), buildStatParams());
    }

    /**
     * With three shops in the list this returns {"selected_store_quantity": 3}; with no list yet
     * it returns an empty map.
     */
    public final Map<String, Object> buildStatParams() {
        Map<String, Object> params = new HashMap<>();
        if (viewModel.shopList.getValue() != null) {
            params.put("selected_store_quantity", viewModel.shopList.getValue().size());
        }
        return params;
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }


}
