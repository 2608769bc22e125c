/*
 * Constants naming the string resources of two privacy consent dialogs, so the dialog code reads
 * every id from one place. Each dialog has a title, a message, part, join and end pieces, and two
 * link labels.
 */
package app.privacy;

import com.kuaishou.merchantshop.R;

/** Strings of the privacy consent dialogs. */
public final class PrivacyStrings {
    public static final int firstDialogTitle = R.string.privacy_first_dialog_title;
    public static final int firstDialogMessage = R.string.privacy_first_dialog_message;
    public static final int firstDialogPart = R.string.privacy_dialog_part;
    public static final int firstDialogJoin = R.string.privacy_dialog_join;
    public static final int firstDialogEnd = R.string.privacy_dialog_end;
    public static final int firstPolicyLabel = R.string.privacy_user_agreement_label;
    public static final int firstPrivacyLabel = R.string.privacy_policy_label;
    public static final int secondDialogTitle = R.string.privacy_second_dialog_title;
    public static final int secondDialogMessage = R.string.privacy_second_dialog_message;
    public static final int secondDialogPart = R.string.privacy_second_dialog_part;
    /**
     * This is the same resource as firstDialogJoin, so editing that string changes both dialogs.
     */
    public static final int secondDialogJoin = R.string.privacy_dialog_join;
    public static final int secondDialogEnd = R.string.privacy_second_dialog_end;
    /**
     * Both labels use the same resources as the first dialog's labels.
     */
    public static final int secondPolicyLabel = R.string.privacy_user_agreement_label;
    public static final int secondPrivacyLabel = R.string.privacy_policy_label;
    /**
     * The document names are resources separate from the link labels above.
     */
    public static final int policyName = R.string.privacy_user_agreement_name;
    public static final int privacyName = R.string.privacy_policy_name;

    private PrivacyStrings() {
    }
}
