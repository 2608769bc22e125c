/*
 * A dialog fragment that shows either a looping loading animation or a sector-shaped percentage
 * indicator, with a message, an optional sub-message, action button and image icon. Each fluent
 * setter stores its value in a field and also updates the live view when one exists. initViews
 * later reads those fields when onCreateView inflates the layout. Progress updates are turned into
 * a percentage and applied on the indicator's looper thread, either directly or by posting. An
 * optional timeout, armed in onResume, calls the listener on the main thread if the fragment is
 * still resumed, visible and not being removed.
 */
package com.kuaishou.merchant.core.common.widget.fragment;

import resources.DimensionIds;
import app.resources.LayoutRes2;
import app.resources.ResourceIds;
import app.resources.ThemeIds;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;
import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.merchant.core.common.widget.view.SectorProgressView;
import com.kwai.library.widget.refresh.path.LoadingStyle;
import com.kwai.library.widget.refresh.path.PathLoadingView;
import com.velbeno.utility.Log;

import app.log3.ShopErrorLog;

import app.util.DisposableUtils;
import app.util.FragmentExclusionRegistry;

import executor.MainThreadExecutor;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import app.resource2.ResourceUtils;

public class ProgressFragment extends KwaiDialogFragment implements View.OnClickListener{

    public static final int MAX_PROGRESS = 100;

    public static final float MAX_PERCENT_FLOAT = 100f;

    /**
     * Multiplying by this float forces float division in applyProgress, so 1 of 3 gives 0.333
     * rather than the integer result 0.
     */
    public static final float ONE = 1.f;

    static {
        // Runs once when the class is loaded, so the registration exists before any instance is
        // created.
        FragmentExclusionRegistry.getInstance().addExcludedFragment(ProgressFragment.class);
    }

    /**
     * expandImageTouchArea applies TOUCH_SLOP_1 to the left and bottom edges and TOUCH_SLOP_2 to
     * the right and top. With both at 8dp, a 24dp icon gets a 40dp square hit area.
     */
    public static final int TOUCH_SLOP_1 = ResourceUtils.dp2px(8); // 往左／向下扩大点击区域距离
    public static final int TOUCH_SLOP_2 = ResourceUtils.dp2px(8); // 往右／向上扩大点击区域距离

    /**
     * These four values apply only in the image branch of initViews. There MIN_HEIGHT replaces the
     * minimum height chosen from the dimension resources.
     */
    public static final int MIN_HEIGHT = ResourceUtils.dp2px(100); // 含图片时，最小高度
    public static final int PADDING_TOP = ResourceUtils.dp2px(8); // 含图片时，顶部 padding
    public static final int PADDING_HORIZONTAL = ResourceUtils.dp2px(10); // 含图片时，左右 padding
    public static final int PADDING_BOTTOM = ResourceUtils.dp2px(20); // 含图片时，底部 padding
    public static final int TEXT_TOP_MARGIN = ResourceUtils.dp2px(4); // 含二级标题时，消息文本顶部距离

    /**
     * Nulled in onDestroyView, so later animation and progress calls become no-ops.
     */
    @Nullable
    public PathLoadingView loadingView;
    public TextView messageView;

    @Nullable
    public SectorProgressView sectorProgressView;

    @Nullable
    public Button actionButton;
    @Nullable
    public ImageView imageView;

    /**
     * Assigned in onCreateDialog. setCancelOnTouchOutside uses it to update a dialog that already
     * exists.
     */
    public Dialog dialog;

    /**
     * Held weakly, so a listener the caller does not keep alive may be collected, and onCancel
     * then skips it.
     */
    public WeakReference<DialogInterface.OnCancelListener> cancelListener;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * A nonzero messageResId takes precedence over message. Each setMessage overload clears the
     * other field.
     */
    public int messageResId;
    public CharSequence message;

    public CharSequence buttonText;
    public int buttonResId;
    public View.OnClickListener buttonClickListener;

    public int imageResId; // 图片图标资源
    public View.OnClickListener imageClickListener; // 图片图标点击事件
    public boolean imageVisible; // 是否展示图片图标

    /**
     * initViews picks the sector indicator only when progressTotal > 0 and indeterminate is false.
     * Otherwise the loading animation is shown.
     */
    public int progressValue;
    public int progressTotal;
    public boolean indeterminate;

    public boolean canceledOnTouchOutside;
    //mark 判断是否采用 Square 的样式，方形的，中央的提示框
    public boolean forceSquare;
    public TextView subMessageView; // 副标题，展示在提示文本下方
    public CharSequence subMessage; // 副标题内容 为空时，不展示
    /**
     * Captured from the inflated layout in initViews, so it can be restored when the sub-message
     * is cleared.
     */
    public int messageTopMargin; // 无副标题时，消息文本顶部距离

