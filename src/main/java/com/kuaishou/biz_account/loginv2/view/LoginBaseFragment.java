/*
 * Base fragment for the login screens. A fixed layout supplies five login sub-views, and bindViews
 * looks them up and wires the bottom bar's login-method buttons to reopen LoginActivityV2 with a
 * page code. onViewsBound then passes control to subclasses through initContent.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.os.Bundle;
import android.view.View;

import com.kuaishou.merchant.core.mvvm.base.MerchantFragment;

import res.IdRes;
import res.LayoutRes;

import com.kuaishou.biz_account.login.LoginManager;

public abstract class LoginBaseFragment extends MerchantFragment {

    public LoginTabLayout tabLayout;
    public LoginInputLayout inputLayout;
    public LoginClickLayout clickLayout;
    public LoginAgreementLayout agreementLayout;
    public LoginBottomLayout bottomLayout;

    @Override
    public final void bindViews(View contentView) {
        // The casts assume the layout holds these ids with these view types. A mismatch throws
        // ClassCastException.
        tabLayout = (LoginTabLayout) contentView.findViewById(IdRes.layout_tabs);
        inputLayout = (LoginInputLayout) contentView.findViewById(IdRes.layout_input);
        clickLayout = (LoginClickLayout) contentView.findViewById(IdRes.layout_click);
        agreementLayout = (LoginAgreementLayout) contentView.findViewById(IdRes.layout_agreement);
        bottomLayout = (LoginBottomLayout) contentView.findViewById(IdRes.layout_bottom);
        bottomLayout.setIGoToLoginPage(new LoginBottomLayout.LoginMethodListener() {
            @Override
            public void onOtherLoginClick(int loginPage) {
                // None of the three callbacks use loginPage, and this one always opens page 10.
                LoginActivityV2.intendTo(getActivity(), 10);
            }

            @Override
            public void onPhoneLoginClick(int loginPage) {
                // Example: a loginMethod of 15 opens page 11, while 20 or more opens 21. The
                // password branch below splits the same way, using 12 and 22.
                if (LoginManager.getInstance().loginMethod < 20) {
                    LoginActivityV2.intendTo(getActivity(), 11);
                } else {
                    LoginActivityV2.intendTo(getActivity(), 21);
                }
            }

            @Override
            public void onPasswordLoginClick(int loginPage) {
                if (LoginManager.getInstance().loginMethod < 20) {
                    LoginActivityV2.intendTo(getActivity(), 12);
                } else {
                    LoginActivityV2.intendTo(getActivity(), 22);
                }
            }
        });
    }

    @Override
    public void onViewsBound(View view, Bundle savedInstanceState) {
        super.onViewsBound(view, savedInstanceState);
        // Subclasses fill their content here, after the parent's setup, when the fields above are
        // already bound.
        initContent();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    public abstract void initContent();

    @Override
    public final int getLayoutId() {
        return LayoutRes.login_base_fragment;
    }
}
