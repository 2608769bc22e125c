/*
 * Builds a TextSettings2 starting from its default instance; the constructor ignores its argument.
 * setLabel stores a string through TextSettings2.setTitle on this.c and returns the same builder,
 * so calls can chain.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

public final class LabelBuilder3 extends s implements
        TextElement {

    public LabelBuilder3(SwitchMapHolderE builder) {
        super(TextSettings2.getDefaultInstance());
    }

    public final LabelBuilder3 setLabel(String value) {
        // j() is called before this.c is written.
        j();
        TextSettings2.setTitle(
                (TextSettings2) this.c, value);
        return this;
    }

    // Always fails; builders are made with the other constructor.
    public LabelBuilder3() {
        super(null);
        throw null;
    }
}
