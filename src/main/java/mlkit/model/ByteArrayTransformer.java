/*
 * Hands the payload on as byte[]; other types throw ClassCastException, and null passes through.
 */
package mlkit.model;

import transport.Transformer;

public final class ByteArrayTransformer implements Transformer {
    @Override // transport.Transformer
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
