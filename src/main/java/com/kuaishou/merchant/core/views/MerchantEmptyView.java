/*
 * Shows one centred line of grey 14sp hint text inside a vertical LinearLayout. Callers set the
 * text from a string resource through setEmptyText.
 */
package com.kuaishou.merchant.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/** Placeholder shown when a list has nothing to show: a centred hint text. */
public class MerchantEmptyView extends LinearLayout {

    /**
     * Created in the constructor as the only child, so setEmptyText always has a view to write to.
     */
    private final TextView textView;

    public MerchantEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public MerchantEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Centres the text view within this layout, while the text view's own gravity centres
        // wrapped lines within it.
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF9C9C9C);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyText(@StringRes int textRes) {
        textView.setText(textRes);
    }
}
