/*
 * Wraps a StringBuilder with an available flag that BuilderPool clears to claim the builder and
 * that reset sets again.
 */
package app.log11;

import com.kwai.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReusableBuilder {
    public AtomicBoolean available = new AtomicBoolean(true);
    public StringBuilder builder;

    public ReusableBuilder(int length) {
        this.builder = new StringBuilder(length);
    }

    public StringBuilder getBuilder() {
        return builder;
    }

    public void reset() {
        if (PatchProxy.applyVoid(null, this, ReusableBuilder.class, "1")) {
            return;
        }
        // The text is cleared before the flag is set, so the next claimer gets an empty builder;
        // the capacity is kept.
        builder.setLength(0);
        available.set(true);
    }
}
