/*
 * Message type holding four nested messages with presence bits and a cached initialization byte.
 * Its default instance is built and passed to t_2.h at class load, and l answers request codes
 * that start at 1.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.NestedMessage;
import ocr.proto.TextElement;
import ocr.proto.ImageBoundsMessage;
import ocr.proto.ConfigHolder;

public final class ProtoMessageE extends t_2 implements TextElement {
    public static final ProtoMessageE DEFAULT_INSTANCE;
    public int bitField0;
    /**
     * Starts at 2. When l gets code 1, it sets this to 0 for a null obj and to 1 otherwise, and
     * code 0 returns it.
     */
    public byte memoizedIsInitialized = 2;
    public ImageBoundsMessage first;
    public NestedMessage second;
    public ConfigHolder third;
    public NestedMessage fourth;

    public static ProtoMessageE getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageE protoMessageE = new ProtoMessageE();
        DEFAULT_INSTANCE = protoMessageE;
        t_2.h(ProtoMessageE.class, protoMessageE);
    }

    public ProtoMessageE() {
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // Codes 3 to 6 give the t_2.e result over DEFAULT_INSTANCE, a new message, a new
        // ProtoMessageEBuilder and DEFAULT_INSTANCE. Code 2 and unknown codes give null after
        // updating the cached byte.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoMessageE();
            case 4:
                return new ProtoMessageEBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
