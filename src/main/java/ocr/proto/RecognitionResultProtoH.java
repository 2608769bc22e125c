/*
 * Holds a name, label, count, timestamp, version, an items list and a payload slot whose kind is
 * tracked separately, handled by t_2 through l.
 */
package ocr.proto;

public final class RecognitionResultProtoH extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final RecognitionResultProtoH DEFAULT_INSTANCE = new RecognitionResultProtoH();
    public int bitField0;
    /**
     * payloadCase and payload travel together; a new instance has payloadCase 0 and payload null.
     */
    public int payloadCase = 0;
    public Object payload;
    public String name = "";
    public ProtoList items = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    public String label = "";
    public int count;
    public long timestamp;
    public int version;

    static {
        // Stays below DEFAULT_INSTANCE, since static initializers run in text order.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(RecognitionResultProtoH.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                // The seventeen-entry table mixes strings, the PayloadKindChecker and
                // ResultSourceChecker singletons and six message class references; code 5 yields a
                // new ScriptBuilder.
                Object[] fields = {"", "", "", "", PayloadKindChecker.INSTANCE, "", "", BoundingBoxMessage.class, "", LanguageHint2.class, TextLanguageInfo.class, ModelNameMessage.class, TextRange.class, TextLabel.class, "", "", ResultSourceChecker.INSTANCE};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new RecognitionResultProtoH();
            case 4: return new ScriptBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static RecognitionResultProtoH getDefaultInstance() { return DEFAULT_INSTANCE; }
}
