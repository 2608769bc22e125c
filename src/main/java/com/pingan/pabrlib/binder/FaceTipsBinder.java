/*
 * Shows detection tips and a countdown in two text views, driven by event-bus events. Each handler
 * posts its work through the tips view's handler, so updates run on that view's thread. Updates
 * are dropped when the tips view is null or not attached to a window.
 */
package com.pingan.pabrlib.binder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pingan.pabrlib.event.CountDownEvent;
import com.pingan.pabrlib.event.DetectTipsEvent;
import com.pingan.pabrlib.event.TipsEvent;
import com.pingan.pabrlib.eventbus.Subscribe;
import com.pingan.pabrlib.eventbus.ThreadMode;

public class FaceTipsBinder implements Binder {
    public static final String TAG = "FaceDetectTipsBinder";

    public TextView tipsView, tvCountDown;

    public FaceTipsBinder(TextView tipsView, TextView countDown) {
        this.tipsView = tipsView;
        this.tvCountDown = countDown;
    }

    @Override
    public native void bind();

    @Override
    public native void unbind();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TipsEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Empty layer-one tips leave the current text in place rather than clearing it.
                if (!TextUtils.isEmpty(event.layer1Tips)) {
                    tipsView.setText(event.layer1Tips);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountDownEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A hidden event removes the countdown from layout. A shown one makes it visible
                // and prints the time, so a time of 3 shows 3.
                if (!event.isShow) {
                    tvCountDown.setVisibility(View.GONE);
                    return;
                }
                if (tvCountDown.getVisibility() == View.GONE) {
                    tvCountDown.setVisibility(View.VISIBLE);
                }
                // Concatenating with an empty string turns the number into text, because an int
                // passed to setText would be read as a resource id.
                tvCountDown.setText("" + event.time);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DetectTipsEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public native void run();
        });
    }

    public final void runOnUiThread(Runnable action) {
        if (tipsView == null) {
            return;
        }

        Handler uiHandler = tipsView.getHandler();
        if (uiHandler != null) {
            uiHandler.post(action);
        }
    }
}
