// React-Native layout's spacing set (outside code): margins or paddings by edge (left, top, right, bottom, start, end, horizontal, vertical, all), in px.
package pixel;

/** Spacing by edge index; unset edges are 0. */
public class PixelScale {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int START = 4;
    public static final int END = 5;
    public static final int HORIZONTAL = 6;
    public static final int VERTICAL = 7;
    public static final int ALL = 8;

    private final float[] values = new float[9];

    public float getSpacing(int edge) {
        return values[edge];
    }

}
