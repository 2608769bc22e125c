/*
 * Splits character sequences into a list of strings: create wraps a string in a TextHolder, and
 * split walks a LiteralSearcher built from that holder, this splitter and the input.
 */
package ocr.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TextSplitter {
    public final TextHolder delegate;

    public TextSplitter(TextHolder textHolder) {
        int matcherFlags = NoneCharMatcher.NONE_FLAGS;
        this.delegate = textHolder;
    }

    public static TextSplitter create(String str) {
        return new TextSplitter(new TextHolder(str));
    }

    /**
     * A null input throws NullPointerException; the collected strings come back in iterator order
     * as an unmodifiable list.
     */
    public final List split(CharSequence objectToSplit) {
        Objects.requireNonNull(objectToSplit);
        TextHolder textHolder = this.delegate;
        Iterator it = new LiteralSearcher(textHolder, this, objectToSplit);
        List arrayList = new ArrayList();
        while (it.hasNext()) {
            arrayList.add((String) it.next());
        }
        return Collections.unmodifiableList(arrayList);
    }
}
