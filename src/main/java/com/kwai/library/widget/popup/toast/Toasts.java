package com.kwai.library.widget.popup.toast;

/**
 * Short static toast entry points, each with a string resource or a text: {@code error} reports an
 * error, {@code info} informs, {@code success} confirms a success.
 */
public final class Toasts {
    private Toasts() {
    }

    /** Error toast from a string resource. */
    public static void error(int resId) {
        ToastUtil.alert(resId);
    }

    /** Error toast. */
    public static void error(CharSequence text) {
        ToastUtil.alert(text);
    }

    /** Information toast from a string resource. */
    public static void info(int resId) {
        ToastUtil.info(resId);
    }

    /** Information toast. */
    public static void info(CharSequence text) {
        ToastUtil.info(text);
    }

    /** Success toast from a string resource. */
    public static void success(int resId) {
        ToastUtil.showRes(resId);
    }

    /** Success toast. */
    public static void success(CharSequence text) {
        ToastUtil.show(text);
    }

    /** Toast with a duration flag (0 short, 1 long); shown as a short toast. */
    public static void show(CharSequence text, int duration) {
        ToastUtil.show(text);
    }
}
