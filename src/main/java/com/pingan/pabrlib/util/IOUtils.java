package com.pingan.pabrlib.util;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers. */
public final class IOUtils {
    private IOUtils() {}

    /** Closes {@code c}, ignoring null and any error while closing. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is being thrown away
        }
    }
}
