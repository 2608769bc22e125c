/*
 * Message type holding five int fields, with a shared default instance that is created and passed
 * to t_2.h when the class initializes. The l method returns new instances, RecognizerBuilderB
 * builders, the default instance, or t_2.e's result over an array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class OptionsProto2 extends t_2 implements TextElement {
    public static final OptionsProto2 DEFAULT_INSTANCE;
    public int priority_;
    public int width_;
    public int x_;
    public int y_;
    public int z_;

    public static OptionsProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Called by the protobuf runtime; the cases are its method codes minus one.
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                // No initialization state is kept, so case 0 always reports 1 and case 1 stores
                // nothing.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array has five entries, matching the count of int fields.
                Object[] objects = {"", "", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new OptionsProto2();
            case 4:
                return new RecognizerBuilderB(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        OptionsProto2 defaultInstance = new OptionsProto2();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.h(OptionsProto2.class, defaultInstance);
    }
}
