/*
 * Main login button: a text view that receives the clicks plus a progress bar. updateForMethod
 * sets the label for a login method, showLoading disables the text and shows the bar, and
 * resetClickState or the label setters hide the bar again. Because setOnClickListener is routed to
 * the text view, that view's enabled flag decides whether taps reach the listener.
 */
package com.kuaishou.biz_account.loginv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.account2.LoginLayouts;
import app.account2.ResourceStrings;
import app.account2.ViewIds;
import app.resource2.ResourceUtils;

import com.kuaishou.biz_account.loginv2.model.LoginMethod;
import com.kwai.robust.PatchProxy;

/**
 * 主登录按钮
 */
public class LoginClickLayout extends RelativeLayout {
    public ProgressBar progressBar;
    public TextView textView;

    public LoginClickLayout(Context context) {
        this(context, null);
    }

    public LoginClickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginClickLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        if (PatchProxy.applyVoid(null, this, LoginClickLayout.class, "1")) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(LoginLayouts.e, this);
        this.progressBar = findViewById(ViewIds.K);
        this.textView = findViewById(ViewIds.V);
        // Starts disabled; only setReadyState, setTvEnabled(true) and resetClickState enable it
        // again.
        this.textView.setEnabled(false);
    }

    public void showLoading() {
        if (PatchProxy.applyVoid(null, this, LoginClickLayout.class, "7")) {
            return;
        }
        // Disabled so a second tap cannot fire while loading; a disabled view gets no click
        // callback.
        this.textView.setEnabled(false);
        this.progressBar.setVisibility(VISIBLE);
    }

    public void updateForMethod(@LoginMethod int loginMethod) {
        if (PatchProxy.isSupport(LoginClickLayout.class) && PatchProxy.applyVoidOneRefs(loginMethod, this, LoginClickLayout.class, "2")) {
            return;
        }

        // 10 gives setReadyState, 11 and 21 setAltState, 12 and 22 setSendingState; other values
        // change nothing. Only the method-10 label also enables the text, the others keep the
        // current enabled state.
        switch (loginMethod) {
            case 10:
                setReadyState();
                break;
            case 11:
                setAltState();
                break;
            case 12:
                setSendingState();
                break;
            default:
                if (loginMethod == 22) {
                    setSendingState();
                } else if (loginMethod == 21) {
                    setAltState();
                }
                break;
        }
    }

    public final void setSendingState() {
        if (PatchProxy.applyVoid(null, this, LoginClickLayout.class, "3")) {
            return;
        }
        textView.setText(ResourceUtils.getString(ResourceStrings.i));
        // Hides the progress but leaves the enabled state as is, so a button disabled by
        // showLoading stays disabled.
        hideProgress();
    }

    public final void setAltState() {
        if (PatchProxy.applyVoid(null, this, LoginClickLayout.class, "4")) {
            return;
        }
        textView.setText(ResourceUtils.getString(ResourceStrings.n));
        hideProgress();
    }

    public final void setReadyState() {
        if (PatchProxy.applyVoid(null, this, LoginClickLayout.class, "5")) {
            return;
        }
        textView.setText(ResourceUtils.getString(ResourceStrings.h));
        hideProgress();
        // Enabled after the label is set, so method 10 is the one state that is tappable right
        // away.
        textView.setEnabled(true);
    }

    public void setTextView(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, LoginClickLayout.class, "6")) {
            return;
        }
        this.textView.setText(text);
    }

    public void setTvEnabled(boolean enable) {
        if (PatchProxy.isSupport(LoginClickLayout.class) && PatchProxy.applyVoidOneRefs(enable, this, LoginClickLayout.class, "9")) {
            return;
        }
        this.textView.setEnabled(enable);
    }

    /** Ends the loading state of showLoading: the progress bar hides and the text is clickable again. */
    public void resetClickState() {
        // Enables unconditionally, so any earlier setTvEnabled(false) is undone as well.
        hideProgress();
        this.textView.setEnabled(true);
    }

    public void hideProgress() {
        if (PatchProxy.applyVoid(null, this, LoginClickLayout.class, "8")) {
            return;
        }
        // GONE also frees the bar's space in the layout.
        this.progressBar.setVisibility(GONE);
    }

    @Override
    public void setOnClickListener(@NonNull OnClickListener l) {
        if (PatchProxy.applyVoidOneRefs(l, this, LoginClickLayout.class, "10")) {
            return;
        }
        // Only the text view gets the listener, so taps elsewhere in this layout, including on the
        // progress bar, are not delivered, and a disabled text view blocks them.
        this.textView.setOnClickListener(l);
    }
}
