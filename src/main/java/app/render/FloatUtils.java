/*
 * Approximate float equality: values closer than 0.00001 count as equal, and NaN equals only NaN.
 */
package app.render;

public class FloatUtils {

    public static final float EPSILON = 0.00001f;

    public static boolean floatsEqual(float f1, float f2) {
        if (Float.isNaN(f1) || Float.isNaN(f2)) {
            return Float.isNaN(f1) && Float.isNaN(f2);
        }
        return Math.abs(f2 - f1) < EPSILON;
    }
}
