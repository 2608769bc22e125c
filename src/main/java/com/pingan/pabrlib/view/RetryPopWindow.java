/*
 * Shows a full-screen retry popup with cancel and confirm buttons over an Activity, and dims that
 * Activity's window while the popup is open. showPop anchors the popup to the window's decor view
 * and lowers the window alpha to 0.3. Either button passes its id to the optional listener, then
 * closes the popup. On close, alpha goes back to 1.
 */
package com.pingan.pabrlib.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.pabrlib.R;

public class RetryPopWindow extends PopupWindow implements View.OnClickListener {

    public Activity context;
    public OnClickListener onClickListener;
    public Window window;
    public String title;
    public TextView titleView;
    public RetryPopWindow(Activity context, String title) {
        this.title = title;
        this.context = context;

        // The window is captured once here, so setBgAlpha always dims the Activity passed to the
        // constructor.
        window = this.context.getWindow();
        View view = LayoutInflater.from(this.context).inflate(R.layout.pabr_pop_retry, null);
        setContentView(view);
        this.titleView = (TextView) view.findViewById(R.id.title_tv);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        // Runs after titleView is looked up, because initData writes the title into it.
        initData();
    }
    public final void initData() {

        setAnimationStyle(R.style.pabr_guide_pop);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBgAlpha(1f);
            }
        });

        // An empty or null title leaves the layout's default text.
        if(!TextUtils.isEmpty(this.title)){
            this.titleView.setText(this.title);
        }
    }

    public final void setBgAlpha(float alpha) {
        WindowManager.LayoutParams param = window.getAttributes();
        param.alpha = alpha;
        window.setAttributes(param);
    }

    public void showPop() {
        this.showAsDropDown(window.getDecorView());
        setBgAlpha(0.3f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener is optional, and the popup dismisses whether or not one is set.
        if (id == R.id.cancel || id == R.id.confirm) {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(this, id);
            }
        }
        this.dismiss();
    }

    /**
     * Returns this, so it can be chained before showPop.
     */
    public RetryPopWindow setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void onClick(PopupWindow popupWindow, int id);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores alpha on programmatic dismissal too; the dismiss listener sets the same value,
        // so repeating it is harmless.
        setBgAlpha(1f);
    }
}
