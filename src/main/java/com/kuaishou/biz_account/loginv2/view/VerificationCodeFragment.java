/*
 * Shows where a code was sent, logs in with the code the user enters, and allows a resend once a
 * countdown reaches zero. SmsLoginViewModel handles login, the countdown and one loading flag.
 * AccountMobileViewModel handles resending the code, its loading flag and its result messages.
 * bindRootView must fill the view fields before onViewInitialized, because initData and
 * observeViewModel use them. Both loading flags drive a single shared progress dialog.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.loginv2.vm.AccountMobileViewModel;
import com.kuaishou.biz_account.loginv2.vm.SmsLoginViewModel;
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kwai.library.widget.edittext.MerchantVerificationCodeView;
import com.kwai.library.widget.popup.toast.ToastUtils;

import app.account2.LoginLayouts;
import app.account2.ViewIds;
import app.util.SpanUtils;
import app.util.StatLogger2;

import uiutil.ScreenUtils;

import bundleutil.BundleUtils;

import java.util.HashMap;
import java.util.Map;

import phoneutil.PhoneMaskUtils;

public class VerificationCodeFragment extends BaseVMFragment {
    /**
     * Argument key for the phone. newInstance writes it and initData reads it with "" as the
     * default.
     */
    public static final String TEL_PHONE_KEY = "telPhone";

    public SmsLoginViewModel verificationViewModel;
    public AccountMobileViewModel accountViewModel;
    public ImageButton backButton;
    public TextView tipText;
    public MerchantVerificationCodeView codeView;
    public TextView resendText;
    public ProgressFragment progressDialog;

    public String phone;

    public static VerificationCodeFragment newInstance(String phone) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        bundle.putString(TEL_PHONE_KEY, phone);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LoginLayouts.fragment_verification_code;
    }

    @Override
    public boolean isSupportBack() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public String getBizName() {
        return "MERCHANT_VERIFICATION_CONFIRM";
    }

    public final Map<String, Object> getAccountTypeStat() {
        Map<String, Object> params = new HashMap<>();
        // Gives 1 when LoginManager reports isNewLoginMethod false, and 2 otherwise.
        params.put("account_type", !LoginManager.getInstance().isNewLoginMethod() ? 1 : 2);
        return params;
    }


    @Override
    public void bindRootView(View rootView) {
        backButton = rootView.findViewById(ViewIds.verification_back);
        tipText = rootView.findViewById(ViewIds.verification_tip);
        codeView = rootView.findViewById(ViewIds.verification_code);
        resendText = rootView.findViewById(ViewIds.verification_resend);
    }

    @Override
    public void onViewInitialized(View view, Bundle savedInstanceState) {
        super.onViewInitialized(view, savedInstanceState);
        initData();
    }


    public final void initData() {
        verificationViewModel = getFragmentViewModel(SmsLoginViewModel.class);
        accountViewModel = getFragmentViewModel(AccountMobileViewModel.class);
        phone = BundleUtils.getString(getArguments(), TEL_PHONE_KEY, "");
        // With no phone nothing is set up: no tip text, listeners, observers or countdown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpanUtils.appendSizedColored(ssb, "验证码已发送至 ", ScreenUtils.dip2px(getContext(), 14.0F), Color.parseColor("#ff9c9c9c"));
        // The tip is two spans at the same 14dp size in two colors: a fixed prefix, then "+86 "
        // followed by the masked phone.
        SpanUtils.appendSizedColored(ssb, "+86 " + PhoneMaskUtils.maskPhone(phone), ScreenUtils.dip2px(getContext(), 14.0F), Color.parseColor("#ff222222"));
        tipText.setText(ssb);
        codeView.setOnCodeFinishListener(this::onCodeFinished);
        backButton.setOnClickListener(this::onBackClick);
        // Login results from SmsLoginViewModel only produce a toast through the static helper. The
        // fragment takes no other action on them.
        verificationViewModel.loginResult.observe(getViewLifecycleOwner(), VerificationCodeFragment::showResultToast);
        // Each loading observer is added only when its LiveData has no observer yet.
        if (!accountViewModel.loadingLiveData.hasObservers()) {
            accountViewModel.loadingLiveData.observe(getViewLifecycleOwner(), this::showVerifyLoading);
        }
        if (!verificationViewModel.isLoading.hasObservers()) {
            verificationViewModel.isLoading.observe(getViewLifecycleOwner(), this::showSendLoading);
        }
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatLogger2.logActionWithParams(getBizName(), getAccountTypeStat());
    }

    public final void observeViewModel() {
        // The countdown starts when the page is set up, so resend stays blocked until it reaches
        // 0.
        verificationViewModel.startCountdown();
        verificationViewModel.countdownSeconds.observe(getViewLifecycleOwner(), this::showCountdown);
        resendText.setOnClickListener(this::onResendClick);
        accountViewModel.messageLiveData.observe(getViewLifecycleOwner(), this::onVerifyResult);
    }

    /**
     * For 45 this builds "45s " followed by the waiting label in a second color. For 0 or below it
     * builds only the resend label in a third color.
     */
    public final SpannableStringBuilder buildCountdownText(int seconds) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (seconds > 0) {
            SpanUtils.appendSizedColored(ssb, seconds + "s ", ScreenUtils.dip2px(getContext(), 14.0F), Color.parseColor("#FF222222"));
            SpanUtils.appendSizedColored(ssb, "后重新发送", ScreenUtils.dip2px(getContext(), 14.0F), Color.parseColor("#FF9C9C9C"));
        } else {
            SpanUtils.appendSizedColored(ssb, "重新发送", ScreenUtils.dip2px(getContext(), 14.0F), Color.parseColor("#FFFE3666"));
        }
        return ssb;
    }

    private void showCountdown(Integer seconds) {
        SpannableStringBuilder ssb = buildCountdownText(seconds);
        resendText.setText(ssb);
    }

    private void onResendClick(View v) {
        // Resend is ignored unless the countdown value is exactly 0.
        if (verificationViewModel.countdownSeconds.getValue() != 0) return;
        accountViewModel.sendSmsCode(phone);
    }

    private void onVerifyResult(Pair<Boolean, String> pair) {
        // An empty message returns early, so a successful resend with no message does not restart
        // the countdown.
        if (TextUtils.isEmpty(pair.second)) {
            return;
        }
        if (pair.first) {
            ToastUtils.showSuccessToast(pair.second);
            // A successful resend restarts the countdown, which showCountdown then displays.
            verificationViewModel.startCountdown();
        } else {
            ToastUtils.showErrorToast(pair.second);
        }
    }

    private void onCodeFinished(String code) {
        // Called when the code view reports a complete code. The phone comes from the fragment
        // arguments.
        verificationViewModel.login(phone, code);
    }

    private void onBackClick(View view) {
        // Back finishes the whole activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * An empty message shows nothing. A failure whose text is exactly "task exec failed!" is also
     * not shown.
     */
    public static void showResultToast(Pair<Boolean, String> result) {
        if (TextUtils.isEmpty(result.second)) {
            return;
        }
        if (result.first) {
            ToastUtils.showSuccessToast(result.second);
        } else {
            if (!result.second.equals("task exec failed!"))
                ToastUtils.showErrorToast(result.second);
        }
    }

    /**
     * This method and showSendLoading share progressDialog. It is dismissed once neither one is
     * still loading.
     */
    private void showVerifyLoading(Boolean loading) {
        if (loading) {
            // Creates a dialog only if none exists, so overlapping loads share one dialog.
            if (progressDialog == null) {
                progressDialog = new ProgressFragment();
                progressDialog.showImmediate(getChildFragmentManager(), "multiAccountLoading");
            }
        } else {
            // Example: verify starts and creates the dialog, then send starts and reuses it.
            // Verify ends while isLoading is TRUE, so the dialog stays. Send ends while
            // loadingLiveData is false, so the dialog is dismissed. A null isLoading counts as not
            // loading.
            if (progressDialog != null && !Boolean.TRUE.equals(verificationViewModel.isLoading.getValue())) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    private void showSendLoading(Boolean loading) {
        if (loading) {
            if (progressDialog == null) {
                progressDialog = new ProgressFragment();
                progressDialog.showImmediate(getChildFragmentManager(), "multiAccountLoading");
            }
        } else {
            // Same check as in showVerifyLoading from the other side: a null or false account
            // loading value lets the dialog close.
            if (progressDialog != null && !Boolean.TRUE.equals(accountViewModel.loadingLiveData.getValue())) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }


}
