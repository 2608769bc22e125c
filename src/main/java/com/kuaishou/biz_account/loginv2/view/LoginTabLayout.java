/*
 * Two-tab role selector whose tab titles come from string resources. The constructor builds the
 * tabs and registers a selection listener that forwards position 0 to onFirstTabSelected and any
 * other position to onSecondTabSelected on the registered OnRoleSelectListener.
 * selectTabByLoginMethod chooses a tab from a login method value. Below API 23 the indicator width
 * is set through TabIndicatorHelper.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kwai.robust.PatchProxy;

import app.account2.ResourceStrings;
import app.resource2.ResourceUtils;
import app.util.TabIndicatorHelper;

import util.ScreenUtils;

public class LoginTabLayout extends TabLayout {

    public interface OnRoleSelectListener {
        void onFirstTabSelected();

        void onSecondTabSelected();
    }

    /**
     * Null until setOnRoleSelect is called, so selections made earlier, including any made from
     * the constructor, reach no listener.
     */
    public OnRoleSelectListener roleSelectListener;

    public LoginTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoginTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginTabLayout(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the constructor, so both tabs exist as soon as the view is created or
        // inflated.
        initTabs();
    }

    public final void initTabs() {
        if (PatchProxy.applyVoid(null, this, LoginTabLayout.class, "1")) {
            return;
        }
        addTab(newTab().setText(
                ResourceUtils.getString(ResourceStrings.login_role_tab_first)), 0);

        addTab(newTab().setText(
                ResourceUtils.getString(ResourceStrings.login_role_tab_second)), 1);

        if (Build.VERSION.SDK_INT < 23) {
            TabIndicatorHelper.setIndicatorWidth(this, ScreenUtils.dpToPx(getContext(), 31.0F));
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (PatchProxy.applyVoidOneRefs(tab, this, getClass(), "1")) {
                    return;
                }
                // With exactly two tabs, the else branch means position 1.
                if (tab.getPosition() == 0) {
                    if (roleSelectListener != null) roleSelectListener.onFirstTabSelected();
                } else {
                    if (roleSelectListener != null) roleSelectListener.onSecondTabSelected();
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
        // 默认选择第一个标签
        getTabAt(0).select();
    }

    public void selectTabByLoginMethod(@LoginMethod int loginMethod) {
        if (PatchProxy.isSupport(LoginTabLayout.class)) {
            if (PatchProxy.applyVoidOneRefs(loginMethod, this, LoginTabLayout.class, "2")) {
                return;
            }
        }
        // 根据传入的数字选择对应的tab
        if (loginMethod > 20) {
            getTabAt(1).select();
        } else {
            getTabAt(0).select();
        }
    }

    public void setOnRoleSelect(@NonNull OnRoleSelectListener listener) {
        this.roleSelectListener = listener;
    }
}
