/*
 * Input form for the login page, which shows either a mobile-number section or an account section
 * with a password field, chosen by a login method value. Each section's views and listeners are
 * bound lazily the first time setLoginMethod shows it, and the visibility switch itself happens on
 * every call. getRealPhone, getPhone and getPassword read inputs that exist only once the matching
 * section has been initialised. Text changes reach callers through the two OnInputChangedListener
 * fields, which are read at each change and so can be set at any time. A guide text from switch
 * config appears above the form only when it is non-empty and the method allows it.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account2.LoginLayouts;
import app.account2.ViewIds;
import app.config2.SwitchConfigManagerImpl;

import me.dkzwm.widget.fet.FormattedEditText;

public class LoginInputLayout extends FrameLayout {
    public ConstraintLayout mobileLayout;
    public FormattedEditText mobileInput;
    public ImageView mobileClearButton;
    /**
     * Notified on every text change of both the mobile input and the account input.
     */
    public OnInputChangedListener phoneTextChangedListener;

    /**
     * Notified on every text change of the password input.
     */
    public OnInputChangedListener passwordChangedListener;

    public ConstraintLayout accountLayout;
    public FormattedEditText accountInput;

    public ImageView accountClearButton;
    public EditText passwordInput; // 密码登录输入框
    public ImageView passwordClearButton; // 密码输入框清除按钮
    public ImageView passwordToggle;
    /**
     * Guide text read from switch config. When it is null or empty, setLoginGuideVisibility hides
     * both guide views.
     */
    public String loginGuideText;
    public TextView guideTextView;

    public TextView guideTextViewAlt;


    public interface OnInputChangedListener {
        void onInputChanged();
    }

    public LoginInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoginInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initViews must run first, because loadLoginGuide writes into the guide views that
        // initViews looks up.
        initViews();
        loadLoginGuide();
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, LoginInputLayout.class, "1")) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(LoginLayouts.layout_login_input, this);
        mobileLayout = findViewById(ViewIds.mobile_layout);
        accountLayout = findViewById(ViewIds.account_layout);
        guideTextViewAlt = findViewById(ViewIds.guide_text_view_alt);
        guideTextView = findViewById(ViewIds.guide_text_view);
    }

    public final void loadLoginGuide() {
        if (PatchProxy.applyVoid(null, this, LoginInputLayout.class, "2")) {
            return;
        }
        String key = "merchangLoginGuideContentAB";
        // An absent key yields the empty default, so the guide views keep their layout text and
        // are then hidden.
        loginGuideText = SwitchConfigManagerImpl.getInstance().getStringValue(key, "");
        if (loginGuideText != null && !loginGuideText.isEmpty()) {
            if (guideTextView != null) {
                guideTextView.setText(loginGuideText);
            }

            if (guideTextViewAlt != null) {
                guideTextViewAlt.setText(loginGuideText);
            }
        }
        // Called whether or not text was found. With empty text it hides both guide views; with
        // text it shows them until setLoginMethod changes the visibility.
        this.setLoginGuideVisibility(true);
    }

    public void setPasswordChanged(OnInputChangedListener listener) {
        this.passwordChangedListener = listener;
    }

    public void setPhoneTextChanged(OnInputChangedListener phoneWatcher) {
        this.phoneTextChangedListener = phoneWatcher;
    }

    public void setLoginMethod(@LoginMethod int loginMethod) {
        if (PatchProxy.isSupport(LoginInputLayout.class)) {
            if (PatchProxy.applyVoidOneRefs(loginMethod, this, LoginInputLayout.class, "3")) {
                return;
            }
        }
        // 11、21 使用手机号布局，12、22 使用账号密码布局；1x 显示引导文案
        switch (loginMethod) {
            // Any other value, such as 10, leaves the section and guide visibility unchanged.
            case 11:
                initMobileLayout();
                setLoginGuideVisibility(true);
                break;
            case 12:
                initAccountLayout();
                setLoginGuideVisibility(true);
                break;
            case 21:
                initMobileLayout();
                setLoginGuideVisibility(false);
                break;
            case 22:
                initAccountLayout();
                setLoginGuideVisibility(false);
                break;
        }
    }

    public final void setLoginGuideVisibility(boolean isMobileLogin) {
        if (PatchProxy.isSupport(LoginInputLayout.class)) {
            if (PatchProxy.applyVoidOneRefs(isMobileLogin, this, LoginInputLayout.class, "11")) {
                return;
            }
        }
        // Example: setLoginMethod(12) passes true, so with configured guide text both guide views
        // become VISIBLE. setLoginMethod(22) passes false, and both become GONE whatever the text.
        boolean shouldShowGuide = isMobileLogin && loginGuideText != null && !loginGuideText.isEmpty();
        findViewById(ViewIds.guide_text_view).setVisibility(shouldShowGuide ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.guide_text_view_alt).setVisibility(shouldShowGuide ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the mobile layout and hides the account layout. The views are looked up and the
     * listeners attached on the first call only.
     */
    public final void initMobileLayout() {
        if (PatchProxy.applyVoid(null, this, LoginInputLayout.class, "4")) {
            return;
        }
        mobileLayout.setVisibility(VISIBLE);
        accountLayout.setVisibility(GONE);
        // mobileInput doubles as the initialised flag for this section.
        if (mobileInput != null) {
            return;
        }
        mobileInput = findViewById(ViewIds.mobile_input);
        mobileClearButton = findViewById(ViewIds.mobile_clear_btn);

        // The FormattedEditText builder configures the input before any listener is attached.
        // getRealPhone later reads the input through getRealText, while getPhone returns getText
        // as displayed.
        FormattedEditText.b_2.l()
                .r(0)
                .n("344")
                .s(" ")
                .k(mobileInput);

        mobileInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.isSupport(getClass())) {
                    if (PatchProxy.applyVoidTwoRefs(v, hasFocus, this, getClass(), "1")) {
                        return;
                    }
                }
                // The clear button shows only while the field is focused and non-empty. INVISIBLE
                // rather than GONE keeps the button's space in the layout.
                mobileClearButton.setVisibility(
                        hasFocus && !TextUtils.isEmpty(((EditText) v).getText())
                                ? VISIBLE
                                : INVISIBLE
                );
            }
        });

        mobileClearButton.setOnClickListener(this::clearMobileInput);
        mobileInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        ;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (PatchProxy.isSupport(getClass())) {
                            if (PatchProxy.applyVoidFourRefs(s, start, before, count, this, getClass(), "1")) {
                                return;
                            }
                        }
                        // The listener field is read at each change, so one set later through
                        // setPhoneTextChanged still receives events.
                        if (phoneTextChangedListener != null) {
                            phoneTextChangedListener.onInputChanged();
                        }
                        // Re-evaluated on each change, so the first typed character reveals the
                        // button and deleting all text hides it, provided the field has focus.
                        mobileClearButton.setVisibility(
                                mobileInput.hasFocus() && !TextUtils.isEmpty(mobileInput.getText())
                                        ? VISIBLE
                                        : INVISIBLE
                        );
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
    }

    public final void initAccountLayout() {
        if (PatchProxy.applyVoid(null, this, LoginInputLayout.class, "5")) {
            return;
        }
        mobileLayout.setVisibility(GONE);
        accountLayout.setVisibility(VISIBLE);
        // accountInput marks the whole section as initialised, so the password views below are
        // bound only together with the account input.
        if (accountInput != null) {
            return;
        }
        accountInput = findViewById(ViewIds.account_input);
        accountClearButton = findViewById(ViewIds.account_clear_btn);

        FormattedEditText.b_2.l()
                .r(0)
                .n("344")
                .s(" ")
                .k(accountInput);

        accountInput.setOnFocusChangeListener((v, hasFocus) -> {
            accountClearButton.setVisibility(
                    hasFocus && !TextUtils.isEmpty(((EditText) v).getText())
                            ? VISIBLE
                            : INVISIBLE
            );
        });
        accountClearButton.setOnClickListener(this::clearAccountInput);
        accountInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        ;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (PatchProxy.isSupport(getClass())) {
                            if (PatchProxy.applyVoidFourRefs(s, start, before, count, this, getClass(), "1")) {
                                return;
                            }
                        }
                        // Account text changes go to phoneTextChangedListener; there is no
                        // separate account listener.
                        if (phoneTextChangedListener != null) {
                            phoneTextChangedListener.onInputChanged();
                        }
                        accountClearButton.setVisibility(
                                accountInput.hasFocus() && !TextUtils.isEmpty(accountInput.getText())
                                        ? VISIBLE
                                        : INVISIBLE
                        );
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );

        // 密码输入框
        passwordInput = findViewById(ViewIds.password_input);
        passwordClearButton = findViewById(ViewIds.password_clear_btn);
        passwordToggle = findViewById(ViewIds.password_toggle);
        // 焦点变化监听
        passwordInput.setOnFocusChangeListener((v, hasFocus) -> {
            updatePasswordClearVisibility(v, hasFocus);
        });

