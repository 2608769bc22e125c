/*
 * Wraps a five-byte body in ProgressRequestBody and writes it twice to separate sinks, as a retry
 * would. Both sinks must hold the full text, and the last reported count must be 5, not 10. That
 * means counting restarts with each write.
 */
package com.kuaishou.merchant.core.network;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

import org.junit.Test;

public class ProgressRequestBodyTest {

    /** A retry writes the body again to a new network sink: the bytes go there and progress restarts. */
    @Test
    public void aSecondWriteGoesToTheNewSinkAndCountsFromZero() throws Exception {
        List<Long> written = new ArrayList<>();
        ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(null, "hello"),
                (total, bytesWritten, percent) -> written.add(bytesWritten));
        Buffer first = new Buffer();
        Buffer second = new Buffer();
        BufferedSink firstSink = Okio.buffer((okio.Sink) first);
        body.writeTo(firstSink);
        // The second sink is new; if bytes still went to the first, this buffer would stay empty.
        body.writeTo(Okio.buffer((okio.Sink) second));

        assertEquals("hello", first.readUtf8());
        assertEquals("hello", second.readUtf8());
        assertEquals(5L, (long) written.get(written.size() - 1));
    }
}
