/*
 * Contract for one encoding step that works on a shared EncoderContext and reports its mode as an
 * int.
 */
package app.datamatrix;

public interface Encoder {
    void encode(EncoderContext encoderContext);

    int getEncodingMode();
}
