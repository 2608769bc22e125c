/*
 * Takes a phone number, asks AccountMobileViewModel to send a code to it, and opens the SMS code
 * page when the view model reports success through messageLiveData. initContent connects the
 * input, the button and the tab callbacks to the view model and to the layouts inherited from
 * AbstractLoginFragment. refreshAccountInfo then passes the view model's current login method to
 * every layout. The phone typed here is copied into the hosting LoginActivityV2's mSharePhone and
 * read back on refresh, so getActivity() is cast to that class. An RxBus subscription to
 * LoginStateEvent exists only between onResume and onPause.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kuaishou.biz_account.loginv2.vm.AccountMobileViewModel;
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kwai.library.widget.popup.toast.ToastUtils;

import app.log3.ShopCodebaseLog;
import app.util.DisposableUtils;
import app.util.StatLogger2;

import uiutil.ScreenUtils;

import io.reactivex.disposables.Disposable;

import bundleutil.BundleUtils;

import java.util.HashMap;
import java.util.Map;

import event.LoginStateEvent;

public class MobileAccountFragment extends AbstractLoginFragment {
    /**
     * Holds the selected login method after initContent. getAccountTypeStat and refreshAccountInfo
     * read it here, not from the arguments.
     */
    public AccountMobileViewModel viewModel;

    /**
     * The first onPhoneTextChanged call clears this flag. While it is true, phone edits are not
     * copied to the activity.
     */
    public boolean isFirstEnter = true;

    /**
     * Non-null only while resumed. onResume subscribes only when this is null.
     */
    public Disposable subscription;

    public ProgressFragment progressDialog;


    /**
     * Stores the method in the arguments under "loginMethod". initContent falls back to 11 when
     * the key is absent.
     */
    public static MobileAccountFragment newInstance(@LoginMethod int loginMethod) {
        MobileAccountFragment fragment = new MobileAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("loginMethod", loginMethod);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageKey() {
        return getBizName() + "_ACCOUNT_MOBILE";
    }

    @Override
    public String getBizName() {
        return "MERCHANT_LOGIN";
    }

    @Override
    public boolean isSupportBack() {
        return true;
    }

    @Override
    public void initContent() {
        viewModel = getFragmentViewModel(AccountMobileViewModel.class);
        int loginMethod = BundleUtils.getInt(getArguments(), "loginMethod", 11);
        viewModel.setLoginMethod(loginMethod);

        inputLayout.setPhoneTextChanged(this::onPhoneTextChanged);
        clickLayout.setOnClickListener(this::onLoginClick);
        // Each tab writes a fixed method to the view model and then refreshes every layout to
        // match it: the first tab writes 11 and the second writes 21.
        tabLayout.setOnRoleSelect(new LoginTabLayout.OnRoleSelectListener() {
            @Override
            public void onSecondTabSelected() {
                viewModel.setLoginMethod(21);
                refreshAccountInfo();
                StatLogger2.logEventWithParams(getBizName(), "ACCOUNT_TYPE", getAccountTypeStat());

            }

            @Override
            public void onFirstTabSelected() {
                viewModel.setLoginMethod(11);
                refreshAccountInfo();
                StatLogger2.logEventWithParams(getBizName(), "ACCOUNT_TYPE", getAccountTypeStat());

            }
        });

        // Registers only when the LiveData has no observer yet, so calling initContent again with
        // the same view model does not add a second onLoginResult.
        if (!viewModel.messageLiveData.hasObservers()) {
            viewModel.messageLiveData.observe(getViewLifecycleOwner(), this::onLoginResult);
        }

        if (!viewModel.loadingLiveData.hasObservers()) {
            viewModel.loadingLiveData.observe(getViewLifecycleOwner(), this::showLoading);
        }

        // Runs last, so the tab listener and the input callbacks are already in place when the
        // layouts receive the method and the shared phone.
        refreshAccountInfo();
    }

    /**
     * Any method above 20 gives 2 and any other gives 1. For example, 21 gives 2 and 11 gives 1.
     */
    public Map<String, Object> getAccountTypeStat() {
        Map<String, Object> params = new HashMap<>();
        params.put("account_type", viewModel.getLoginMethod() > 20 ? 2 : 1);
        return params;
    }

    public final Map<String, Object> getLoginTypeStat() {
        Map<String, Object> params = new HashMap<>();
        params.put("login_type", 1);
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the button state on each resume from the real phone. An empty real phone
        // leaves the button disabled.
        if (!TextUtils.isEmpty(inputLayout.getRealPhone())) {
            clickLayout.setTvEnabled(true);
        } else {
            clickLayout.setTvEnabled(false);
        }
        clickLayout.resetClickState();
        // The null check stops a second onResume from adding a duplicate subscription.
        if (subscription == null) {
            ShopCodebaseLog.errorFormatted(getBizName(), "mAccountMobileViewModel subscribe");
            subscription = RxBus.INSTANCE.observe(LoginStateEvent.class).subscribe(this::onLoginEvent, this::onEventError);
        }
        StatLogger2.logActionWithParams(getBizName(), getLoginTypeStat());
        StatLogger2.logEventWithParams(getBizName(), "ACCOUNT_TYPE", getAccountTypeStat());
    }

    /**
     * Every LoginStateEvent makes the view model re-check the account, whatever the event
     * contains.
     */
    private void onLoginEvent(LoginStateEvent event) throws Exception {
        viewModel.checkAccountChange();
    }

    private void onEventError(Throwable throwable) throws Exception {
        ShopCodebaseLog.error(getBizName(), "mAccountMobileViewModel", throwable);
    }

    @Override
    public void onPause() {
        super.onPause();
        ShopCodebaseLog.errorFormatted(getBizName(), "mAccountMobileViewModel onPause");

        //关闭事件监听
        DisposableUtils.disposeQuietly(subscription);
        // Reset to null so the next onResume subscribes again.
        subscription = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void gotoSmsCodePage() {
        // Does not navigate when the activity field is null or the activity is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SMSCodeActivity.gotoSMSCodePage(activity, inputLayout.getRealPhone());
    }

    public final void refreshAccountInfo() {
        inputLayout.setLoginMethod(viewModel.getLoginMethod());
        clickLayout.updateForMethod(viewModel.getLoginMethod());
        bottomLayout.setLoginMethod(viewModel.getLoginMethod());
        //设置LoginTabLayout的布局内容
        tabLayout.selectTabByLoginMethod(viewModel.getLoginMethod());

        // Refills the input from the activity-wide shared phone, so a number typed in another
        // login fragment carries over.
        inputLayout.setPhone(((LoginActivityV2) getActivity()).mSharePhone);
    }


    ////////////////////////////EVENT BEGIN////////////////////////////////////

    //设置输入框监听变化
    private void onPhoneTextChanged() {
        if (!TextUtils.isEmpty(inputLayout.getRealPhone())) {
            clickLayout.setTvEnabled(true);
        } else {
            clickLayout.setTvEnabled(false);
        }
        // The first change callback leaves mSharePhone unchanged. Each later callback overwrites
        // it with the displayed phone, while the button state above depends on the real phone.
        if (!isFirstEnter) {
            ((LoginActivityV2) getActivity()).mSharePhone = inputLayout.getPhone();
        }
        isFirstEnter = false;
    }

    //点击登陆
    private void onLoginClick(View view) {
        // The agreement check runs first. If it fails, the keyboard is still hidden but no code is
        // requested.
        agreementLayout.verifyAgreement();
        ScreenUtils.hideSoftInput(getActivity());
        if (!agreementLayout.getCheckState()) {
            return;
        }
        //触发防重复点击
        clickLayout.showLoading();
        inputLayout.clearAllFocus();
        viewModel.sendSmsCode(inputLayout.getRealPhone());
    }

    //登陆结果
    private void onLoginResult(Pair<Boolean, String> result) {
        // On success the button is disabled before moving to the code page. On failure it is
        // re-enabled so the user can retry. An empty message shows no toast on either branch.
        if (result.first) {
            if (!TextUtils.isEmpty(result.second)) {
                ToastUtils.showSuccessToast(result.second);
            }
            clickLayout.setTvEnabled(false);
            clickLayout.resetClickState();
            gotoSmsCodePage();
        } else {
            if (!TextUtils.isEmpty(result.second)) {
                ToastUtils.showErrorToast(result.second);
            }
            clickLayout.setTvEnabled(true);
            clickLayout.resetClickState();
        }
    }

    /**
     * True creates and shows a new ProgressFragment tagged "multiAccountLoading". False dismisses
     * the current one and clears the reference, and does nothing when none is shown.
     */
    private void showLoading(Boolean loading) {
        if (loading) {
            progressDialog = new ProgressFragment();
            progressDialog.showImmediate(getChildFragmentManager(), "multiAccountLoading");
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
    ////////////////////////////EVENT END////////////////////////////////////
}
