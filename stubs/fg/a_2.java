// Stand-in for the barcode scanner's intent builder (the camera scanner engine is not rebuilt here): asks an installed scanner app for a scan through the standard scan intent and reads its answer.
package fg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.Collection;
import java.util.Collections;

public class a_2 {

    public static final int REQUEST_CODE = 0x0000c0de;
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    /** Only QR codes. */
    public static final Collection<String> y = Collections.singletonList("QR_CODE");

    private final Activity activity;
    private Collection<String> formats;
    private String prompt;
    private int cameraId = -1;
    private boolean beep = true;
    private boolean orientationLocked = true;
    private boolean saveImage;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** The barcode formats to look for. */
    public a_2 m(Collection<String> formats) {
        this.formats = formats;
        return this;
    }

    /** The text shown while scanning. */
    public a_2 o(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public a_2 l(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public a_2 k(boolean beep) {
        this.beep = beep;
        return this;
    }

    public a_2 j(boolean orientationLocked) {
        this.orientationLocked = orientationLocked;
        return this;
    }

    public a_2 n(boolean saveImage) {
        this.saveImage = saveImage;
        return this;
    }

    /** Starts the scan; false when no scanner is installed. */
    public boolean f() {
        Intent intent = new Intent(ACTION_SCAN);
        if (formats != null && !formats.isEmpty()) {
            intent.putExtra("SCAN_FORMATS", String.join(",", formats));
        }
        if (prompt != null) {
            intent.putExtra("PROMPT_MESSAGE", prompt);
        }
        if (cameraId >= 0) {
            intent.putExtra("SCAN_CAMERA_ID", cameraId);
        }
        intent.putExtra("BEEP_ENABLED", beep);
        intent.putExtra("SCAN_ORIENTATION_LOCKED", orientationLocked);
        intent.putExtra("BARCODE_IMAGE_ENABLED", saveImage);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** The scan's answer for this request code, or null when the result is not a scan's. */
    public static b_2 h(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new b_2(intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"));
        }
        return new b_2(null, null);
    }
}
