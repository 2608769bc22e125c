/*
 * Re-exports string resource ids for the account, feedback, album, about, settings and logout
 * screens under local names. The values are ids, not text. A caller gets display text through a
 * Resources lookup such as ResourceUtils.getString, or formatString when the string takes
 * arguments.
 */
package app.resource.ids;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) used by the screens of this package. */
// generated-ids
public final class StringRes2 {
    /**
     * Every local name in this class equals its resource name. Renaming a string resource
     * therefore means renaming the matching constant as well.
     */
    public static final int copySuccess = R.string.copySuccess;
    public static final int subAccountUnsupported = R.string.subAccountUnsupported;
    public static final int appNotInstalled = R.string.appNotInstalled;
    public static final int accountInfoTitle = R.string.accountInfoTitle;
    public static final int feedback_title = R.string.feedback_title;
    public static final int my_feedback = R.string.my_feedback;
    public static final int load_failed = R.string.load_failed;
    public static final int albumMaxCountAlert = R.string.albumMaxCountAlert;
    public static final int albumTitle = R.string.albumTitle;
    public static final int ABOUT_TITLE = R.string.ABOUT_TITLE;
    public static final int save = R.string.save;
    public static final int save_sheet_message = R.string.save_sheet_message;
    public static final int SETTING_TITLE = R.string.SETTING_TITLE;
    public static final int message_setting_title = R.string.message_setting_title;
    public static final int logoutDialogTitle = R.string.logoutDialogTitle;
    public static final int logoutDialogCancel = R.string.logoutDialogCancel;
    public static final int logoutDialogConfirm = R.string.logoutDialogConfirm;
    public static final int invalidContactHint = R.string.invalidContactHint;
    /**
     * The three biz_profile_feedback_history_label ids keep their full resource names, unlike the
     * shorter names around them.
     */
    public static final int biz_profile_feedback_history_label_type = R.string.biz_profile_feedback_history_label_type;
    public static final int biz_profile_feedback_history_label_time = R.string.biz_profile_feedback_history_label_time;
    public static final int biz_profile_feedback_history_label_contact = R.string.biz_profile_feedback_history_label_contact;
    public static final int uploadTitle = R.string.uploadTitle;
    public static final int emailLabel = R.string.emailLabel;
    public static final int remarkLabel = R.string.remarkLabel;

    private StringRes2() {
    }
}
