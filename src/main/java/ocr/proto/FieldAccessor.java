/*
 * Gives lazy access to a message's zbc field: transform swaps in a value from a0_2.f() only when
 * zbc is the very object a0_2.c() returns, and accept calls h on whatever zbc holds.
 */
package ocr.proto;

public final class FieldAccessor extends ProcessorBase {
    @Override
    public final Object transform(Object obj) {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 message = (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) obj;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.a0_2 fields = message.zbc;
        // This is a reference comparison, not equals; after the swap, later calls find the stored
        // value and return it unchanged.
        if (fields == com.google.android.gms.internal.mlkit_vision_text_bundled_common.a0_2.c()) {
            com.google.android.gms.internal.mlkit_vision_text_bundled_common.a0_2 f = com.google.android.gms.internal.mlkit_vision_text_bundled_common.a0_2.f();
            message.zbc = f;
            return f;
        }
        return fields;
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) obj).zbc.h();
    }
}
