/*
 * Single-button notice dialog that shows an optional title and cannot be cancelled by the user. A
 * click dismisses it, then reports BUTTON_POSITIVE to the listener from setOnClickListener. Title
 * and button text are enlarged when the face parameters ask for aging-friendly sizing, and the
 * button gets a spoken label.
 */
package com.pingan.pabrlib.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.R;
import com.pingan.pabrlib.helper.ViewSizeHelper;
import com.pingan.pabrlib.util.DensityUtils;

/**
 * 提示用户的对话框
 */

public class ConfirmDialog extends android.app.AlertDialog {
    private String title;
    /** 对话框上的标题控件 */
    private TextView titleView;
    private Context context;
    private TextView tvConfirm;
    private OnClickListener listener;
    private ViewSizeHelper helper;

    public ConfirmDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pabr_dialog_confirm, null);
        setContentView(view);
        setCancelable(false);
        initView(view);
    }

    private void initView(View view) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DensityUtils.dip2px(getContext(), 290);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        tvConfirm = (TextView) view.findViewById(R.id.bt);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // AlertDialog here is this package's class; its BUTTON_POSITIVE is the
                    // DialogInterface constant it inherits.
                    listener.onClick(ConfirmDialog.this, AlertDialog.BUTTON_POSITIVE);
                }
            }
        });
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (FaceInitiator.getInstance().getFaceParam().isSuitableAging()) {
            helper = new ViewSizeHelper(context);
            helper.setTextForAging(titleView);
            helper.setTextForAging(tvConfirm);
        }
        // The button text comes from the layout, so screen readers hear that text followed by "
        // 按钮".
        tvConfirm.setContentDescription(tvConfirm.getText() + " 按钮");
    }

    /**
     * 设置点击事件
     * @return 返回自身以供继续使用
     */
    public ConfirmDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
