// Stand-in for the barcode library's result point (shrunk name): a point found in an image, c() is x and d() is y.
package bh;

public class f_2 {
    private final float x;
    private final float y;

    public f_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** x of the point. */
    public final float c() {
        return x;
    }

    /** y of the point. */
    public final float d() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f_2)) {
            return false;
        }
        f_2 other = (f_2) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "(" + x + ',' + y + ')';
    }
}
