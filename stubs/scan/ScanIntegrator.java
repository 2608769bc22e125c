// Stand-in for the QR-code scanner SDK's integrator: asks a scanner activity (by its scan action)
// for a code and reads the scanned contents from the activity result.
package scan;

import android.app.Activity;
import android.content.Intent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ScanIntegrator {

    public static final int REQUEST_CODE = 0x0000c0de;
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String SCAN_RESULT = "SCAN_RESULT";
    public static final Collection<String> QR_CODE_TYPES = Collections.singletonList("QR_CODE");

    /** What a scan returned: the contents, or null when nothing was scanned. */
    public static final class ScanResult {
        private final String contents;

        ScanResult(String contents) {
            this.contents = contents;
        }

        public String getContents() {
            return contents;
        }
    }

    private final Activity activity;
    private final Map<String, Object> extras = new HashMap<>();

    public ScanIntegrator(Activity activity) {
        this.activity = activity;
    }

    public ScanIntegrator setScanFormats(Collection<String> formats) {
        extras.put("SCAN_FORMATS", String.join(",", formats));
        return this;
    }

    public ScanIntegrator setPrompt(String prompt) {
        extras.put("PROMPT_MESSAGE", prompt);
        return this;
    }

    public ScanIntegrator setCameraId(int cameraId) {
        extras.put("SCAN_CAMERA_ID", cameraId);
        return this;
    }

    public ScanIntegrator setBeepEnabled(boolean enabled) {
        extras.put("BEEP_ENABLED", enabled);
        return this;
    }

    public ScanIntegrator setBarcodeImageEnabled(boolean enabled) {
        extras.put("BARCODE_IMAGE_ENABLED", enabled);
        return this;
    }

    public ScanIntegrator setOrientationLocked(boolean locked) {
        extras.put("SCAN_ORIENTATION_LOCKED", locked);
        return this;
    }

    public ScanIntegrator addExtra(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    /** Opens the scanner; its answer comes back to the activity's onActivityResult. */
    public void initiateScan() {
        Intent intent = new Intent(ACTION_SCAN).setPackage(activity.getPackageName());
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            Object value = extra.getValue();
            if (value instanceof Integer) {
                intent.putExtra(extra.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(extra.getKey(), (Boolean) value);
            } else {
                // Long, float, double and Bundle values also become strings here; the library's
                // integrator puts them in as their own types.
                intent.putExtra(extra.getKey(), String.valueOf(value));
            }
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A request code that does not match still gives a result with null contents here; the
     * library's integrator returns null for it instead.
     */
    public static ScanResult parseActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            return new ScanResult(data.getStringExtra(SCAN_RESULT));
        }
        return new ScanResult(null);
    }
}
