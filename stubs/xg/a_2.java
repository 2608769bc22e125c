// Stand-in for ML Kit's text recognition result (obfuscated as a_2): the text blocks the
// recognizer found, as the app's OcrResult; a() lists them, each block's a() is its box and d()
// its text.
package xg;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import textocr.OcrResult;

public class a_2 extends OcrResult {

    /** A text block of the result. */
    public static class e_2 extends OcrResult.TextBlock {
        public e_2(@NonNull String text, @Nullable Rect boundingBox) {
            super(text, boundingBox);
        }

        /** The block's box in image pixels. */
        @Nullable
        public Rect a() {
            return getBoundingBox();
        }

        /** The block's text. */
        @NonNull
        public String d() {
            return getText();
        }
    }

    @NonNull
    private final List<e_2> blocks;

    public a_2(@NonNull List<e_2> blocks) {
        super(blocks);
        this.blocks = Collections.unmodifiableList(new ArrayList<>(blocks));
    }

    /** The text blocks, in reading order. */
    @NonNull
    public List<e_2> a() {
        return blocks;
    }
}
