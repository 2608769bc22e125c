/*
 * Passes TextStyle's default instance to the superclass when given an OrientationSwitchMap; the
 * no-argument constructor never completes normally.
 */
package ocr.proto;

public final class ProtoBuilderF extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilderF(final OrientationSwitchMap i) {
        super(TextStyle.getDefaultInstance());
    }

    public ProtoBuilderF() {
        super(null);
        throw null;
    }
}
