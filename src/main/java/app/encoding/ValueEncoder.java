package app.encoding;

import com.google.firebase.encoders.d_2;

/**
 * @param <T> The type of the object to encode.
 */
public interface ValueEncoder<T> extends com.google.firebase.encoders.b_2<T, d_2> {

}
