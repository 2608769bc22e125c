package ocr.proto;

/** Shared constants of the protobuf runtime. */
public final class ProtoInternal {
    public static final byte[] BYTES = ProtoUtil.EMPTY_BYTES;

    private ProtoInternal() {
    }
}
