/*
 * Shared base for the login screens. It fixes the layout, binds five sub-layouts from the root
 * view and wires the bottom layout's three buttons. Each button reopens LoginActivityV2 with a
 * mode picked from the login method stored in LoginManager. Subclasses add their own setup in
 * initContent, which onViewInit calls after the superclass call.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.os.Bundle;
import android.view.View;

import app.account2.LoginLayouts;
import app.account2.ViewIds;

import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;

public abstract class AbstractLoginFragment extends BaseVMFragment {

    /**
     * Public so subclasses can fill these in initContent; each is assigned in bindRootView.
     */
    public LoginTabLayout tabLayout;
    public LoginInputLayout inputLayout;
    public LoginClickLayout clickLayout;
    public LoginAgreementLayout agreementLayout;
    public LoginBottomLayout bottomLayout;

    @Override
    public final int getLayoutId(){
        return LoginLayouts.LOGIN_FRAGMENT;
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState){
        super.onViewInit(view, savedInstanceState);
        initContent();
    }

    public abstract void initContent();

    @Override
    public final void bindRootView(View root) {
        tabLayout = root.findViewById(ViewIds.TAB_LAYOUT);
        inputLayout = root.findViewById(ViewIds.INPUT_LAYOUT);
        clickLayout = root.findViewById(ViewIds.CLICK_LAYOUT);
        agreementLayout = root.findViewById(ViewIds.AGREEMENT_LAYOUT);
        bottomLayout = root.findViewById(ViewIds.BOTTOM_LAYOUT);
        // The phone and password handlers both compare the stored login method against 20. For
        // example, a stored 12 is below 20, so phone passes 11 and password passes 12; a stored 25
        // gives 21 and 22. The callbacks' own loginMethod argument plays no part in the choice.
        bottomLayout.setIGoToLoginPage(new LoginBottomLayout.LoginMethodListener() {

            @Override
            public void onPhoneLoginClick(int loginMethod) {
                if (LoginManager.getInstance().getLoginMethod() < 20) {
                    LoginActivityV2.intendTo(AbstractLoginFragment.this.getActivity(), 11);
                } else {
                    LoginActivityV2.intendTo(AbstractLoginFragment.this.getActivity(), 21);
                }
            }

            @Override
            public void onPasswordLoginClick(int loginMethod) {
                if (LoginManager.getInstance().getLoginMethod() < 20) {
                    LoginActivityV2.intendTo(AbstractLoginFragment.this.getActivity(), 12);
                } else {
                    LoginActivityV2.intendTo(AbstractLoginFragment.this.getActivity(), 22);
                }
            }

            @Override
            public void onOtherLoginClick(int loginMethod) {
                // Passes 10 whatever the stored login method is.
                LoginActivityV2.intendTo(AbstractLoginFragment.this.getActivity(), 10);
            }
        });
    }

    @Override
    public boolean isNeedPageMonitor() {
        return true;
    }
}
