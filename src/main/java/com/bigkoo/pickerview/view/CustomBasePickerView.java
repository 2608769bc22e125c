/*
 * Shows a picker panel in one of two ways: by adding an inflated root view to a container view
 * (the activity's decor view by default), or inside a Dialog when isDialogMode returns true. Here
 * isDialogMode and isBottomStyle return false, so the dialog branches run only when they are
 * overridden. createView needs config to be set first. It builds the views and key handling, plus
 * a one-shot layout listener that creates the enter and exit animators once the content has a
 * height. On the inline path, isAdding and isDismissing guard against repeated show and dismiss
 * calls. removeView clears both flags and notifies the dismiss listener.
 */
package com.bigkoo.pickerview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnDismissListener;

import ui.picker.PickerConfig;
import app.res.values.LayoutIds;
import app.res.values.StyleIds;
import res.ViewIds;
import app.ui.ActivityResolver;
import app.ui.ViewAnimators;

public class CustomBasePickerView {
    public Context context;
    public PickerConfig config;
    public ViewGroup rootView;
    public ViewGroup contentView;
    public ViewGroup dialogRootView;
    public Dialog dialog;
    public int gravity = Gravity.BOTTOM;
    public Animator showAnimator;
    public Animator hideAnimator;
    public boolean animationEnabled = true;
    /**
     * Set by show and cleared only in removeView's posted runnable; isShowing ORs it with the
     * attached state of rootView.
     */
    public boolean isAdding;
    /**
     * Set by dismiss and cleared in removeView's runnable, so further dismiss calls during the
     * exit animation or before removal are ignored.
     */
    public boolean isDismissing;
    public CustomViewClickListener clickListener;
    public OnDismissListener dismissListener;
    public float dimAmount;
    public View anchorView;

    public interface CustomViewClickListener {
        void onClickCancelBtn();
        void onClickDoneBtn();
    }

    public CustomBasePickerView(Context context) {
        this.context = context;
    }

    public void show() {
        if (isDialogMode()) {
            showDialog();
            return;
        }
        // A second show while the view is attached or still adding does nothing, so rootView is
        // never added to the container twice.
        if (isShowing()) return;
        isAdding = true;
        addToDecor(rootView);
        // Focus on the root view lets keyListener receive the back key.
        rootView.requestFocus();
    }

    public void dismiss() {
        if (isDialogMode()) {
            dismissDialog();
            return;
        }
        if (isDismissing) return;
        // With animation on and hideAnimator built by addLayoutListener, its end callback calls
        // removeView; before that, the view is removed directly.
        if (animationEnabled && hideAnimator != null) {
            hideAnimator.start();
        } else {
            removeView();
        }
        // The flag is set after the removal is posted, but the posted runnable runs later on the
        // container's queue, so it stays true until the view is actually removed.
        isDismissing = true;
    }

