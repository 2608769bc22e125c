/*
 * Gathers string resource ids for the face check and biometric screens, some as literal integers
 * and the rest as R.string references.
 */
package app.facerecognition;

import com.kuaishou.merchantshop.R;

public final class StringIds {

    /**
     * These two are literal ids, so unlike the R.string references below they do not follow
     * changes to the generated resource table.
     */
    public static final int stringFaceVerify = 2131886358;
    public static final int stringFaceError = 2131886654;

    // Biometric prompt and popup (BiometricAuthHelper).
    public static final int prompt_title = R.string.prompt_title;
    public static final int cancel = R.string.cancel;
    /**
     * The field name differs from its resource name, biometric_dialog_title.
     */
    public static final int dialog_title = R.string.biometric_dialog_title;
    public static final int hint_lockout = R.string.hint_lockout;
    public static final int hint_retry = R.string.hint_retry;
    public static final int verify_success = R.string.verify_success;

    // Permission explanations of the face check page (FaceRecognitionActivity).
    public static final int cameraPermission = R.string.face_camera_permission;
    /**
     * Each permission has a title and a message entry, paired by name.
     */
    public static final int cameraPermissionMessage = R.string.face_camera_permission_message;
    public static final int storagePermission = R.string.face_storage_permission;
    public static final int storagePermissionMessage = R.string.face_storage_permission_message;
}
