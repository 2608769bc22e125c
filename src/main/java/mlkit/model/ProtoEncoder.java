package mlkit.model;

import transport.Transformer;

/** Passes a record already serialized as proto through to the transport unchanged. */
public final class ProtoEncoder implements Transformer<byte[], byte[]> {
    @Override
    public byte[] apply(byte[] input) {
        return input;
    }
}
