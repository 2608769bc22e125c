/*
 * Non-cancelable dialog with a title and up to two text buttons, set to a fixed 290 dp width and
 * using enlarged text when the face parameters ask for aging-friendly sizing. Constructors only
 * record the title and button string resources. onCreate inflates the layout, and initView applies
 * them and wires the clicks. Either button dismisses the dialog and then reports BUTTON_NEGATIVE
 * or BUTTON_POSITIVE to the listener from setOnClickListener. A delayed focus event on the title
 * lets screen readers start with it.
 */
package com.pingan.pabrlib.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.R;
import com.pingan.pabrlib.helper.ViewSizeHelper;
import com.pingan.pabrlib.util.DensityUtils;

/**
 * 提示用户的对话框
 */

public class AlertDialog extends android.app.AlertDialog implements View.OnClickListener {
    private String title;
    private int leftStringRes;
    private int rightStringRes;
    /** 对话框上的标题控件 */
    private TextView titleView;
    private Context context;
    private TextView tvCancel;
    private TextView tvConfirm;
    private OnClickListener listener;
    private ViewSizeHelper helper;

    public AlertDialog(Context context, String title, boolean onlyConfirm) {
        super(context);
        this.context = context;
        this.title = title;
        // With onlyConfirm true the right button reads pabr_again, otherwise pabr_confirm;
        // leftStringRes stays 0 in both cases.
        rightStringRes = onlyConfirm ? R.string.pabr_again : R.string.pabr_confirm;
    }

    public AlertDialog(Context context, String title) {
        this(context, title, true);
    }

    public AlertDialog(Context context, String title, int rightStringRes) {
        super(context);
        this.context = context;
        this.title = title;
        this.rightStringRes = rightStringRes;
    }

    public AlertDialog(Context context, String title, int leftStringRes, int rightStringRes) {
        super(context);
        this.context = context;
        this.title = title;
        this.leftStringRes = leftStringRes;
        this.rightStringRes = rightStringRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pabr_dialog_confirm_info, null);
        setContentView(view);
        setCancelable(false);
        initView(view);
    }

    private void initView(View view) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The 290 dp width is converted with the application context's density, so at a density of
        // 3 the window is 870 px wide.
        attributes.width = DensityUtils.dip2px(getContext().getApplicationContext(), 290);
        window.setAttributes(attributes);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        tvCancel = (TextView) view.findViewById(R.id.cancel);
        tvConfirm = (TextView) view.findViewById(R.id.confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            // The title's spoken text is the title itself; a null or empty title leaves the
            // layout's text and no description.
            titleView.setContentDescription(titleView.getText());
        }
        tvConfirm.setText(rightStringRes);
        setContentDesc(tvConfirm);
        // Zero means no left label was given, so the cancel button keeps its layout text and gets
        // no spoken description.
        if (leftStringRes != 0) {
            tvCancel.setText(leftStringRes);
            setContentDesc(tvCancel);
        }

        // Aging sizing is applied after the texts are set, to all three text views, whether or not
        // the left label was given.
        if (FaceInitiator.getInstance().getFaceParam().isSuitableAging()) {
            helper = new ViewSizeHelper(context);
            helper.setTextForAging(tvConfirm);
            helper.setTextForAging(tvCancel);
            helper.setTextForAging(titleView);
        }

        // 一秒之后启动 避免两个控件播报内容相同
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moving focus to the title and sending a focus event makes screen readers
                // announce the title once the delay has passed.
                titleView.requestFocus();
                titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }, 1000);
    }

    private void setContentDesc(TextView textView) {
        if (!TextUtils.isEmpty(textView.getText())) {
            // The label is spoken followed by " 按钮"; a view with empty text is left without a
            // description.
            textView.setContentDescription(textView.getText() + " 按钮");
        }
    }

    @Override
    public void onClick(View v) {
        // Only tvCancel maps to BUTTON_NEGATIVE; any other clicked view, in practice tvConfirm, is
        // reported as positive.
        int which = DialogInterface.BUTTON_POSITIVE;
        if (v == tvCancel) which = DialogInterface.BUTTON_NEGATIVE;
        // Dismissal comes before the callback, so the dialog is already closing when the listener
        // runs, and it closes even when no listener is set.
        dismiss();
        if (listener != null) {
            listener.onClick(this, which);
        }
    }

    /**
     * 设置点击事件
     * @return 返回自身以供继续使用
     */
    public AlertDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
