package com.velbeno.image;

/**
 * Reporting of the image library's metrics.
 */
public final class ImageReporter {

    private ImageReporter() {
    }

    /** Receives each finished image metric, as its JSON text. */
    public interface ExtraReporter {
        void report(String metric);
    }
}
