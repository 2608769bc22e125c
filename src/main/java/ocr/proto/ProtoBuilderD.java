/*
 * Passes EntryList's default instance to the superclass when given a FormatSwitchMap; the
 * no-argument constructor never completes normally.
 */
package ocr.proto;

public final class ProtoBuilderD extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement
{
    public ProtoBuilderD(final FormatSwitchMap i) {
        super(EntryList.getDefaultInstance());
    }

    public ProtoBuilderD() {
        super(null);
        throw null;
    }
}
