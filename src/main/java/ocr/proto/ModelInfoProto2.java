/*
 * Message-style class extending t_2 that holds four nested message references, two ints and three
 * strings, with one shared default instance built in the static block. l(int, Object, Object)
 * returns, by selector, a constant byte 1, null, a t_2.e result, a new instance, an
 * ExecutorOptions object or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ModelInfoProto2 extends t_2 implements TextElement {
    public static final ModelInfoProto2 DEFAULT_INSTANCE;
    public int bitField0_;
    public ModelInfoMessage modelInfo_;
    public ImageSizeMessage imageSize_;
    public BuildInfoMessage buildInfo_;
    public ResultProto2 textOptions_;
    /**
     * mode_ starts at 1 and version_ at -1 instead of zero, and the three String fields start
     * non-null.
     */
    public int mode_ = 1;
    public int version_ = -1;
    public String modelName_ = "";
    public String languageTag_ = "";
    public String sourceName_ = "";

    static {
        ModelInfoProto2 modelInfoProto2 = new ModelInfoProto2();
        DEFAULT_INSTANCE = modelInfoProto2;
        t_2.h(ModelInfoProto2.class, modelInfoProto2);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // The array passed to t_2.e includes ZeroToTwoCodeCheck.instance as its fifth
                // element.
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ZeroToTwoCodeCheck.instance, "", "", "", "", "", ""});
            case 3:
                return new ModelInfoProto2();
            case 4:
                return new ExecutorOptions(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ModelInfoProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
