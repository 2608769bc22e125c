/*
 * Builds TextMessageH values; the FieldTypeMapA-marker constructor completes, passing
 * TextMessageH's default instance to the s constructor.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class ClientBuilder extends s implements TextElement {

    // Always fails.
    public ClientBuilder() {
        super(null);
        throw null;
    }

    public /* synthetic */ ClientBuilder(FieldTypeMapA marker) {
        super(TextMessageH.getDefaultInstance());
    }
}
