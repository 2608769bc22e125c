/*
 * Shows the alternate login entries below a login form as up to three text/icon pairs, each
 * opening another login method. setLoginMethod stores the current method and calls one show
 * method, which sets visibility, text, icon and click handlers of the pairs. Each handler calls
 * notifyPhoneLogin, notifyPasswordLogin or notifyOtherLogin, which pass the stored method to the
 * LoginMethodListener. The listener installed by initViews reopens LoginActivityV2 with a method
 * picked from LoginManager, unless setIGoToLoginPage replaces it. initViews runs from the
 * constructor, so the views exist before setLoginMethod can be called.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.account2.LoginIcons;
import app.account2.LoginLayouts;
import app.account2.ResourceStrings;
import app.account2.ViewIds;
import app.resource2.ResourceUtils;

import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

public class LoginBottomLayout extends ConstraintLayout {

    public LoginBottomLayout(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public LoginBottomLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The first and second pairs serve the full layouts; the third pair is used only by the
     * compact ones.
     */
    public TextView firstText;
    public ImageView firstIcon;
    public TextView secondText;
    public ImageView secondIcon;
    public TextView thirdText;
    public ImageView thirdIcon;

    /**
     * Last value given to setLoginMethod, 0 until then; it is forwarded with every listener call.
     */
    @LoginMethod
    public int loginMethod;

    /**
     * Holds a single listener; setIGoToLoginPage overwrites it.
     */
    public LoginMethodListener loginPageListener;

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "1")) {
            return;
        }
        // Inflates into this view, so the ids below are looked up in the inflated content.
        LayoutInflater.from(getContext()).inflate(LoginLayouts.d, this);

        firstText = findViewById(ViewIds.t);
        firstIcon = findViewById(ViewIds.u);
        secondText = findViewById(ViewIds.d0);
        secondIcon = findViewById(ViewIds.e0);

        thirdText = findViewById(ViewIds.k0);
        thirdIcon = findViewById(ViewIds.l0);

        // 设置默认监听
        setIGoToLoginPage(new LoginMethodListener() {
            // 去手机号登录
            @Override
            public void onPhoneLoginClick(@LoginMethod int loginMethod) {
                // This guard keys on getClass(), the anonymous listener's own class, not
                // LoginBottomLayout.
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(loginMethod, this, getClass(), "2")) {
                    return;
                }
                // The argument is ignored; the target comes from LoginManager: below 20 gives 11,
                // otherwise 21. E.g. a stored 22 opens LoginActivityV2 with 21, which show maps to
                // MobileAccountFragment. The cast requires this view's context to be an Activity.
                if (LoginManager.getInstance().getLoginMethod() < 20) {
                    LoginActivityV2.intendTo((Activity) getContext(), 11);
                } else {
                    LoginActivityV2.intendTo((Activity) getContext(), 21);
                }
            }

            // 去账号密码登录
            @Override
            public void onPasswordLoginClick(@LoginMethod int loginMethod) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(loginMethod, this, getClass(), "3")) {
                    return;
                }
                // Same rule for the password entry: below 20 gives 12, otherwise 22, and show maps
                // both to PasswordAccountFragment.
                if (LoginManager.getInstance().getLoginMethod() < 20) {
                    LoginActivityV2.intendTo((Activity) getContext(), 12);
                } else {
                    LoginActivityV2.intendTo((Activity) getContext(), 22);
                }
            }

            @Override
            public void onOtherLoginClick(@LoginMethod int loginMethod) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(loginMethod, this, getClass(), "1")) {
                    return;
                }
                // Always 10, the KwaiAuthLoginFragment case in LoginActivityV2.show, whatever the
                // current method is.
                LoginActivityV2.intendTo((Activity) getContext(), 10);
            }
        });
    }

    /**
     * 根据登录方式展示不同的按钮
     */
    public void setLoginMethod(@LoginMethod int loginMethod) {
        if (PatchProxy.isSupport(LoginBottomLayout.class) && PatchProxy.applyVoidOneRefs(loginMethod, this, LoginBottomLayout.class, "2")) {
            return;
        }
        // Stored even when no layout matches below, so later clicks still report this value.
        this.loginMethod = loginMethod;
        // 11 shows the phone layout, 12 the password layout, 10 the other layout, 22 the compact
        // password layout and 21 the compact phone layout; any other value leaves the views as
        // they were.
        switch (loginMethod) {
            case 11:
                showPhoneLoginLayout();
                break;
            case 12:
                showPasswordLoginLayout();
                break;
            case 10:
                showOtherLoginLayout();
                break;
            default:
                if (loginMethod == 22) {
                    showPasswordLayoutCompact();
                } else if (loginMethod == 21) {
                    showPhoneLayoutCompact();
                }
                break;
        }
    }

    /**
     * Used for method 10: the first pair leads to notifyPhoneLogin, the second to
     * notifyPasswordLogin. Every one of the six views gets an explicit visibility so switching
     * from a compact layout leaves no stale pair, and each call replaces the previous click
     * listeners.
     */
    public final void showOtherLoginLayout() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "7")) {
            return;
        }
        firstText.setVisibility(VISIBLE);
        secondText.setVisibility(VISIBLE);
        firstIcon.setVisibility(VISIBLE);
        secondIcon.setVisibility(VISIBLE);
        thirdText.setVisibility(GONE);
        thirdIcon.setVisibility(GONE);

        firstText.setText(ResourceStrings.m);
        firstIcon.setImageDrawable(ResourceUtils.getDrawable(LoginIcons.c));
        firstText.setOnClickListener(this::onOtherFirstTextClick);
        firstIcon.setOnClickListener(this::onOtherFirstIconClick);

        secondText.setText(ResourceStrings.l);
        secondIcon.setImageDrawable(ResourceUtils.getDrawable(LoginIcons.b));
        secondIcon.setOnClickListener(this::onOtherSecondIconClick);
        secondText.setOnClickListener(this::onOtherSecondTextClick);
    }

    /**
     * Text and icon of a pair call the same notify method, so either one is a tap target.
     */
    private void onOtherFirstTextClick(View view) {
        notifyPhoneLogin();
    }

    private void onOtherFirstIconClick(View view) {
        notifyPhoneLogin();
    }

    private void onOtherSecondIconClick(View view) {
        notifyPasswordLogin();
    }

    private void onOtherSecondTextClick(View view) {
        notifyPasswordLogin();
    }

    /**
     * Used for method 12: the first pair leads to notifyOtherLogin, the second to
     * notifyPhoneLogin, reusing the text and icon that showOtherLoginLayout puts on its phone
     * pair.
     */
    public final void showPasswordLoginLayout() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "5")) {
            return;
        }
        firstText.setVisibility(VISIBLE);
        secondText.setVisibility(VISIBLE);
        firstIcon.setVisibility(VISIBLE);
        secondIcon.setVisibility(VISIBLE);
        thirdText.setVisibility(GONE);
        thirdIcon.setVisibility(GONE);

        firstText.setText(ResourceStrings.k);
        firstIcon.setImageDrawable(ResourceUtils.getDrawable(LoginIcons.a));
        firstText.setOnClickListener(this::onPasswordFirstTextClick);
        firstIcon.setOnClickListener(this::onPasswordFirstIconClick);

        secondText.setText(ResourceStrings.m);
        secondIcon.setImageDrawable(ResourceUtils.getDrawable(LoginIcons.c));
        secondIcon.setOnClickListener(this::onPasswordSecondIconClick);
        secondText.setOnClickListener(this::onPasswordSecondTextClick);
    }

    private void onPasswordFirstTextClick(View view) {
        notifyOtherLogin();
    }

    private void onPasswordFirstIconClick(View view) {
        notifyOtherLogin();
    }

    private void onPasswordSecondIconClick(View view) {
        notifyPhoneLogin();
    }

    private void onPasswordSecondTextClick(View view) {
        notifyPhoneLogin();
    }

    /**
     * Used for method 11: the first pair leads to notifyOtherLogin with the same text and icon as
     * the password layout's first pair, the second to notifyPasswordLogin.
     */
    public final void showPhoneLoginLayout() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "6")) {
            return;
        }
        firstText.setVisibility(VISIBLE);
        secondText.setVisibility(VISIBLE);
        firstIcon.setVisibility(VISIBLE);
        secondIcon.setVisibility(VISIBLE);
        thirdText.setVisibility(GONE);
        thirdIcon.setVisibility(GONE);

        firstText.setText(ResourceStrings.k);
        firstIcon.setImageDrawable(ResourceUtils.getDrawable(LoginIcons.a));
        firstText.setOnClickListener(this::onPhoneFirstTextClick);
        firstIcon.setOnClickListener(this::onPhoneFirstIconClick);

        secondText.setText(ResourceStrings.l);
        secondIcon.setImageDrawable(ResourceUtils.getDrawable(LoginIcons.b));
        secondIcon.setOnClickListener(this::onPhoneSecondIconClick);
        secondText.setOnClickListener(this::onPhoneSecondTextClick);
    }

    private void onPhoneFirstTextClick(View view) {
        notifyOtherLogin();
    }

    private void onPhoneFirstIconClick(View view) {
        notifyOtherLogin();
    }

    private void onPhoneSecondIconClick(View view) {
        notifyPasswordLogin();
    }

    private void onPhoneSecondTextClick(View view) {
        notifyPasswordLogin();
    }

    // 手机号登录模式 - 紧凑
    public final void showPhoneLayoutCompact() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "3")) {
            return;
        }
        // Used for method 21: only the third pair remains, leading to notifyPasswordLogin with the
        // text and icon the full layouts use for their password entry.
        firstText.setVisibility(GONE);
        secondText.setVisibility(GONE);
        firstIcon.setVisibility(GONE);
        secondIcon.setVisibility(GONE);
        thirdText.setVisibility(VISIBLE);
        thirdIcon.setVisibility(VISIBLE);

        thirdText.setText(ResourceStrings.l);
        thirdIcon.setImageDrawable(ResourceUtils.getDrawable(LoginIcons.b));
        thirdIcon.setOnClickListener(this::onPhoneCompactThirdIconClick);
        thirdText.setOnClickListener(this::onPhoneCompactThirdTextClick);
    }

    private void onPhoneCompactThirdIconClick(View view) {
        notifyPasswordLogin();
    }

    private void onPhoneCompactThirdTextClick(View view) {
        notifyPasswordLogin();
    }

    // 密码登录模式 - 紧凑
    public final void showPasswordLayoutCompact() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "4")) {
            return;
        }
        // Used for method 22: only the third pair remains, leading to notifyPhoneLogin with the
        // phone entry's text and icon.
        firstText.setVisibility(GONE);
        secondText.setVisibility(GONE);
        firstIcon.setVisibility(GONE);
        secondIcon.setVisibility(GONE);
        thirdText.setVisibility(VISIBLE);
        thirdIcon.setVisibility(VISIBLE);

        thirdText.setText(ResourceStrings.m);
        thirdIcon.setImageDrawable(ResourceUtils.getDrawable(LoginIcons.c));
        thirdIcon.setOnClickListener(this::onPasswordCompactThirdIconClick);
        thirdText.setOnClickListener(this::onPasswordCompactThirdTextClick);
    }

    private void onPasswordCompactThirdIconClick(View view) {
        notifyPhoneLogin();
    }

    private void onPasswordCompactThirdTextClick(View view) {
        notifyPhoneLogin();
    }

    /**
     * Replaces the default listener from initViews; from then on the built-in navigation to
     * LoginActivityV2 no longer runs.
     */
    public void setIGoToLoginPage(@NonNull LoginMethodListener loginPageListener) {
        this.loginPageListener = loginPageListener;
    }

    public final void notifyPhoneLogin() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "9")) {
            return;
        }
        // Read into a local before the null check; with no listener the click is dropped.
        LoginMethodListener listener = this.loginPageListener;
        if (listener == null) {
            return;
        }
        listener.onPhoneLoginClick(loginMethod);
    }

    public final void notifyPasswordLogin() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "10")) {
            return;
        }
        // Same pattern: no listener, no callback.
        LoginMethodListener listener = this.loginPageListener;
        if (listener == null) {
            return;
        }
        listener.onPasswordLoginClick(loginMethod);
    }

    public final void notifyOtherLogin() {
        if (PatchProxy.applyVoid(null, this, LoginBottomLayout.class, "8")) {
            return;
        }
        // Same pattern for the other-login entry.
        LoginMethodListener listener = this.loginPageListener;
        if (listener == null) {
            return;
        }
        listener.onOtherLoginClick(loginMethod);
    }

    /**
     * Both shorter constructors delegate here, so initViews runs during construction whichever
     * constructor is used.
     */
    public LoginBottomLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Each callback receives the bar's loginMethod at click time; the default implementation
     * ignores it and asks LoginManager instead.
     */
    public interface LoginMethodListener {

        void onOtherLoginClick(@LoginMethod int loginMethod);

        void onPasswordLoginClick(@LoginMethod int loginMethod);

        void onPhoneLoginClick(@LoginMethod int loginMethod);
    }
}
