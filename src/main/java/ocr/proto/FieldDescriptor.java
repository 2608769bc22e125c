/*
 * Declares what each field descriptor exposes: its number, its zbww and zbwx types, whether it
 * repeats or is packed, and two merge operations. Descriptors are Comparable, so they can be
 * ordered.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbww;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbwx;

public interface FieldDescriptor extends Comparable {
    zbww getLiteType();

    zbwx getLiteJavaType();

    boolean isRepeated();

    boolean isPacked();

    ProtoTypeExtension mergeFrom(ProtoTypeExtension protoTypeExtension, v_2 message);

    CopyableMessage mergeMessages(CopyableMessage copyableMessage, CopyableMessage copyableMessage2);

    int getNumber();
}
