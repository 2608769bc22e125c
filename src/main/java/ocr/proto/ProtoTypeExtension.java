/*
 * Combines Cloneable and MessageLike with two methods that each return a v_2.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;

public interface ProtoTypeExtension extends Cloneable, MessageLike {
    v_2 newBuilderForType();
    v_2 toBuilder();
}
