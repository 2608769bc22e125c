/*
 * Passes TextSpanMessage's shared default instance to the superclass; the second constructor
 * ignores its argument and delegates to the first.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class TrackerOptions extends s implements TextElement {
    public TrackerOptions() {
        super(TextSpanMessage.getDefaultInstance());
    }

    public TrackerOptions(TrackerSwitchMap trackerSwitchMap) {
        this();
    }
}
