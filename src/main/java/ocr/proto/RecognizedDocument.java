/*
 * Message on the t_2 base class holding three strings, three ProtoList collections, a
 * LanguageListProto header, an int kind and an untyped payload. Its l method answers the base
 * class by operation index, and the table it passes to t_2.e also references TextMessage6,
 * DetectorOptionsC, DocumentEntry, LanguageHint and StringFieldDescriptor.STRING_DESCRIPTOR. New
 * instances and the shared default all go through the constructor, so none of them starts with a
 * null string.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvg;

public  final class RecognizedDocument extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements
        TextElement {

    public String sourceName;

    public String sourceVersion;

    public String sourceLocale;

    public ProtoList pages;

    public ProtoList blocks;

    public ProtoList lines;

    public LanguageListProto header;

    public int kind;

    /**
     * Set by this field initializer on every instance, DEFAULT_INSTANCE included, from zbvg.zba().
     */
    public zbvg unknownFields = zbvg.zba();
    public Object payload;

    /**
     * Static initializers run in source order, so this default is built before the static block
     * below hands it to t_2.h.
     */
    public static final RecognizedDocument DEFAULT_INSTANCE = new RecognizedDocument();


    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // For example i = 5 reaches case 4 and returns a new ModelBuilderV2, and i = 6 returns the
        // shared default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"",
                        "",
                        "",
                        "",
                        "",
                        "",
                        TextMessage6.class,
                        "",
                        DetectorOptionsC.class,
                        DocumentEntry.class,
                        "",
                        StringFieldDescriptor.STRING_DESCRIPTOR,
                        "",
                        LanguageHint.class,
                        "",
                        ""});
            case 3:
                return new RecognizedDocument();
            case 4:
                return new ModelBuilderV2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    public static RecognizedDocument getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(RecognizedDocument.class, DEFAULT_INSTANCE);
    }

    public RecognizedDocument() {
        sourceName ="";
        sourceVersion ="";
        sourceLocale = "";
        // Each of the three lists gets its own t_2.x() call.
        pages= com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
        blocks =com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
        lines = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    }

    public int bitField;
}
