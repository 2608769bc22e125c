/*
 * Message type for one page, holding ten ProtoList fields each started from x(), a complete flag,
 * language and locale strings, image, layout, style and config parts, a page number and a
 * rotation; the static block builds the shared default instance and passes it with the class to
 * t_2.h.
 */
package ocr.proto;

public final class DocumentPage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final DocumentPage DEFAULT_INSTANCE;
    /**
     * Cached byte read back by l; it starts at 2 and becomes 0 or 1 only once l stores a value.
     */
    public byte memoizedIsInitialized = 2;
    public int bitField0_;
    public ProtoList blocks = x();
    public ProtoList paragraphs = x();
    public ProtoList lines = x();
    public ProtoList words = x();
    public ProtoList symbols = x();
    public ProtoList tables = x();
    public ProtoList images = x();
    public ProtoList labels = x();
    public ProtoList notes = x();
    public boolean complete;
    public String language = "";
    public String locale = "";
    public ProtoList tags = x();
    public ImageInfo imageInfo;
    public PageLayout layout;
    public int pageNumber;
    public PageStyle style;
    public ConfigProto config;
    public int rotation;

    static {
        DocumentPage documentPage = new DocumentPage();
        DEFAULT_INSTANCE = documentPage;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(DocumentPage.class, documentPage);
    }

    public DocumentPage() {
    }

    /**
     * Uses methodToInvoke minus one: 0 returns the cached byte, 2 the t_2.e result, 3 a new page,
     * 4 a ProtoBuilderStubA, and 5 the default instance.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (op != 2) {
            if (op != 3) {
                if (op == 4) {
                    return new ProtoBuilderStubA(null);
                }
                if (op == 5) {
                    return DEFAULT_INSTANCE;
                }
                // Every other value lands here; methodToInvoke 2 with a non-null arg0 stores 1,
                // with a null arg0 stores 0, and a later call with 1 returns that byte.
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
            return new DocumentPage();
        }
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", TextProtoA.class, "", LanguageDetectMessage.class, "", TextProtoB.class, "", "", TextMessageN.class, "", "", "", "", "", ScoreProto3.class, "", "", "", "", "", "", "", "", "", LanguageHint.class});
    }

    public static DocumentPage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
