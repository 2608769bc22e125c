/*
 * Holds six ints and two booleans, with one default instance built at class load and passed to
 * t_2.h. Its l method dispatches on an integer code: 1 returns the byte 1, 3 returns t_2.e's
 * result, 4 a new instance, 5 a new ModelOptions2, 6 the default, and any other code null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ImageBoundsMessage extends t_2 implements TextElement {
    public static final ImageBoundsMessage DEFAULT_INSTANCE;
    public int bitField0_;
    public int left_;
    public int top_;
    public int right_;
    public int bottom_;
    public int rank_;
    public boolean enabled_;
    public boolean visible_;

    public ImageBoundsMessage() {
    }

    public static ImageBoundsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ImageBoundsMessage imageBoundsMessage = new ImageBoundsMessage();
        // DEFAULT_INSTANCE is assigned before t_2.h runs, so it is already non-null during that
        // call.
        DEFAULT_INSTANCE = imageBoundsMessage;
        t_2.h(ImageBoundsMessage.class, imageBoundsMessage);
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        // Codes shift down by one, so code 2 (op 1), code 7 and anything below 1 all reach the
        // null branch.
        int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ModelOptions2(null);
                }
                return new ImageBoundsMessage();
            }
            // Eight entries go to t_2.e with the default instance; arg0 is replaced, so the
            // caller's value is not read on this path.
            arg0 = new Object[]{"", "", "", "", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
