/*
 * Builds DetectorSettings messages: the working constructor ignores its EnumSwitchMap1 argument
 * and seeds s with the DetectorSettings default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class DetectorSettingsBuilder extends s implements TextElement {
    public DetectorSettingsBuilder(EnumSwitchMap1 enumSwitchMap1) {
        super(DetectorSettings.getDefaultInstance());
    }

    // Not meant to be called; always throws.
    public DetectorSettingsBuilder() {
        super(null);
        throw null;
    }
}
