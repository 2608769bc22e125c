/*
 * Shared camera settings and codes: a default frame size of 800 by 480, a mirror flag, run-state
 * codes and numeric format codes.
 */
package camera;

public class CameraConstants {

    /**
     * Not final, so any code may change the default size at run time.
     */
    public static int width = 800;
    public static int height = 480;
    public static final boolean ENABLE_MIRROR = true;

    public static final int STATE_NONE = 0;
    public static final int STATE_IDLE = 100;
    public static final int STATE_RUNNING = 101;
    public static final int STATE_PAUSED = 102;

    public static final int FORMAT_CODE_G = 1545;
    public static final int FORMAT_CODE_H = 1285;
    public static final int FORMAT_CODE_F = 1289;
    public static final int FORMAT_CODE_I = 1549;
    public static final int FORMAT_CODE_D = 1281;
    public static final int FORMAT_CODE_E = 1027;


}
