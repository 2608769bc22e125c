/*
 * Passes OrientationDefaults' shared default instance to the superclass; the second constructor
 * ignores its argument and simply delegates to the first.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class OrientationOptions extends s implements TextElement {
    public OrientationOptions() {
        super(OrientationDefaults.getDefaultInstance());
    }

    public OrientationOptions(OrientationSwitchMap orientationSwitchMap) {
        this();
    }
}
