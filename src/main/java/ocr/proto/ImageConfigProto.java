/*
 * Message-style class extending t_2 that holds an imageFormat_ reference and two ProtoList fields,
 * with one shared default instance set up in the static block. l(int, Object, Object) maps
 * selectors 1 to 6 onto a constant byte 1, null, a t_2.e result, a new instance, a
 * ScriptOptionsBuilder and the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ImageConfigProto extends t_2 implements TextElement {
    public static final ImageConfigProto DEFAULT_INSTANCE;
    public int bitField0_;
    public ImageFormatMessage imageFormat_;
    /**
     * Both lists come from separate t_2.x() calls made when an instance is constructed, the
     * default instance included.
     */
    public ProtoList rawValues_ = t_2.x();
    public ProtoList rawValuesCopy_ = t_2.x();

    static {
        ImageConfigProto imageConfigProto = new ImageConfigProto();
        DEFAULT_INSTANCE = imageConfigProto;
        t_2.h(ImageConfigProto.class, imageConfigProto);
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
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", TaggedRecord.class, "", ResultProto2.class});
            case 3:
                return new ImageConfigProto();
            case 4:
                return new ScriptOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ImageConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
