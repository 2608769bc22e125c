package app.facerecognition;

/**
 * A global mutable switch, true by default, that any code may change at runtime.
 */
public class FaceConfig {


    /**
     * 开关
     */
    public static boolean enabled = true;

    /**
     * Whether the face check page explains a permission beside the system's request (and records
     * that it asked).
     */
    public static boolean enablePermissionDialogFix = true;

    public FaceConfig() {
    }
}
