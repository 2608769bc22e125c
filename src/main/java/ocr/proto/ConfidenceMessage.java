/*
 * Holds a message record with an int type, a nested location message, a confidence, four box
 * edges, three long fields, an angle, an extra part and three lists, plus one shared default
 * instance passed to t_2.h when the class loads. Its l method switches on a selector: it reports
 * or sets memoizedInit, returns t_2.e output for the default instance and an array naming
 * ConfidenceItem, ConfidenceSpan and ConfidenceDetail, builds a new empty message or a
 * ModelOptionsBuilder, or returns the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ConfidenceMessage extends MutableFieldHolder {
    public static final ConfidenceMessage DEFAULT_INSTANCE;
    public int type_;
    public TextLineMessage location_;
    public float confidence_;
    public float left_;
    public float top_;
    public float right_;
    public float bottom_;
    public long timestamp_;
    public long tokenId_;
    public long sequence_;
    public float angle_;
    public ConfidenceExtra extra_;
    /**
     * Starts at 2, a value l never writes, so it stays 2 until l runs with a selector that reaches
     * the setting branch.
     */
    public byte memoizedInit = 2;
    public ProtoList items_ = t_2.x();
    public ProtoList spans_ = t_2.x();
    public ProtoList details_ = t_2.x();

    static {
        ConfidenceMessage confidenceMessage = new ConfidenceMessage();
        DEFAULT_INSTANCE = confidenceMessage;
        t_2.h(ConfidenceMessage.class, confidenceMessage);
    }

    public static ConfidenceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object arg0, Object arg1) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedInit);
            case 1:
            default:
                // Reached for selector 2 and for any selector outside 1 to 6: a null arg0 stores
                // 0, anything else stores 1, and the call returns null.
                this.memoizedInit = (byte) (arg0 == null ? 0 : 1);
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ConfidenceItem.class, "", "", "", "", "", ConfidenceSpan.class, "", ConfidenceDetail.class, "", "", "", "", "", ""});
            case 3:
                return new ConfidenceMessage();
            case 4:
                return new ModelOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
