package com.kwai.library.widget.popup.toast;

/** Short text toasts from any thread. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        ToastUtil.show(text);
    }

    public static void show(int resId) {
        ToastUtil.showRes(resId);
    }
}
