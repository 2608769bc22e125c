// Stand-in for the on-device text recognizer's result: the text found in an image, line by line.
package textrecognition;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecognizedText {

    /** One line of recognized text and where it stands in the image. */
    public static class TextLine {
        @NonNull
        private final String text;
        @Nullable
        private final Rect boundingBox;

        public TextLine(@NonNull String text, @Nullable Rect boundingBox) {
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
    private final List<TextLine> lines;

    public RecognizedText(@NonNull List<TextLine> lines) {
        this.lines = Collections.unmodifiableList(new ArrayList<>(lines));
    }

    @NonNull
    public List<TextLine> getTextLines() {
        return lines;
    }

    /** All lines joined by line breaks. */
    @NonNull
    public String getText() {
        StringBuilder builder = new StringBuilder();
        for (TextLine line : lines) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(line.getText());
        }
        return builder.toString();
    }
}
