/*
 * Builder for LineOptions that starts from its shared default instance.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;

import ocr.proto.TextElement;

public final class LineBuilder extends s<LineOptions, LineBuilder> implements TextElement {
    public LineBuilder() {
        super(LineOptions.getDefaultInstance());
    }

    public LineBuilder(ModeIndexMapB modeIndexMapB) {
        this();
    }

    /**
     * The argument is ignored, and setLevel also ignores the 2 passed on, so the level ends up 1
     * with bit 0 of bitField0_ set.
     */
    public final LineBuilder addLevel(int i) {
        j();
        LineOptions.setLevel(this.c, 2);
        return this;
    }

}
