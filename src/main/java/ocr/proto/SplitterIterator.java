package ocr.proto;

import javax.annotation.CheckForNull;

public abstract class SplitterIterator
        extends StateIterator {
    public int nextStart = 0;
    public int remainingLimit = Integer.MAX_VALUE;
    public final CharSequence toSplit;

    public SplitterIterator(TextSplitter textSplitter, CharSequence charSequence) {
        this.toSplit = charSequence;
    }

    // Returns the next piece between separators, or ends the iteration.
    @Override
    @CheckForNull
    public final Object computeNext() {
        int start = this.nextStart;
        int end;
        while (true) {
            int offset = this.nextStart;
            if (offset == -1) {
                this.endOfData();
                return null;
            }
            end = this.findSeparatorStart(offset);
            int next;
            if (end == -1) {
                end = this.toSplit.length();
                this.nextStart = -1;
                next = -1;
            } else {
                next = this.findSeparatorEnd(end);
                this.nextStart = next;
            }
            if (next != start) {
                break;
            }
            // Empty separator match at the start: step one char further.
            next++;
            this.nextStart = next;
            if (next > this.toSplit.length()) {
                this.nextStart = -1;
            }
        }
        // These charAt calls only check the index; the values are unused.
        if (start < end) {
            this.toSplit.charAt(start);
        }
        if (start < end) {
            this.toSplit.charAt(end - 1);
        }
        int limit = this.remainingLimit;
        if (limit == 1) {
            // Last allowed piece takes the rest of the input.
            end = this.toSplit.length();
            this.nextStart = -1;
            if (end > start) {
                this.toSplit.charAt(end - 1);
            }
        } else {
            this.remainingLimit = limit - 1;
        }
        return this.toSplit.subSequence(start, end).toString();
    }

    public abstract int findSeparatorEnd(int separatorPosition);

    public abstract int findSeparatorStart(int start);
}
