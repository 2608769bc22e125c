package app.config3;

import com.kuaishou.merchantshop.R;

/**
 * auto resource ids under the names the code uses.
 */
public final class ContextRes {
    private ContextRes() {
    }

    public static final int APP_CONTEXT = R.string.app_context;  // string
    public static final int StaffDialog_Style = R.style.staff_dialog_style;  // style
    public static final int bottom_center_anim_style = R.style.bottom_center_anim_style;  // style
    public static final int errorTextRes = R.string.error_text_res;  // string
    public static final int selectLimitTip = R.string.select_limit_tip;  // string
    public static final int successTextRes = R.string.success_text_res;  // string
    public static final int toastStyle = R.string.toast_style;  // string
}