    public void removeView() {
        // Removal is posted instead of done inline, so the flags are reset and the listener
        // notified only after the view has left the container.
        config.contentContainer.post(new Runnable() {
            @Override
            public void run() {
                config.contentContainer.removeView(rootView);
                isAdding = false;
                isDismissing = false;
                if (dismissListener != null) dismissListener.onDismiss(CustomBasePickerView.this);
            }
        });
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public CustomViewClickListener getClickListener() {
        return clickListener;
    }

    public void onInitialized() {

    }

    public boolean isDialogMode() {
        return false;
    }

    public boolean isBottomStyle() {
        return false;
    }

    public void addLayoutListener() {
        // The listener removes itself at the first layout pass with a positive measured height,
        // because the animators are built from the measured content. Until then showAnimator and
        // hideAnimator stay null, and show and dismiss run without animation.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView.getMeasuredHeight() > 0) {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showAnimator = ViewAnimators.createEnterAnimator(contentView);
                    if (animationEnabled) {
                        showAnimator.start();
                    }
                    // The exit animator finishes by calling removeView, which is how an animated
                    // dismiss detaches the view.
                    hideAnimator = ViewAnimators.createExitAnimator(contentView);
                    hideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            removeView();
                        }
                    });
                }
            }
        });
    }

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the ACTION_DOWN of the back key is handled, so dismiss runs once per press. It
            // returns true only when it dismissed; otherwise the key passes on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (CustomBasePickerView.this.isShowing()) {
                    CustomBasePickerView.this.dismiss();
                    return true;
                }
            }
            return false;
        }
    };
    public void createView() {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, anchored to the bottom; the
        // non-bottom dialog case adds 30-pixel side margins before applying them.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        LayoutInflater inflater = LayoutInflater.from(context);

        if (isDialogMode()) {
            dialogRootView = (ViewGroup) inflater.inflate(LayoutIds.layoutIdFirst, null, false);
            dialogRootView.setBackgroundColor(Color.TRANSPARENT);
            contentView = (ViewGroup) dialogRootView.findViewById(ViewIds.contentContainer);
            if (!isBottomStyle()) {
                params.leftMargin = 30;
                params.rightMargin = 30;
            }
            contentView.setLayoutParams(params);
            createDialog();
            // A click on the dialog's root view dismisses the picker.
            dialogRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            // With no configured container the activity's decor view is used, and it is stored in
            // config so that later add and remove calls use the same parent.
            if (config.contentContainer == null) {
                config.contentContainer = (ViewGroup) ActivityResolver.getActivity(context).getWindow().getDecorView();
            }
            // Inflating against the container with attachToRoot false gives matching layout params
            // without adding the view; show adds it.
            rootView = (ViewGroup) inflater.inflate(LayoutIds.layoutIdFirst, config.contentContainer, false);
            rootView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // A value of -1 keeps the layout's own background.
            if (config.backgroundColor != -1) {
                rootView.setBackgroundColor(config.backgroundColor);
            }
            contentView = (ViewGroup) rootView.findViewById(ViewIds.contentContainer);
            contentView.setLayoutParams(params);
        }
        // Must follow view creation, since it reads rootView or dialogRootView.
        setFocusableState(true);
        addLayoutListener();
    }

    private void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void createDialog() {
        if (dialogRootView != null) {
            dialog = new Dialog(context, StyleIds.styleIdThird);
            // The dialog can be cancelled with the back key only when config.hasTitleBar is true;
            // updateCancelable reapplies this rule after the flag changes.
            dialog.setCancelable(config.hasTitleBar ? true : false);
            dialog.setContentView(dialogRootView);
            Window window = dialog.getWindow();
            if (window != null) {
                // Bottom style pins the window to the bottom, otherwise it is centred, each with
                // its own window animation style.
                if (isBottomStyle()) {
                    window.setWindowAnimations(StyleIds.styleIdSecond);
                    window.setGravity(Gravity.BOTTOM);
                } else {
                    window.setWindowAnimations(StyleIds.styleIdFirst);
                    window.setGravity(Gravity.CENTER);
                }
            }
            // The dialog path notifies dismissListener here, whereas the inline path does it in
            // removeView.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null) dismissListener.onDismiss(CustomBasePickerView.this);
                }
            });
        }
    }

    public boolean isShowing() {
        // In dialog mode this reports false, so keyListener's back handling does nothing there. In
        // inline mode rootView must already be created.
        if (isDialogMode()) return false;
        return rootView.getParent() != null || isAdding;
    }

    /**
     * The enter animation starts here only if the layout listener already built showAnimator;
     * while it is null, that listener starts the animation once the content is measured.
     */
    public final void addToDecor(View view) {
        config.contentContainer.addView(view);
        if (animationEnabled && showAnimator != null) {
            showAnimator.start();
        }
    }

    public void updateCancelable() {
        if (dialog != null) dialog.setCancelable(config.hasTitleBar ? true : false);
    }

    public void setFocusableState(boolean isFocusable) {
        ViewGroup focusView = isDialogMode() ? dialogRootView : rootView;
        focusView.setFocusable(isFocusable);
        focusView.setFocusableInTouchMode(isFocusable);
        if (isFocusable) {
            focusView.setOnKeyListener(keyListener);
        } else {
            focusView.setOnKeyListener(null);
        }
    }

    /**
     * Dismisses on the first touch down and returns false, so the touch is not consumed.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public CustomBasePickerView setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public CustomBasePickerView setTouchable(boolean touchable) {
        // In dialog mode rootView is null, so this does nothing; outsideArea is looked up only in
        // the inline root layout.
        if (null != rootView) {
            View view = rootView.findViewById(ViewIds.outsideArea);
            if (touchable) {
                view.setOnTouchListener(touchListener);
            } else {
                view.setOnTouchListener(null);
            }
        }
        return this;
    }
}
