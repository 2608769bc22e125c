// Outside code: the utility library's string splitter under its shrunk name; it splits with Guava's Splitter.
package mf;

import com.google.common.base.Splitter;

import java.util.List;

public final class p_2 {
    private final Splitter splitter;

    private p_2(Splitter splitter) {
        this.splitter = splitter;
    }

    /** A splitter on the single character {@code separator}. */
    public static p_2 g(char separator) {
        return new p_2(Splitter.on(separator));
    }

    /** The same splitter, stopping after {@code limit} parts (the last part holds the rest). */
    public p_2 e(int limit) {
        return new p_2(splitter.limit(limit));
    }

    /** The parts of {@code sequence}, lazily. */
    public Iterable<String> j(CharSequence sequence) {
        return splitter.split(sequence);
    }

    /** The parts of {@code sequence}, as an unmodifiable list. */
    public List<String> k(CharSequence sequence) {
        return splitter.splitToList(sequence);
    }
}
