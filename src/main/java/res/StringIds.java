/*
 * Maps string resource ids to the names the screens of this package read. Each field holds only an
 * id, so the text itself is resolved when a caller looks it up. Every right-hand side must exist
 * as a string resource, or R does not compile, so adding a field here needs a matching entry in
 * the string files.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) used by the screens of this package. */
// generated-ids
public final class StringIds {
    /**
     * copy_message and copySuccessMessage are two distinct resources, so editing one text leaves
     * the other as it is.
     */
    public static final int copy_message = R.string.copy_message;
    public static final int copySuccessMessage = R.string.copySuccessMessage;
    public static final int unhandledLinkMessage = R.string.unhandledLinkMessage;
    public static final int copySuccessToast = R.string.copySuccessToast;
    public static final int seller_home_more_app = R.string.seller_home_more_app;
    public static final int sk_shop_home_more_app_icon = R.string.sk_shop_home_more_app_icon;
    public static final int shop_home_app_done_icon = R.string.shop_home_app_done_icon;
    public static final int home_ui_done = R.string.home_ui_done;
    public static final int home_ui_app_more_title = R.string.home_ui_app_more_title;
    public static final int ic_home_more_app = R.string.ic_home_more_app;
    /**
     * The four dialog texts and the two image strings below share the social_wechat_ prefix and
     * are kept together under their resource names.
     */
    public static final int social_wechat_dialog_title = R.string.social_wechat_dialog_title;
    public static final int social_wechat_dialog_content = R.string.social_wechat_dialog_content;
    public static final int social_wechat_dialog_positive = R.string.social_wechat_dialog_positive;
    public static final int social_wechat_dialog_negative = R.string.social_wechat_dialog_negative;
    public static final int social_wechat_image_primary = R.string.social_wechat_image_primary;
    public static final int social_wechat_image_secondary = R.string.social_wechat_image_secondary;
    public static final int task_day_count = R.string.task_day_count;
    public static final int task_time_zero = R.string.task_time_zero;
    /**
     * defaultSearchShading and default_search_shading differ only in naming style but point at two
     * separate resources, so the shading text must be changed in both places to stay the same.
     */
    public static final int defaultSearchShading = R.string.defaultSearchShading;
    public static final int default_search_shading = R.string.default_search_shading;
    public static final int loginExpired = R.string.loginExpired;
    /**
     * The record_ strings are grouped by prefix: two voice texts and two tip texts.
     */
    public static final int record_voice_recording = R.string.record_voice_recording;
    public static final int record_voice_too_short = R.string.record_voice_too_short;
    public static final int record_tip_text_locked = R.string.record_tip_text_locked;
    public static final int record_tip_text_long_press = R.string.record_tip_text_long_press;

    /**
     * The class holds only constants, and the private constructor keeps it from being
     * instantiated.
     */
    private StringIds() {
    }
}