    /**
     * The Long is the timer's tick value and is ignored; the signature fits an RxJava filter
     * predicate.
     */
    private boolean isShowingForTimeout(Long t) throws Exception {
        return isResumed() && isVisible() && !isRemoving();
    }

    /**
     * clearTimeout sets timeoutMillis to -1, so a tick already on its way to the main thread is
     * dropped here.
     */
    private boolean hasTimeout(Long t) throws Exception {
        return timeoutMillis > 0;
    }

    private void onTimeout(Long t) throws Exception {
        if (timeoutListener != null) {
            timeoutListener.onProgressTimeout();
        }
    }

    /**
     * Touches views and must run on the main thread; setSubMessage posts it there. A non-empty
     * text uses TEXT_TOP_MARGIN (4dp) above the message. An empty one restores the layout's own
     * margin.
     */
    private void setSubMessageText(CharSequence subMessage) {
        subMessageView.setText(subMessage);

        boolean notEmpty = !TextUtils.isEmpty(subMessage);
        subMessageView.setVisibility(notEmpty ? View.VISIBLE : View.GONE);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) messageView.getLayoutParams();
        layoutParams.topMargin = notEmpty ? TEXT_TOP_MARGIN : messageTopMargin;
        messageView.requestLayout();
    }

    /**
     * Receives a fraction from 0 to 1, so 0.25 becomes 25 on the indicator. It checks for null
     * because onDestroyView may null the view before the posted runnable runs.
     */
    private void updatePercentText(float percent, String text){
        try {
            if(sectorProgressView != null) {
                sectorProgressView.setPercent(percent * 100);
                messageView.setText(text);
            }
        }catch (Throwable t){

        }
    }

    // 超时时间（毫秒），大于 0 时在 onResume 后开始计时
    public long timeoutMillis = -1;

    // 超时回调
    public ProgressFragment.TimeoutListener timeoutListener;

    /**
     * Replaced on each onResume and disposed by dismiss, clearTimeout and onDestroy.
     */
    public Disposable timeoutDisposable; // 超时计时 Disposable

    public ProgressFragment() {
        super();
        setCancelable(true);
    }

    public interface TimeoutListener {
        void onProgressTimeout();
    }

    /**
     * The values are always stored. The indicator is redrawn only when showProgress is true and
     * the sector view is currently visible.
     */
    public ProgressFragment setProgress(int progressValue, int progressTotal, boolean showProgress) {
        setProgressValues(progressValue, progressTotal);
        if (showProgress) {
            refreshProgress(progressValue, progressTotal);
        }
        return this;
    }

    /**
     * An indeterminate fragment shows the loading animation, never the sector progress, whatever
     * total is set. Read when the views are created.
     */
    public ProgressFragment setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        return this;
    }

    /**
     * Stores the values without redrawing; initViews or a later refreshProgress reads them.
     */
    public ProgressFragment setProgressValues(int progressValue, int progressTotal) {
        this.progressValue = progressValue;
        this.progressTotal = progressTotal;
        return this;
    }

    /**
     * Clearing message makes both initViews and the percent text in applyProgress use the resource
     * string.
     */
    public ProgressFragment setMessage(int messageId) {
        this.message = null;
        this.messageResId = messageId;
        if (messageView != null) {
            messageView.setText(messageId);
        }
        return this;
    }

    public ProgressFragment setMessage(CharSequence message) {
        this.message = message;
        this.messageResId = 0;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    // 支持在非主线程操作二级标题
    @AnyThread
    public ProgressFragment setSubMessage(final CharSequence subMessage) {
        this.subMessage = subMessage;
        if (subMessageView != null) {
            MainThreadExecutor.execute(() -> setSubMessageText(subMessage));
        }
        return this;
    }

    /**
     * Changes only the text. Button visibility is decided only in initViews, so a button hidden
     * there stays hidden.
     */
    public ProgressFragment setButtonText(int buttonTextId) {
        this.buttonText = null;
        this.buttonResId = buttonTextId;
        if (actionButton != null) {
            actionButton.setText(buttonTextId);
        }
        return this;
    }

    public ProgressFragment setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
        if (actionButton != null) {
            actionButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Read by onCreateDialog for a dialog created later. In determinate mode initViews overrides
     * it with isCancelable().
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * 开启加载动画
     */
    public final void startLoadingAnimation() {
        if (loadingView != null) {
            loadingView.startAnimation();
        }
    }

    /**
     * 停止加载动画
     */
    public final void stopLoadingAnimation() {
        if (loadingView != null) {
            loadingView.stopAnimation();
        }
    }

    /**
     * Ignores updates unless the sector indicator was chosen when the views were created and is
     * still visible.
     */
    public void refreshProgress(int progress, int total) {
        if (sectorProgressView != null && sectorProgressView.getVisibility() == View.VISIBLE) {
            applyProgress(progress, total);
        }
    }

    /**
     * A total of zero or less returns early, which avoids division by zero. A null handler means
     * the view is not attached. Example: 37 of 150 gives percent 0.2467 and percentFloat 24.67,
     * truncated to 24, so "Uploading " becomes "Uploading 24%".
     */
    public final void applyProgress(int progressValue, int progressTotal) {
        if (progressTotal <= 0) {
            return;
        }
        if (sectorProgressView != null) {
            try {
                Handler handler = sectorProgressView.getHandler();
                if (handler == null) {
                    return;
                }
                float percent = progressValue * ONE / progressTotal;
                float percentFloat = percent * MAX_PERCENT_FLOAT;
                int intText = (int) percentFloat;
                String text;
                // A plain message is used only when no resource id is set. With neither, the text
                // is just the number and "%".
                if (messageResId == 0 && message != null) {
                    text = message.toString() + intText + "%";
                } else if (messageResId != 0) {
                    text = getString(messageResId) + intText + "%";
                } else {
                    text = intText + "%";
                }
                // Compares the current thread with the thread of the view's looper. If they
                // differ, the update is posted so views are touched only on that thread.
                if (Thread.currentThread().getId() == handler.getLooper().getThread().getId()) {
                    sectorProgressView.setPercent(percentFloat);
                    messageView.setText(text);
                } else {
                    sectorProgressView.post(() -> updatePercentText(percent, text));
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            // The state-loss variant avoids the exception from dismissing after the host saved its
            // state. Failures are logged, not rethrown.
            super.dismissAllowingStateLoss();
            clearTimeout();
        } catch (Throwable e) {
            Log.e("@", "Fail dismiss", e);
        }
    }

    public void clearTimeout() {
        // Resetting timeoutMillis to -1 stops the next onResume from arming a new timer.
        DisposableUtils.disposeQuietly(timeoutDisposable);
        timeoutListener = null;
        timeoutMillis = -1;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, or the theme and
        // no-title flag would not apply to it.
        setStyle(KwaiDialogFragment.STYLE_NO_TITLE, ThemeIds.THEME_ID);

        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog == null) {
                return;
            }
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // A dim amount of 0 leaves the content behind the dialog undimmed. This runs after
                // super.onStart, when the dialog window exists.
                params.dimAmount = 0;
                window.setAttributes(params);
            }
        } catch (Exception e) {
            ShopErrorLog.logError("ProgressFragment", "show processdialog error", e);
        }
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    @Override
    public void onResume() {
        super.onResume();
        // Disposing first means each resume restarts the full countdown instead of adding a second
        // timer.
        DisposableUtils.disposeQuietly(timeoutDisposable);
        if (timeoutMillis > 0) {
            // 超时处理
            timeoutDisposable = Observable
                .timer(timeoutMillis, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(MainThreadExecutor::execute))
                .filter(this::isShowingForTimeout)
                .filter(this::hasTimeout)
                .subscribe(this::onTimeout, Functions.emptyConsumer());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DisposableUtils.disposeQuietly(timeoutDisposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animation before the reference is dropped. Nulling the progress views turns
        // later refreshProgress and applyProgress calls into no-ops.
        stopLoadingAnimation();
        loadingView = null;
        sectorProgressView = null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = LayoutInflater.from(inflater.getContext()).inflate(LayoutRes2.progress_dialog, container, false);
        initViews(layout);
        return layout;
    }

    public void initViews(View root) {
        loadingView = root.findViewById(ResourceIds.progress_loading);
        sectorProgressView = root.findViewById(ResourceIds.tv_loading_progress);
        if (loadingStyle != null) {
            loadingView.setLoadingStyle(loadingStyle);
        }
        // In determinate mode outside-touch cancelling follows isCancelable(), overriding
        // canceledOnTouchOutside.
        if (progressTotal > 0 && !indeterminate) {
            sectorProgressView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            getDialog().setCanceledOnTouchOutside(isCancelable());
        } else {
            sectorProgressView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            startLoadingAnimation();
        }

        messageView = root.findViewById(ResourceIds.progress_message);
        // With no resource id, the CharSequence is set even when null. The view is hidden when
        // both are absent.
        if (messageResId == 0) {
            messageView.setText(message);
        } else {
            messageView.setText(messageResId);
        }
        if (TextUtils.isEmpty(message) && messageResId == 0) {
            messageView.setVisibility(View.GONE);
        }

        subMessageView = root.findViewById(ResourceIds.progress_sub_message);
        ViewGroup.MarginLayoutParams messageLayoutParams = (ViewGroup.MarginLayoutParams) messageView.getLayoutParams();
        // Read before setSubMessage can change the margin, so it keeps the layout's original
        // value.
        messageTopMargin = messageLayoutParams.topMargin;
        if (!TextUtils.isEmpty(subMessage)) {
            setSubMessage(subMessage);
        }

        // The action button and the image may be missing from the layout, hence the null checks.
        actionButton = root.findViewById(ResourceIds.progress_action);
        if (actionButton != null) {
            actionButton.setOnClickListener(buttonClickListener);
            if (TextUtils.isEmpty(buttonText) && buttonResId == 0) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                if (buttonResId == 0) {
                    actionButton.setText(buttonText);
                } else {
                    actionButton.setText(buttonResId);
                }
            }
        }

        // The minimum size depends on button visibility. The image branch below may then override
        // the minimum height.
        if (actionButton != null && actionButton.getVisibility() == View.VISIBLE) {
            root.setMinimumWidth(getResources().getDimensionPixelSize(DimensionIds.kwai_progress_with_button_min_size));
            root.setMinimumHeight(getResources().getDimensionPixelSize(DimensionIds.kwai_progress_with_button_min_size));
        } else {
            root.setMinimumWidth(getResources().getDimensionPixelSize(DimensionIds.kwai_progress_min_size));
            root.setMinimumHeight(getResources().getDimensionPixelSize(DimensionIds.kwai_progress_min_size));
        }

        imageView = root.findViewById(ResourceIds.progress_image);
        if (imageView != null) {
            imageView.setOnClickListener(imageClickListener);

            // Posted so the hit rect is measured after layout, when the icon has real bounds.
            root.post(() -> expandImageTouchArea(root));

            // 含图片时，调整最小高度和内边距
            if (imageVisible || imageResId > 0) {
                root.setMinimumHeight(MIN_HEIGHT);
                root.setPadding(PADDING_HORIZONTAL, PADDING_TOP, PADDING_HORIZONTAL, PADDING_BOTTOM);
                root.requestLayout();

                imageView.setImageResource(imageResId);
                imageView.setVisibility(imageVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        forceSquareLayout(root);
    }

    /**
     * 扩大图标的点击区域
     *
     * @param root 根视图
     */
    private void expandImageTouchArea(View root) {
        // getHitRect returns the icon's bounds in the parent's coordinates. The enlarged rect is
        // attached to root as a TouchDelegate, so touches just outside the icon reach it.
        Rect hitRect = new Rect();
        imageView.getHitRect(hitRect);

        hitRect.right += TOUCH_SLOP_2;
        hitRect.left -= TOUCH_SLOP_1;
        hitRect.top -= TOUCH_SLOP_2;
        hitRect.bottom += TOUCH_SLOP_1;

        root.setTouchDelegate(new TouchDelegate(hitRect, imageView));
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener onCancelListener) {
        // Only a weak reference is kept; the dialog's own cancel callback reaches the listener
        // through onCancel.
        this.cancelListener = (onCancelListener == null ? null : new WeakReference<>(onCancelListener));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Yields null if the listener was never set or has been garbage-collected.
        DialogInterface.OnCancelListener cancelListener = this.cancelListener == null ? null : this.cancelListener.get();
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Applied in initViews only when non-null, so it must be set before the views are created.
     */
    public LoadingStyle loadingStyle;

    @Override
    public void onClick(View v) {
    }

    /**
     * 采用 Square 的样式的UI。
     *
     * @param root 根视图
     */
    public final void forceSquareLayout(View root) {
        if (!forceSquare) {
            return;
        }
        // The listener waits for the first layout with both sides positive and then removes
        // itself, so resizing happens once. Example: 120×90 becomes 120×120. An already square
        // root is left unchanged.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = root.getWidth();
                int height = root.getHeight();
                if (width <= 0 || height <= 0) {
                    return;
                }
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final ViewGroup.LayoutParams lp = root.getLayoutParams();
                if (width == height || lp == null) {
                    return;
                }
                int wh = Math.max(width, height);
                lp.width = lp.height = wh;
                root.setLayoutParams(lp);
            }
        });
    }
}
