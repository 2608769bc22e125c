/*
 * Logs in with a phone number and a password through AccountPasswordViewModel. initContent
 * connects both input callbacks, the login button and the two tabs to the view model.
 * refreshAccountInfo copies the view model's login method into every inherited layout and restores
 * the phone shared through LoginActivityV2.mSharePhone. The login button is enabled only when both
 * the real phone and the password are non-empty. Results arrive through messageLiveData and
 * loading state through loadingLiveData, and a LoginStateEvent subscription on RxBus exists only
 * between onResume and onPause.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kuaishou.biz_account.loginv2.vm.AccountPasswordViewModel;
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

public class PasswordAccountFragment extends AbstractLoginFragment {
    public AccountPasswordViewModel viewModel;
    public Disposable subscription;
    public ProgressFragment progressDialog;
    public boolean isFirstEnter = true;
    /**
     * Holds only the value read from the arguments. Tab switches change the view model's method,
     * not this field.
     */
    public int loginMethod;

    @Override
    public String getPageKey() {
        return getBizName() + "_ACCOUNT_PASSWORD";
    }

    @Override
    public String getBizName() {
        return "MERCHANT_LOGIN";
    }

    @Override
    public boolean isSupportBack() {
        return true;
    }

    /**
     * When the argument is missing, initContent uses 12 instead.
     */
    public static PasswordAccountFragment newInstance(@LoginMethod int loginMethod) {
        PasswordAccountFragment fragment = new PasswordAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("loginMethod", loginMethod);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initContent() {
        viewModel = getFragmentViewModel(AccountPasswordViewModel.class);
        loginMethod = BundleUtils.getInt(getArguments(), "loginMethod", 12);
        viewModel.setLoginMethod(loginMethod);

        inputLayout.setPasswordChanged(this::onPasswordChanged);
        inputLayout.setPhoneTextChanged(this::onPhoneChanged);
        clickLayout.setOnClickListener(this::onLoginClick);

        // Skips registration if the LiveData already has an observer, so repeated setup does not
        // add a second onLoginResult.
        if (!viewModel.messageLiveData.hasObservers()) {
            viewModel.messageLiveData.observe(getViewLifecycleOwner(), this::onLoginResult);
        }

        // The first tab sets 12 and the second sets 22. Each then refreshes the layouts and logs
        // the new account type.
        tabLayout.setOnRoleSelect(new LoginTabLayout.OnRoleSelectListener() {
            @Override
            public void onSecondTabSelected() {
                viewModel.setLoginMethod(22);
                refreshAccountInfo();
                StatLogger2.logEventWithParams(getBizName(), "ACCOUNT_TYPE", getAccountTypeStat());

            }

            @Override
            public void onFirstTabSelected() {
                viewModel.setLoginMethod(12);
                refreshAccountInfo();
                StatLogger2.logEventWithParams(getBizName(), "ACCOUNT_TYPE", getAccountTypeStat());

            }
        });

        if (!viewModel.loadingLiveData.hasObservers()) {
            viewModel.loadingLiveData.observe(getViewLifecycleOwner(), this::showLoading);
        }

        // Called after all listeners are set, so the layouts start from the view model's current
        // method and the shared phone.
        refreshAccountInfo();
    }

    /**
     * Methods above 20 give 2, so 22 gives 2 and 12 gives 1.
     */
    public Map<String, Object> getAccountTypeStat() {
        Map<String, Object> params = new HashMap<>();
        params.put("account_type", viewModel.getLoginMethod() > 20 ? 2 : 1);
        return params;
    }

    /**
     * Always reports 2 for this fragment.
     */
    public Map<String, Object> getLoginTypeStat() {
        Map<String, Object> params = new HashMap<>();
        params.put("login_type", 2);
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume only manages the subscription and logging here. The button state is recomputed
        // only by the input callbacks.
        if (subscription == null) {
            ShopCodebaseLog.errorFormatted(getBizName(), "mAccountPasswordViewModel subscribe");
            subscription = RxBus.INSTANCE.observe(LoginStateEvent.class)
                    .subscribe(this::onLoginEvent, this::onEventError);
        }
        StatLogger2.logActionWithParams(getBizName(), getLoginTypeStat());
        StatLogger2.logEventWithParams(getBizName(), "ACCOUNT_TYPE", getAccountTypeStat());
    }

    private void onLoginEvent(LoginStateEvent event) throws Exception {
        viewModel.checkAccountChange();
    }

    /**
     * After onError, RxJava ends the stream, but subscription stays non-null. A new subscription
     * is made only after onPause clears it and onResume runs again.
     */
    private void onEventError(Throwable throwable) throws Exception {
        ShopCodebaseLog.error(getBizName(), "mAccountPasswordViewModel", throwable);
    }

    @Override
    public void onPause() {
        super.onPause();
        ShopCodebaseLog.errorFormatted(getBizName(), "mAccountPasswordViewModel onPause");

        DisposableUtils.disposeQuietly(subscription);
        // Cleared so the next onResume subscribes again.
        subscription = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void refreshAccountInfo() {
        inputLayout.setLoginMethod(viewModel.getLoginMethod());
        clickLayout.updateForMethod(viewModel.getLoginMethod());
        bottomLayout.setLoginMethod(viewModel.getLoginMethod());
        //设置LoginTabLayout的布局内容
        tabLayout.selectTabByLoginMethod(viewModel.getLoginMethod());

        // Restores the phone shared across login fragments through the hosting activity.
        inputLayout.setPhone(((LoginActivityV2) getActivity()).mSharePhone);
    }


    ////////////////////////////EVENT BEGIN////////////////////////////////////

    //设置输入框监听变化
    private void onPasswordChanged() {
        // Both fields must be non-empty. For example, a phone with an empty password keeps the
        // button disabled.
        if (!TextUtils.isEmpty(inputLayout.getRealPhone()) && !TextUtils.isEmpty(inputLayout.getPassword())) {
            clickLayout.setTvEnabled(true);
        } else {
            clickLayout.setTvEnabled(false);
        }
    }

    private void onPhoneChanged() {
        // The first phone callback leaves the activity's shared phone unchanged. Later callbacks
        // overwrite it with getPhone().
        if (!isFirstEnter) {
            ((LoginActivityV2) getActivity()).mSharePhone = inputLayout.getPhone();
        }
        isFirstEnter = false;
        // Uses the same rule as onPasswordChanged, so editing either field re-evaluates the
        // button.
        if (!TextUtils.isEmpty(inputLayout.getRealPhone()) && !TextUtils.isEmpty(inputLayout.getPassword())) {
            clickLayout.setTvEnabled(true);
        } else {
            clickLayout.setTvEnabled(false);
        }
    }

    //点击登陆
    private void onLoginClick(View view) {
        // The agreement is verified and the keyboard hidden before the check, so an unchecked
        // agreement stops the login after the keyboard is gone.
        agreementLayout.verifyAgreement();
        ScreenUtils.hideSoftInput(getActivity());
        if (!agreementLayout.getCheckState()) {
            return;
        }
        //触发防重复点击
        clickLayout.showLoading();
        inputLayout.clearAllFocus();
        // Sends the real phone, not the displayed one, together with the password.
        viewModel.loginWithPassword(inputLayout.getRealPhone(), inputLayout.getPassword());
    }

    //登陆结果
    private void onLoginResult(Pair<Boolean, String> result) {
        // Both branches re-enable and reset the button and differ only in the toast. Neither
        // branch navigates.
        if (result.first) {
            if (!TextUtils.isEmpty(result.second)) {
                ToastUtils.showSuccessToast(result.second);
            }
            clickLayout.setTvEnabled(true);
            clickLayout.resetClickState();
        } else {
            // A failure whose message is exactly "task exec failed!" shows no toast. Any other
            // non-empty failure message is shown.
            if (!TextUtils.isEmpty(result.second) && !result.second.equals("task exec failed!")) {
                ToastUtils.showErrorToast(result.second);
            }
            clickLayout.setTvEnabled(true);
            clickLayout.resetClickState();
        }
    }

    /**
     * True always creates and shows a new dialog. False dismisses the current dialog and clears
     * the reference, or does nothing if there is none.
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
