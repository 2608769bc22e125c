package app.facerecognition;

import com.kuaishou.merchantshop.R;

/**
 * Hard-coded resource ids; they must equal the ids in the packaged resources.
 */
public final class IconIds {
    public static final int iconFace = 2131231354;
    public static final int iconFaceError = 2131231355;

    // Biometric popup (BiometricAuthHelper): its title icon and the icon shown on success.
    public static final int ic_dialog = R.drawable.ic_dialog;
    public static final int ic_success = R.drawable.ic_success;
}
