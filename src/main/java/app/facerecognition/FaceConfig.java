package app.facerecognition;

/**
 * A global mutable switch, true by default, that any code may change at runtime.
 */
public class FaceConfig {


    /**
     * 开关
     */
    public static boolean enabled = true;

    public FaceConfig() {
    }
}
