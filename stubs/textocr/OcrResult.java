// The text that on-device text recognition found in an image: its blocks, each with its text and
// the box it stands in (image pixels).
package textocr;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OcrResult {

    /** One block of recognized text and where it stands in the image. */
    public static class TextBlock {
        @NonNull
        private final String text;
        @Nullable
        private final Rect boundingBox;

        public TextBlock(@NonNull String text, @Nullable Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        @NonNull
        public String getText() {
            return text;
        }

        @Nullable
        public Rect getBoundingBox() {
            return boundingBox;
        }
    }

    @NonNull
    private final List<? extends TextBlock> textBlocks;

    public OcrResult(@NonNull List<? extends TextBlock> textBlocks) {
        this.textBlocks = Collections.unmodifiableList(new ArrayList<>(textBlocks));
    }

    @NonNull
    public List<? extends TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /** The text of all blocks, one block a line. */
    @NonNull
    public String getText() {
        StringBuilder builder = new StringBuilder();
        for (TextBlock block : textBlocks) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(block.getText());
        }
        return builder.toString();
    }
}
