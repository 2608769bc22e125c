/*
 * String resource ids for the two privacy prompts, one set per prompt: title, agree button, the
 * text pieces and the two agreement labels. Two more ids hold the agreement links. The class only
 * holds constants and has a private constructor.
 */
package privacyres;

import com.kuaishou.merchantshop.R;

/** Strings of the privacy prompts and the agreement links they open. */
public final class PrivacyStrings {
    public static final int firstPromptTitle = R.string.privacy_first_dialog_title;
    public static final int firstPromptPositive = R.string.privacy_dialog_agree;
    public static final int firstPromptPrefix = R.string.privacy_dialog_part;
    public static final int firstPromptSeparator = R.string.privacy_dialog_join;
    public static final int firstPromptSuffix = R.string.privacy_dialog_end;
    public static final int firstPromptUserAgreement = R.string.privacy_user_agreement_label;
    public static final int firstPromptPrivacyPolicy = R.string.privacy_policy_label;
    /**
     * The second prompt reuses the agree label, the join string and both agreement labels of the
     * first. Only its title, prefix and suffix point at resources of their own.
     */
    public static final int secondPromptTitle = R.string.privacy_second_dialog_title;
    public static final int secondPromptPositive = R.string.privacy_dialog_agree;
    public static final int secondPromptPrefix = R.string.privacy_second_dialog_part;
    public static final int secondPromptSeparator = R.string.privacy_dialog_join;
    public static final int secondPromptSuffix = R.string.privacy_second_dialog_end;
    public static final int secondPromptUserAgreement = R.string.privacy_user_agreement_label;
    public static final int secondPromptPrivacyPolicy = R.string.privacy_policy_label;
    /**
     * Each link sits in a resource apart from its label, so the text a user sees and the target it
     * opens can change independently.
     */
    public static final int userAgreementLink = R.string.privacy_user_agreement_link;
    public static final int privacyPolicyLink = R.string.privacy_policy_link;

    private PrivacyStrings() {
    }
}
