/*
 * Base waiting dialog in the library's dialog style that the user cannot cancel. Its window width
 * is two thirds of the display's shorter side, so it is the same size in portrait and landscape.
 * Subclasses extend onCreate and may replace the content.
 */
package com.pingan.pabrlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.pingan.pabrlib.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pabr_dialog_waiting);
        setCancelable(false);
        adjustSize();
    }

    private void adjustSize() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For a 1080 by 2340 display this gives 1080 * 2 / 3 = 720 px.
        lp.width = Math.min(display.getWidth(), display.getHeight()) * 2 / 3;// 设置宽度
        getWindow().setAttributes(lp);
    }
}
