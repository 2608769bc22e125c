/*
 * Describes one single-valued, unpacked field with the fixed number 32149011, whose lite type is
 * given at construction and whose Java type is derived from it. Merging goes only through
 * mergeFrom, which feeds a message into a builder; mergeMessages refuses.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbww;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbwx;

public final class ExtensionDescriptor implements FieldDescriptor {
    public final zbww type;
    public final int number = 32149011;

    /**
     * Only zbwwVar is kept; textMarker, i, z and z2 are ignored, so the number stays 32149011
     * whatever i is passed.
     */
    public ExtensionDescriptor(TextMarker textMarker, int i, zbww zbwwVar, boolean z, boolean z2) {
        this.type = zbwwVar;
    }

    @Override
    public final int compareTo(Object obj) {
        // Every instance has the same number, so this returns 0 for any two descriptors, and
        // throws ClassCastException if obj is another type.
        return this.number - ((ExtensionDescriptor) obj).number;
    }

    @Override
    public final CopyableMessage mergeMessages(CopyableMessage copyableMessage, CopyableMessage copyableMessage2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ProtoTypeExtension mergeFrom(ProtoTypeExtension protoTypeExtension, com.google.android.gms.internal.mlkit_vision_text_bundled_common.v_2 message) {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.s builder = (com.google.android.gms.internal.mlkit_vision_text_bundled_common.s) protoTypeExtension;
        builder.g((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) message);
        return (ProtoTypeExtension) builder;
    }

    @Override
    public final zbww getLiteType() {
        return this.type;
    }

    @Override
    public final zbwx getLiteJavaType() {
        return this.type.zbb();
    }

    @Override
    public final boolean isRepeated() {
        return false;
    }

    @Override
    public final boolean isPacked() {
        return false;
    }

    @Override
    public final int getNumber() {
        return 32149011;
    }
}
