package app.encoding;

/**
 * @param <T> The type of the object to encode.
 */

public interface ObjectEncoder<T> extends com.google.firebase.encoders.b_2<T, com.google.firebase.encoders.ObjectEncoderContext> {

}
