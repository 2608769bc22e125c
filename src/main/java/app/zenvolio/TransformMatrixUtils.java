package app.zenvolio;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.Iterator;

/**
 * Builds the 4x4 matrix of a style transform list ([{translateX: 10}, {rotate: "45deg"}, ...]).
 * Matrices are 16 doubles, row by row, acting on row vectors: the translation sits at 12..14 and
 * the perspective at 11.
 */
public final class TransformMatrixUtils {

    private TransformMatrixUtils() {
    }

    /** Writes into result the product of the list's transforms, in the list's order. */
    public static void buildMatrix(ReadableArray transforms, double[] result) {
        double[] helper = new double[16];
        resetIdentity(result);
        if (transforms == null) {
            return;
        }
        for (int i = 0; i < transforms.size(); i++) {
            ReadableMap transform = transforms.getMap(i);
            if (transform == null) {
                continue;
            }
            Iterator<String> keys = transform.keyIterator();
            if (!keys.hasNext()) {
                continue;
            }
            String type = keys.next();
            resetIdentity(helper);
            switch (type) {
                case "matrix": {
                    ReadableArray matrix = transform.getArray(type);
                    for (int j = 0; j < 16 && j < matrix.size(); j++) {
                        helper[j] = matrix.getDouble(j);
                    }
                    break;
                }
                case "perspective":
                    helper[11] = -1 / transform.getDouble(type);
                    break;
                case "rotateX": {
                    double rad = toRadians(transform, type);
                    helper[5] = Math.cos(rad);
                    helper[6] = Math.sin(rad);
                    helper[9] = -Math.sin(rad);
                    helper[10] = Math.cos(rad);
                    break;
                }
                case "rotateY": {
                    double rad = toRadians(transform, type);
                    helper[0] = Math.cos(rad);
                    helper[2] = -Math.sin(rad);
                    helper[8] = Math.sin(rad);
                    helper[10] = Math.cos(rad);
                    break;
                }
                case "rotate":
                case "rotateZ": {
                    double rad = toRadians(transform, type);
                    helper[0] = Math.cos(rad);
                    helper[1] = Math.sin(rad);
                    helper[4] = -Math.sin(rad);
                    helper[5] = Math.cos(rad);
                    break;
                }
                case "scale": {
                    double scale = transform.getDouble(type);
                    helper[0] = scale;
                    helper[5] = scale;
                    break;
                }
                case "scaleX":
                    helper[0] = transform.getDouble(type);
                    break;
                case "scaleY":
                    helper[5] = transform.getDouble(type);
                    break;
                case "translate": {
                    ReadableArray value = transform.getArray(type);
                    helper[12] = value.size() > 0 ? value.getDouble(0) : 0;
                    helper[13] = value.size() > 1 ? value.getDouble(1) : 0;
                    helper[14] = value.size() > 2 ? value.getDouble(2) : 0;
                    break;
                }
                case "translateX":
                    helper[12] = transform.getDouble(type);
                    break;
                case "translateY":
                    helper[13] = transform.getDouble(type);
                    break;
                case "skewX":
                    helper[4] = Math.tan(toRadians(transform, type));
                    break;
                case "skewY":
                    helper[1] = Math.tan(toRadians(transform, type));
                    break;
                default:
                    // Unknown transform names add nothing.
                    continue;
            }
            multiplyInto(result, result, helper);
        }
    }

    /** An angle given as a number (radians) or a string with "deg" or "rad". */
    private static double toRadians(ReadableMap transform, String key) {
        if (transform.getType(key) == ReadableType.String) {
            String value = transform.getString(key).trim();
            if (value.endsWith("deg")) {
                return Math.toRadians(Double.parseDouble(value.substring(0, value.length() - 3)));
            }
            if (value.endsWith("rad")) {
                return Double.parseDouble(value.substring(0, value.length() - 3));
            }
            return Double.parseDouble(value);
        }
        return transform.getDouble(key);
    }

    private static void resetIdentity(double[] matrix) {
        for (int i = 0; i < 16; i++) {
            matrix[i] = (i % 5 == 0) ? 1 : 0;
        }
    }

    /** out = b x a; out may be a or b. */
    private static void multiplyInto(double[] out, double[] a, double[] b) {
        double[] product = new double[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                double sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += b[row * 4 + k] * a[k * 4 + col];
                }
                product[row * 4 + col] = sum;
            }
        }
        System.arraycopy(product, 0, out, 0, 16);
    }
}
