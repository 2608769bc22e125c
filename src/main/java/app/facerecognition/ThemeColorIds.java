package app.facerecognition;

import com.kuaishou.merchantshop.R;

/**
 * Hard-coded resource ids; they must equal the ids in the packaged resources.
 */
public final class ThemeColorIds {

    public static final int colorPrimary = 2131099739;
    public static final int colorAccent = 2131099740;

    // Hint text of the biometric popup (BiometricAuthHelper), normal and after success.
    public static final int text_hint = R.color.text_hint;
    public static final int text_success = R.color.text_success;
}
