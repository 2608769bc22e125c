/*
 * Finds separators in toSplit by comparing a fixed literal character by character at each
 * position, and gives SplitterIterator the separator's start and end.
 */
package ocr.proto;

public final class LiteralSearcher extends SplitterIterator {
    public final TextHolder searchLiteral;

    public LiteralSearcher(TextHolder literal, TextSplitter splitter, CharSequence toSplit) {
        super(splitter, toSplit);
        this.searchLiteral = literal;
    }

    @Override // ocr.proto.SplitterIterator
    public final int findSeparatorStart(int start) {
        // This is the last start that leaves room for the whole literal. If the literal is longer
        // than toSplit, it is negative and the method returns -1.
        int maxStart = this.toSplit.length() - this.searchLiteral.text.length();
        positions:
        for (int position = start; position <= maxStart; position++) {
            for (int i = 0; i < this.searchLiteral.text.length(); i++) {
                if (this.toSplit.charAt(position + i) != this.searchLiteral.text.charAt(i)) {
                    continue positions;
                }
            }
            return position;
        }
        return -1;
    }

    @Override // ocr.proto.SplitterIterator
    public final int findSeparatorEnd(int separatorPosition) {
        // Points just past the separator: with "a,b" and literal ",", the start is 1 and the end
        // is 2.
        return this.searchLiteral.text.length() + separatorPosition;
    }
}
