package com.kuaishou.merchant.message.widget.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.model.ChatParams;

/**
 * A small menu of options, one row each with its icon and title. Picking a row tells the listener
 * and closes the menu; touching outside closes it too.
 */
public class MenuPopupWindow extends PopupWindow {

    /** Told which option was picked. */
    public interface OnItemSelectedListener {
        void onItemSelected(ChatParams item);
    }

    public MenuPopupWindow(@NonNull Activity activity, @NonNull List<ChatParams> options,
            @Nullable OnItemSelectedListener listener) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (8 * density);
        content.setPadding(0, padding, 0, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        for (ChatParams option : options) {
            TextView row = new TextView(activity);
            row.setText(option.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(0xFF222222);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesWithIntrinsicBounds(option.getIconRes(), 0, 0, 0);
            row.setCompoundDrawablePadding((int) (8 * density));
            int horizontal = (int) (16 * density);
            row.setPadding(horizontal, 0, horizontal, 0);
            row.setMinHeight((int) (40 * density));
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(option);
                }
                dismiss();
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
