package camera2;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class CameraResIds {
    public static final int hintId = R.id.hintId;
    public static final int recordButtonId = R.id.recordButtonId;
    public static final int backButtonId = R.id.backButtonId;
    public static final int cameraViewId = R.id.cameraViewId;
    public static final int toggleId = R.id.toggleId;
    public static final int arrowId = R.id.arrowId;
    public static final int album_entry = R.id.album_entry;

    private CameraResIds() {
    }
}
