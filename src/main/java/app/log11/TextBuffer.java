/*
 * Collects text lines in a concurrent queue along with their running character count, and copies
 * them in order into a Writer through a char buffer the caller supplies. append and clear keep the
 * count in step with the queue. writeTo removes nothing, so the lines stay until clear is called.
 */
package app.log11;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class TextBuffer implements Iterable<String> {
    public ConcurrentLinkedQueue<String> items = null;
    public AtomicInteger totalLength = null;

    public TextBuffer() {
        items = new ConcurrentLinkedQueue<String>();
        totalLength = new AtomicInteger(0);
    }

    public int append(String line) {
        Object result = PatchProxy.applyOneRefs(line, this, TextBuffer.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int lineLength = line.length();
        items.add(line);
        // Returns the total after this line, counted in chars. A null line throws before anything
        // is added.
        return totalLength.addAndGet(lineLength);
    }

    public void clear() {
        if (PatchProxy.applyVoid(null, this, TextBuffer.class, "4")) {
            return;
        }
        items.clear();
        totalLength.set(0);
    }

    public int length() {
        Object result = PatchProxy.apply(null, this, TextBuffer.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return totalLength.get();
    }

    public void writeTo(Writer writer, char[] buffer) throws IOException {
        if (PatchProxy.applyVoidTwoRefs(writer, buffer, this, TextBuffer.class, "2")) {
            return;
        }
        // A null writer, a null buffer or an empty buffer writes nothing and skips the flush.
        if (writer == null || buffer == null || buffer.length == 0) {
            return;
        }
        int length = buffer.length;
        try {
            Iterator<String> iterator = iterator();
            int total = length;
            int offset = 0;
            while (iterator.hasNext()) {
                String line = iterator.next();
                int left = line.length();
                int read = 0;
                while (left > 0) {
                    int count;
                    // Copies as much of the line as fits in the space left, and a full buffer is
                    // written out and reused from offset 0. With a 4-char buffer and the lines abc
                    // and de, abcd is written inside the loop and e after it.
                    if (total > left) {
                        count = left;
                    } else {
                        count = total;
                    }
                    line.getChars(read, read + count, buffer, offset);
                    total -= count;
                    offset += count;
                    left -= count;
                    read += count;
                    if (total == 0) {
                        writer.write(buffer, 0, length);
                        total = length;
                        offset = 0;
                    }
                }
            }
            // Writes the partly filled tail left after the last line.
            if (offset > 0) {
                writer.write(buffer, 0, offset);
            }
            writer.flush();
        } catch (IllegalStateException itee) {
            itee.printStackTrace();
        }
    }

    @Override
    public Iterator<String> iterator() {
        Object result = PatchProxy.apply(null, this, TextBuffer.class, "5");
        if (result != PatchProxyResult.class) {
            return (Iterator) result;
        }
        return items.iterator();
    }
}
