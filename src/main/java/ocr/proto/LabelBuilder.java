/*
 * Builder subclass seeded with PointProtoP's default instance; the no-argument constructor never
 * completes normally.
 */
package ocr.proto;

public final class LabelBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public LabelBuilder(LevelOrdinalMap levelMap) {
        super(PointProtoP.getDefaultInstance());
    }

    public LabelBuilder() {
        super(null);
        throw null;
    }
}
