// Stand-in for the encoders library's Encoder under its shrunk name: writes one value into an encoding context.
package com.google.firebase.encoders;

import java.io.IOException;

/**
 * @param <TValue> the type of the value to encode
 * @param <TContext> the context the value is written into
 */
public interface b_2<TValue, TContext> {

    /** Writes {@code value} into {@code context}. */
    void encode(TValue value, TContext context) throws IOException;
}
