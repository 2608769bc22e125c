/*
 * Writes HPROF-format output to an okio sink. Heap sub-record bytes gather in heapBuffer and go
 * out as one HEAP_DUMP record when the writer is closed, so close must follow the last heap write.
 */
package app.holder2;

import java.io.Closeable;
import java.io.IOException;

import kshark.lite.HprofRecordTag;

import okio.Buffer;
import okio.BufferedSink;

import org.jetbrains.annotations.NotNull;

public final class HprofWriter implements Closeable {

    @NotNull
    public static final Companion Companion = new Companion();

    public Buffer heapBuffer;

    public BufferedSink sink;

    @NotNull
    public IdSizeHolder idSizeHolder;

    @Override
    public void close() throws IOException {
        // The pending heap record is written first because nothing can reach the sink once it is
        // closed.
        writeHeapDumpRecord(sink);
        sink.close();
    }

    public final void writeIdTo(BufferedSink out, long id) throws IOException {
        // The width comes from idSizeHolder, and narrower widths keep only the low bytes: with
        // idSize 2, id 0x12345 is written as 0x2345.
        int idSize = idSizeHolder.getIdSize();
        if (idSize != 1) {
            if (idSize != 2) {
                if (idSize != 4) {
                    if (idSize == 8) {
                        out.writeLong(id);
                        return;
                    }
                    throw new IllegalArgumentException("ID Length must be 1, 2, 4, or 8");
                }
                out.writeInt((int) id);
                return;
            }
            out.writeShort((int) id);
            return;
        }
        out.writeByte((int) id);
    }

    public final void writeIdArray(BufferedSink out, long[] ids) throws IOException {
        for (long id : ids) {
            writeIdTo(out, id);
        }
    }

    public final void writeRecordHeader(BufferedSink out, int tag, long length) throws IOException {
        out.writeByte(tag);
        out.writeInt(0);
        out.writeInt((int) length);
    }

    public final void writeHeapDumpRecord(BufferedSink out) throws IOException {
        if (heapBuffer.size() > 0) {
            // A 100-byte buffer gives a 9-byte header (tag, time 0, length 100), then the 100
            // bytes, which writeAll drains from the buffer, then a 9-byte end header of length 0.
            writeRecordHeader(out, HprofRecordTag.HEAP_DUMP.getTag(), heapBuffer.size());
            out.writeAll(heapBuffer);
            writeRecordHeader(out, HprofRecordTag.HEAP_DUMP_END.getTag(), 0);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

}