// 清除按钮点击事件
        passwordClearButton.setOnClickListener(this::clearPasswordInput);

// 密码可见性切换
        passwordToggle.setSelected(true);
        // A selected toggle means the password is masked. The toggle starts selected and the input
        // starts with PasswordTransformationMethod, and togglePasswordVisibility keeps the two in
        // step.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordToggle.setOnClickListener(this::togglePasswordVisibility);
        passwordInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        ;
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (PatchProxy.isSupport(getClass())) {
                            if (PatchProxy.applyVoidFourRefs(s, start, before, count, this, getClass(), "1")) {
                                return;
                            }
                        }
                        if (passwordChangedListener != null) {
                            passwordChangedListener.onInputChanged();
                        }
                        passwordClearButton.setVisibility(
                                passwordInput.hasFocus() && !TextUtils.isEmpty(passwordInput.getText())
                                        ? VISIBLE
                                        : INVISIBLE
                        );
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );
    }

    // 清除账号输入
    private void clearAccountInput(View v) {
        // Setting empty text fires the TextWatcher, which notifies phoneTextChangedListener and
        // hides the clear button.
        accountInput.setText("");
    }

    // 密码清除按钮可见性更新
    private void updatePasswordClearVisibility(View v, boolean hasFocus) {
        passwordClearButton.setVisibility(
                hasFocus && !TextUtils.isEmpty(((EditText) v).getText()) ? VISIBLE : INVISIBLE
        );
    }

    // 清除密码输入
    private void clearPasswordInput(View v) {
        // Setting empty text fires the password TextWatcher, which notifies
        // passwordChangedListener and hides the clear button.
        passwordInput.setText("");
    }


    private void togglePasswordVisibility(View v) {
        // A tap while the toggle is selected reveals the text with
        // HideReturnsTransformationMethod. A tap while it is unselected masks the text again.
        if (passwordToggle.isSelected()) {
            passwordToggle.setSelected(false);
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // 确保光标在文本末尾
            if (passwordInput.getText() != null) {
                passwordInput.setSelection(passwordInput.getText().length());
            }
        } else {
            passwordToggle.setSelected(true);
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // 确保光标在文本末尾
            if (passwordInput.getText() != null) {
                passwordInput.setSelection(passwordInput.getText().length());
            }
        }
    }

    private void clearMobileInput(View v) {
        // Setting empty text fires the mobile TextWatcher, so the phone listener is notified and
        // the clear button is hidden.
        mobileInput.setText("");
    }

    public String getRealPhone() {
        Object obj = PatchProxy.apply(null, this, LoginInputLayout.class, "6");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        // The visible section decides which input is read. When the mobile section is hidden, the
        // account input is used, and it must have been initialised through setLoginMethod.
        if (mobileLayout.getVisibility() == View.VISIBLE) {
            // Uses FormattedEditText's getRealText, whereas getPhone returns getText().toString().
            return mobileInput.getRealText();
        } else {
            return accountInput.getRealText();
        }
    }

    public String getPhone() {
        Object obj = PatchProxy.apply(null, this, LoginInputLayout.class, "7");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        if (mobileLayout.getVisibility() == View.VISIBLE) {
            return mobileInput.getText().toString();
        } else {
            return accountInput.getText().toString();
        }
    }

    public void setPhone(@Nullable String phone) {
        if (PatchProxy.applyVoidOneRefs(phone, this, LoginInputLayout.class, "8")) {
            return;
        }
        // A null value becomes empty text, which clears the visible input.
        if (phone == null) phone = "";
        if (mobileLayout.getVisibility() == View.VISIBLE) {
            // If the visible section was never initialised, its input is null and nothing is
            // written.
            if (mobileInput != null) {
                mobileInput.setText(phone);
                // Places the cursor at the end of the new text.
                mobileInput.setSelection(mobileInput.getText().length());
            }
        } else {
            if (accountInput != null) {
                accountInput.setText(phone);
                accountInput.setSelection(accountInput.getText().length());
            }
        }
    }

    public String getPassword() {
        Object obj = PatchProxy.apply(null, this, LoginInputLayout.class, "9");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        // passwordInput is bound only in initAccountLayout, so this needs the account section to
        // have been shown first.
        return com.velbeno.utility.TextUtils.getInputText(passwordInput).toString();
    }

    public void clearAllFocus() {
        if (PatchProxy.applyVoid(null, this, LoginInputLayout.class, "10")) {
            return;
        }
        // Each input stays null until its section is initialised, hence the separate checks.
        if (mobileInput != null) {
            mobileInput.clearFocus();
        }
        if (passwordInput != null) {
            passwordInput.clearFocus();
        }
        if (accountInput != null) {
            accountInput.clearFocus();
        }
    }
}
