package com.kwai.library.widget.popup.toast;

/**
 * Short static toast entry points: {@code c/i/o} take a string resource, {@code d/j/p/s} take text.
 * {@code c/d} report an error, {@code i/j} inform, {@code o/p} confirm a success.
 */
public final class h_2 {
    private h_2() {
    }

    /** Error toast from a string resource. */
    public static void c(int resId) {
        ToastUtil.alert(resId);
    }

    /** Error toast. */
    public static void d(CharSequence text) {
        ToastUtil.alert(text);
    }

    /** Information toast from a string resource. */
    public static void i(int resId) {
        ToastUtil.info(resId);
    }

    /** Information toast. */
    public static void j(CharSequence text) {
        ToastUtil.info(text);
    }

    /** Success toast from a string resource. */
    public static void o(int resId) {
        ToastUtil.showRes(resId);
    }

    /** Success toast. */
    public static void p(CharSequence text) {
        ToastUtil.show(text);
    }

    /** Toast with a duration flag (0 short, 1 long); shown as a short toast. */
    public static void s(CharSequence text, int duration) {
        ToastUtil.show(text);
    }
}
