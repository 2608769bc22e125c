package privacyres;

import com.kuaishou.merchantshop.R;

/** Colours of the privacy prompts. */
public final class PrivacyColors {
    /** Colour of the agreement links in the prompt text. */
    public static final int linkColor = R.color.privacy_link_color;

    private PrivacyColors() {
    }
}
