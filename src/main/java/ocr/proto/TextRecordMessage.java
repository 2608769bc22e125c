/*
 * Message type with int, nested message, zbtc, String and three ProtoList fields, plus one shared
 * default passed to t_2.h at class load. Unlike the other message classes here, its l method keeps
 * a stored byte: request 1 reads it, and requests outside 1 and 3 to 6 overwrite it from the obj
 * argument.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class TextRecordMessage extends t_2 implements TextElement {
    public static final TextRecordMessage DEFAULT_INSTANCE = new TextRecordMessage();

    public int presenceBits;

    public int code;

    public int value;

    public LayoutInfoMessage layoutInfo;

    public TextLine scriptInfo;

    public ImageOptionsProto orientationInfo;

    /**
     * Starts at 2, a value the setter branch below never writes, so it shows that nothing has been
     * stored yet.
     */
    public byte memoizedIsInitialized = 2;

    public zbtc rawData = zbtc.zbb;

    public String name = "";
    public ProtoList streams = t_2.x();
    public ProtoList items = t_2.x();
    public ProtoList details = t_2.x();

    static {
        t_2.h(TextRecordMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object extra) {
        int op = i - 1;
        if (op == 0) {
            // Returns the stored byte instead of a constant: 2 before any store, then 0 or 1.
            return memoizedIsInitialized;
        }
        if (op != 2) {
            if (op == 3) {
                return new TextRecordMessage();
            }
            if (op == 4) {
                return new ParserBuilder(null);
            }
            // Reached for op 1 (i=2) and any i outside 1 to 6, not only i=2; for example, i=2 with
            // a non-null obj stores 1, and a later i=1 returns 1.
            if (op != 5) {
                // Remembers whether the message was found to be initialized.
                memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // Three class objects, StreamHolder, RecordItemMessage and RecordDetailMessage, sit in the
        // array among the other entries, one for each of the three list fields.
        Object[] fieldInfo = {"", "", "", "", StreamHolder.class, "", "", RecordItemMessage.class, "", "", "", RecordDetailMessage.class, "", ""};
        return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
    }

    public static TextRecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
