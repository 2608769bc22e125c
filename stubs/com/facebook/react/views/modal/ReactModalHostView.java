// Stand-in for React Native's modal host view (RN engine, RCTModalHostView): the React children of
// a <Modal> are shown in a dialog of their own over the activity. No JS runtime runs here; the
// view keeps its children in a content frame and shows that frame in a Dialog when asked.
package com.facebook.react.views.modal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;

/**
 * Keeps the React children of a modal in a private FrameLayout and shows that frame as the content
 * of a Dialog. d() creates the dialog once, and later calls only reapply the window flags. c()
 * dismisses the dialog and detaches the frame. A back-key release goes to the request-close
 * listener. The animation type is stored but never applied, unlike React Native, which picks the
 * dialog's window animation from it.
 */
public class ReactModalHostView extends ViewGroup {

    /** Told when the user asks to close the modal (back key). */
    public interface OnRequestCloseListener {
        void onRequestClose(DialogInterface dialog);
    }

    private final FrameLayout contentView;
    @Nullable
    private Dialog dialog;
    private boolean transparent;
    private boolean hardwareAccelerated;
    private boolean statusBarTranslucent;
    @Nullable
    private String animationType;
    @Nullable
    private DialogInterface.OnShowListener onShowListener;
    @Nullable
    private OnRequestCloseListener onRequestCloseListener;

    public ReactModalHostView(Context context) {
        super(context);
        contentView = new FrameLayout(context);
    }

    /** The frame holding the modal's React children. */
    public View getContentView() {
        return contentView;
    }

    @Nullable
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void addView(View child, int index) {
        contentView.addView(child, index);
    }

    @Override
    public int getChildCount() {
        return contentView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return contentView.getChildAt(index);
    }

    @Override
    public void removeView(View child) {
        contentView.removeView(child);
    }

    @Override
    public void removeViewAt(int index) {
        contentView.removeViewAt(index);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // the children are laid out in the dialog's window, not here
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        c();
    }

    /** Dismisses the dialog (dismiss). */
    public void c() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
    }

    /** Shows the dialog with the content, or updates the one shown (showOrUpdate). */
    public void d() {
        if (dialog != null) {
            updateProperties();
            return;
        }
        Activity activity = getContext() instanceof ReactContext
                ? ((ReactContext) getContext()).getCurrentActivity() : null;
        Context context = activity != null ? activity : getContext();
        // Uses the default dialog theme, so the dialog is not full-screen; React Native passes its
        // full-screen dialog theme, or an animated variant of it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        dialog.setContentView(contentView);
        updateProperties();
        dialog.setOnShowListener(onShowListener);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP
                    && onRequestCloseListener != null) {
                onRequestCloseListener.onRequestClose(d);
                return true;
            }
            return false;
        });
        if (activity == null || !activity.isFinishing()) {
            dialog.show();
        }
    }

    private void updateProperties() {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (transparent) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (hardwareAccelerated) {
            window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        if (statusBarTranslucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;
    }

    public void setOnRequestCloseListener(OnRequestCloseListener listener) {
        this.onRequestCloseListener = listener;
    }

    public void setHardwareAccelerated(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    @Nullable
    public String getAnimationType() {
        return animationType;
    }

    public void setStatusBarTranslucent(boolean statusBarTranslucent) {
        this.statusBarTranslucent = statusBarTranslucent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }
}
