/*
 * Holds one shared constant made by u.d from zbww.INT32, the number 0, zbww.MESSAGE and the
 * EntryProto default instance, in that order.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbww;

public final class FieldDescriptors {
    public static final com.google.android.gms.internal.mlkit_vision_text_bundled_common.u ENTRY_DESCRIPTOR = com.google.android.gms.internal.mlkit_vision_text_bundled_common.u.d(zbww.INT32, 0, zbww.MESSAGE, EntryProto.getDefaultInstance());
}
