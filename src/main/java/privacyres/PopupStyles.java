/*
 * Resource ids of the two privacy prompt layouts, held as constants in a class with no instances.
 */
package privacyres;

import com.kuaishou.merchantshop.R;

/** Layouts of the privacy prompts. */
public final class PopupStyles {
    public static final int firstPrompt = R.layout.privacy_first_dialog;
    public static final int secondPrompt = R.layout.privacy_second_dialog;

    private PopupStyles() {
    }
}
