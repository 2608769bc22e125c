/*
 * Abstract base for login fragments that share one layout. It binds the layout's five login
 * sub-views into public fields and sets the bottom view's listener so each login-method button
 * opens the login activity with a numeric page type. Because initViews and getLayoutId are final,
 * every subclass gets the same layout and bindings and supplies only initData.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.os.Bundle;
import android.view.View;

import com.kuaishou.merchant.core.mvvm.base.ViewModelProvider;

import hg.Layouts;
import hg.ViewIds;

import com.kuaishou.biz_account.login.LoginManager;

public abstract class BaseLoginFragment extends ViewModelProvider {
    public LoginClickLayout clickLayout;
    public LoginAgreementLayout agreementLayout;
    public LoginBottomLayout bottomLayout;
    public LoginInputLayout inputLayout;
    public LoginTabLayout tabLayout;

    public abstract void initData();

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Called after the parent's onViewReady, so subclass data setup comes after the base
        // setup.
        initData();
    }

    @Override
    public final void initViews(View view) {
        // These fields stay null until initViews runs.
        tabLayout = view.findViewById(ViewIds.layout_login_tab);
        inputLayout = view.findViewById(ViewIds.layout_login_input);
        clickLayout = view.findViewById(ViewIds.layout_login_click);
        agreementLayout = view.findViewById(ViewIds.layout_login_agreement);
        bottomLayout = view.findViewById(ViewIds.layout_login_bottom);
        // If the bottom view id is missing, findViewById returns null and this call throws.
        bottomLayout.setIGoToLoginPage(new LoginBottomLayout.LoginMethodListener() {
            @Override
            public void onPasswordLoginClick(int loginMethodType) {
                // 按当前登录方式选择要打开的页面类型
                if (LoginManager.getInstance().loginMethod < 20) {
                    LoginActivityV2.intendTo(getActivity(), 12);
                } else {
                    LoginActivityV2.intendTo(getActivity(), 22);
                }
            }

            @Override
            public void onPhoneLoginClick(int loginMethodType) {
                if (LoginManager.getInstance().loginMethod < 20) {
                    LoginActivityV2.intendTo(getActivity(), 11);
                } else {
                    LoginActivityV2.intendTo(getActivity(), 21);
                }
            }

            @Override
            public void onOtherLoginClick(int loginMethodType) {
                // Unlike the other two buttons, this one opens page type 10 whatever the current
                // loginMethod.
                LoginActivityV2.intendTo(getActivity(), 10);
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return Layouts.fragment_login_base_v2;
    }

    @Override
    public boolean isCloseable() {
        // Subclasses may override this to make the screen non-closeable.
        return true;
    }
}
