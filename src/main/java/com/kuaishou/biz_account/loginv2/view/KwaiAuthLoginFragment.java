/*
 * Login page for authorising through the Kwai platform. bindRootView stores the click, agreement
 * and bottom layouts, and bindViewModel then configures them for login method 10 and wires the
 * view model. A tap on the click layout starts kwaiLogin only once the agreement check passes. The
 * view model publishes (state, message) pairs, which enable or disable the button and may show a
 * toast, and a loading flag, which shows or hides a progress dialog. While the fragment is
 * resumed, LoginStateEvents from RxBus ask the view model to check for an account change.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.kuaishou.biz_account.loginv2.vm.AccountKwaiAuthViewModel;
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kwai.middleware.authcore.AuthPlatform;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account2.LoginLayouts;
import app.account2.ViewIds;
import app.log3.ShopCodebaseLog;
import app.util.DisposableUtils;
import app.util.StatLogger2;

import auth.AuthManager;

import com.kwai.library.widget.popup.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import event.LoginStateEvent;

import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;

public class KwaiAuthLoginFragment extends BaseVMFragment {
    public LoginClickLayout clickLayout;
    public LoginAgreementLayout agreementLayout;
    public LoginBottomLayout bottomLayout;
    // 登录状态枚举
    public static final int STATE_IDLE = 0;
    /**
     * These values are compared with the first element of the result pair in onLoginStateChanged.
     * The value 2 has no constant, so it lands in the default branch and disables the button just
     * as STATE_LOADING does.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 3;
    public static final int STATE_FAILED = 4;

    public AccountKwaiAuthViewModel viewModel;
    public ProgressFragment progressFragment;
    /**
     * Non-null only between onResume and onPause. The null check in onResume and the reset in
     * onPause keep at most one bus subscription alive.
     */
    public Disposable loginSubscription;

    @Override
    public String getPageKey() {
        // When PatchProxy returns anything other than the PatchProxyResult class marker, that
        // value becomes the result and the body is skipped. The void variants used in several
        // other methods skip the body when they return true.
        Object obj = PatchProxy.apply(null, this, KwaiAuthLoginFragment.class, "7");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        // With this class's getBizName the key is MERCHANT_LOGIN_KWAI_AUTH.
        return getBizName() + "_KWAI_AUTH";
    }

    @Override
    public int getLayoutId() {
        return LoginLayouts.fragment_kwai_auth_login;
    }

    @Override
    public void bindRootView(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, KwaiAuthLoginFragment.class, "1")) {
            return;
        }
        clickLayout = view.findViewById(ViewIds.login_click_layout);
        agreementLayout = view.findViewById(ViewIds.login_agreement_layout);
        bottomLayout = view.findViewById(ViewIds.login_bottom_layout);
    }

    @Override
    public void onViewCreatedInternal(View view, Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KwaiAuthLoginFragment.class, "2")) {
            return;
        }
        super.onViewCreatedInternal(view, savedInstanceState);
        // bindViewModel dereferences clickLayout, bottomLayout and, on click, agreementLayout, so
        // the fields set in bindRootView must already be present.
        bindViewModel();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isSupportBack() {
        return true;
    }

    public final Map<String, Object> getLogParams() {
        Object obj = PatchProxy.apply(null, this, KwaiAuthLoginFragment.class, "8");
        if (obj != PatchProxyResult.class) {
            return (Map) obj;
        }
        Map<String, Object> params = new HashMap<>();
        // Sent with the page action logged on every onResume.
        params.put("login_type", 3);
        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        if (PatchProxy.isSupport(KwaiAuthLoginFragment.class)) {
            if (PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, KwaiAuthLoginFragment.class, "6")) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // While the KWAI handler still reports an auth flow in progress, the result is left to
        // that flow and the button state is not touched.
        if (AuthManager.getInstance().getPlatformHandler(AuthPlatform.KWAI).isInProgress()) {
            return;
        }
        // A resultCode of 0 equals Activity.RESULT_CANCELED. Posting (0, "") maps to STATE_IDLE in
        // onLoginStateChanged, which re-enables the login button.
        if (requestCode == 0 && resultCode == 0) {
            viewModel.getResultLiveData().setValue(new Pair<>(0, ""));
        }
    }

    public final void bindViewModel() {
        if (PatchProxy.applyVoid(null, this, KwaiAuthLoginFragment.class, "3")) {
            return;
        }
        viewModel = getFragmentViewModel(AccountKwaiAuthViewModel.class);
        // Both layouts are given the same login method value.
        clickLayout.updateForMethod(10);
        bottomLayout.setLoginMethod(10);

        clickLayout.setOnClickListener(this::onLoginClick);
        // The hasObservers checks keep a repeated bindViewModel call from attaching a second
        // observer, which would run each callback twice.
        if (!viewModel.getResultLiveData().hasObservers()) {
            viewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onLoginStateChanged);
        }

        if (!viewModel.getLoadingLiveData().hasObservers()) {
            viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::toggleLoadingDialog);
        }
    }

    private void onLoginClick(View v) {
        // verifyAgreement is called before the check state is read. The login starts only when
        // getCheckState then reports true.
        agreementLayout.verifyAgreement();
        if (!agreementLayout.getCheckState()) return;

        viewModel.kwaiLogin();
    }

    private void onLoginStateChanged(Pair<Integer, String> state) {
        // Examples: (4, "wrong code") shows a toast and re-enables the button. (4, "") and (4,
        // "task exec failed!") only re-enable it. (3, anything), or an unknown state such as 2,
        // disables it.
        switch (state.getFirst()) {
            case STATE_READY:
            case STATE_IDLE:
                clickLayout.setTvEnabled(true);
                break;
            case STATE_LOADING:
            default:
                clickLayout.setTvEnabled(false);
                break;
            case STATE_FAILED:
                if (!TextUtils.isEmpty(state.getSecond()) && !state.getSecond().equals("task exec failed!")) {
                    ToastUtils.show(state.getSecond());
                }
                clickLayout.setTvEnabled(true);
                break;
        }
    }

    private void toggleLoadingDialog(Boolean isLoading) {
        // Each true creates and shows a new ProgressFragment under the tag multiAccountLoading.
        // False dismisses the stored one and clears the field, and does nothing when none is
        // stored.
        if (isLoading) {
            progressFragment = new ProgressFragment();
            progressFragment.showImmediate(getChildFragmentManager(),
                    "multiAccountLoading");
        } else if (progressFragment != null) {
            progressFragment.dismiss();
            progressFragment = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, KwaiAuthLoginFragment.class, "9")) {
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, KwaiAuthLoginFragment.class, "4")) {
            return;
        }
        super.onResume();
        if (loginSubscription == null) {
            ShopCodebaseLog.errorFormatted("AccountKwaiAuthLoginFragment", "AccountKwaiAuthViewModel subscribe");
            // Each LoginStateEvent posted while the fragment is resumed triggers
            // checkAccountChange. An error ends this RxJava subscription and is only logged, so no
            // more events arrive until the next pause and resume.
            loginSubscription = RxBus.INSTANCE.observe(LoginStateEvent.class).subscribe(this::onAuthEvent,
                    KwaiAuthLoginFragment::onAuthError);
        }
        // Logged on every resume, not just the first.
        StatLogger2.logActionWithParams(getBizName(), getLogParams());
    }

    public static void onAuthError(Throwable v) throws Exception {
        ShopCodebaseLog.error("AccountKwaiAuthLoginFragment", "AccountKwaiAuthViewModel", v);
    }

    private void onAuthEvent(LoginStateEvent event) throws Exception {
        viewModel.checkAccountChange();
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, KwaiAuthLoginFragment.class, "5")) {
            return;
        }
        super.onPause();
        ShopCodebaseLog.errorFormatted("AccountKwaiAuthLoginFragment", "AccountKwaiAuthViewModel onPause");
        // Disposing here stops bus events while paused. Nulling the field lets the next onResume
        // subscribe again.
        DisposableUtils.disposeQuietly(loginSubscription);
        loginSubscription = null;
    }

    @Override
    public String getBizName() {
        return "MERCHANT_LOGIN";
    }
}
