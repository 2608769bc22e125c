// Stand-in for the image library's resize options under its short name: the wanted width, height and largest bitmap side.
package v6;

import com.facebook.imagepipeline.common.ResizeOptions;

public class d_2 extends ResizeOptions {
    public final int a;
    public final int b;
    public final float c;

    public d_2(int width, int height) {
        this(width, height, 2048f);
    }

    public d_2(int width, int height, float maxBitmapSize) {
        super(width, height, maxBitmapSize);
        a = width;
        b = height;
        c = maxBitmapSize;
    }

    public d_2(int width, int height, int maxBitmapSize) {
        this(width, height, (float) maxBitmapSize);
    }
}
