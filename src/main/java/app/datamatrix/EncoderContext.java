/*
 * Holds the mutable state that Encoder steps share: the message reduced to ISO-8859-1 characters,
 * the codewords being built, a position counter and the symbol size, shape and info choices.
 */
package app.datamatrix;

import app.barcode.SymbolSize;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.Charset;

public final class EncoderContext {
    public SymbolSize maxSymbol;
    public final String message;
    public SymbolSize minSymbol;
    public int position;
    public final StringBuilder codewords;
    public int newEncoding = -1;
    public int skipAtEnd = 0;
    public SymbolShapeHint shapeHint = SymbolShapeHint.FORCE_NONE;
    public SymbolInfo symbolInfo;

    public EncoderContext(String msg) {
        int i = 0;
        // getBytes turns any character ISO-8859-1 cannot hold into a '?' byte, so a '?' byte where
        // the message had no '?' rejects the message; for example 'é' passes as char 233 after the
        // 255 mask, while '€' throws.
        byte[] bytes = msg.getBytes(Charset.forName("ISO-8859-1"));
        StringBuilder builder = new StringBuilder(bytes.length);
        int length = bytes.length;
        while (i < length) {
            char c = (char) (bytes[i] & 255);
            if (c == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            builder.append(c);
            i++;
        }
        this.message = builder.toString();
        this.codewords = new StringBuilder(msg.length());
    }
}
