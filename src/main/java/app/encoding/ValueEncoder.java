package app.encoding;

import com.google.firebase.encoders.ValueEncoderContext;

/**
 * @param <T> The type of the object to encode.
 */
public interface ValueEncoder<T> extends com.google.firebase.encoders.b_2<T, ValueEncoderContext> {

}
