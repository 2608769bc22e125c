/*
 * Builds the agreement row: a checkbox, a text with two tappable link spans, and a hint that
 * appears for one second. The checkbox mirrors the static LoginHelper.busy flag: it starts from
 * that value and every toggle writes it back, so the state is shared across instances until
 * LoginActivityV2.onDestroy sets it to false. Callers read getCheckState for the state and call
 * verifyAgreement to flash the hint when it is unchecked.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.account2.LoginLayouts;
import app.account2.ViewIds;
import app.density.DensityUtils2;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

import span.link.LinkSpan;

import org.jetbrains.annotations.NotNull;

public class LoginAgreementLayout extends ConstraintLayout {

    public LoginAgreementLayout(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public LoginAgreementLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public static class HideHintRunnable implements Runnable {
        /**
         * Weak, so a pending hide message does not keep the TextView and its screen alive; run
         * does nothing once the view is collected.
         */
        public final WeakReference<TextView> viewRef;

        public HideHintRunnable(TextView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, HideHintRunnable.class, "1")) {
                return;
            }
            TextView view = viewRef.get();
            if (view == null) {
                return;
            }
            // INVISIBLE rather than GONE keeps the hint's space, so neighbouring views don't shift
            // when it toggles.
            view.setVisibility(INVISIBLE);
        }
    }

    public CheckBox checkBox;
    public TextView hintView;
    public LoginAgreementLayout.HideHintRunnable hideHintTask;

    public LoginAgreementLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        if (PatchProxy.applyVoid(null, this, LoginAgreementLayout.class, "1")) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(LoginLayouts.b, this);
        TextView textAgreement = findViewById(ViewIds.f);
        checkBox = findViewById(ViewIds.U);
        hintView = findViewById(ViewIds.g);
        String agreementText = "我已阅读并同意 用户协议 和 隐私政策";
        SpannableString spannableString = new SpannableString(agreementText);
        // The offsets index the string above: 8 to 12 cover the four characters of 用户协议, 15 to 19
        // those of 隐私政策. Editing the string without updating them moves the links onto the wrong
        // characters.
        spannableString.setSpan(new LinkSpan("软件许可使用协议"), 8, 12, 17);
        spannableString.setSpan(new LinkSpan("示例商店隐私政策"), 15, 19, 17);
        textAgreement.setText(spannableString);
        // Without LinkMovementMethod the spans still render, but taps on them are not dispatched.
        textAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        hideHintTask = new HideHintRunnable(hintView);

        // Set before the listener is attached, so restoring the stored state does not run
        // onAgreementChanged.
        checkBox.setChecked(LoginHelper.busy);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreementChanged(buttonView, isChecked));
        int additionalSpace = DensityUtils2.dipToPx(40.0F);
        // Posted so the checkbox has been laid out; before layout its bounds are all zero and the
        // enlarged area would sit in the top-left corner.
        checkBox.post(() -> setTouchArea(additionalSpace));
    }

    /**
     * Writes the shared flag that initView reads, so the next agreement row created starts in this
     * state.
     */
    public static void onAgreementChanged(CompoundButton buttonView, boolean isChecked) {
        LoginHelper.busy = isChecked;
    }

    // 扩大复选框的点击区域
    private void setTouchArea(int additionalSpace) {
        // The rect grows left, right and downward but not upward; e.g. bounds (100, 20, 160, 80)
        // with 120 px extra give (-20, 20, 280, 200). The bounds are in the checkbox parent's
        // coordinates, while the delegate is installed on this layout.
        TouchDelegate checkBoxTouchDelegate = new TouchDelegate(new Rect(checkBox.getLeft() - additionalSpace, checkBox.getTop(), checkBox.getRight() + additionalSpace, checkBox.getBottom() + additionalSpace), checkBox);
        setTouchDelegate(checkBoxTouchDelegate);
    }

    /**
     * Only gives feedback and returns nothing, so callers decide with getCheckState.
     */
    public void verifyAgreement() {
        if (PatchProxy.applyVoid(null, this, LoginAgreementLayout.class, "3")) {
            return;
        }
        if (this.checkBox.isChecked()) {
            return;
        } else {
            showHint();
        }
    }

    public boolean getCheckState() {
        Object apply = PatchProxy.apply(null, this, LoginAgreementLayout.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Boolean) apply;
        }
        return this.checkBox.isChecked();
    }

    public final void showHint() {
        if (PatchProxy.applyVoid(null, this, LoginAgreementLayout.class, "4")) {
            return;
        }
        // An already visible hint keeps its running timer, so repeated calls within the second do
        // not extend it.
        if (this.hintView.getVisibility() == View.VISIBLE) {
            return;
        }
        this.hintView.setVisibility(View.VISIBLE);
        // Needs the view attached to a window, since getHandler is null otherwise. Removing first
        // keeps at most one pending hide task.
        this.getHandler().removeCallbacks(this.hideHintTask);
        this.getHandler().postDelayed(this.hideHintTask, 1000L);
    }
}
