/*
 * Holds a message default and an ExtensionDescriptor after the constructor checks them.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbww;

public final class ExtensionDescriptor2 extends PlaceholderBase {

    public final v_2 messageDefaultInstance;

    public final ExtensionDescriptor descriptor;

    public ExtensionDescriptor2(v_2 containingTypeDefaultInstance, Object defaultValue, v_2 messageDefault, ExtensionDescriptor extensionDescriptor, Class type) {
        // The containing-type default is checked and then not stored. A null extensionDescriptor
        // fails with NullPointerException at the type check, before any field is set.
        if (containingTypeDefaultInstance == null) {
            throw new IllegalArgumentException("Null containingTypeDefaultInstance");
        } else if (extensionDescriptor.type == zbww.MESSAGE && messageDefault == null) {
            // A null messageDefault is allowed unless the descriptor's type is zbww.MESSAGE, so
            // for all other types messageDefaultInstance may be null.
            throw new IllegalArgumentException("Null messageDefaultInstance");
        } else {
            this.messageDefaultInstance = messageDefault;
            this.descriptor = extensionDescriptor;
        }
    }
}
