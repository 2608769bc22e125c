// Stand-in for the animation module's transform reader: the rotations of a style transform list, in degrees.
package animutils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import java.util.Iterator;

public final class TransformParser {

    private TransformParser() {
    }

    /**
     * Writes rotateX to vector[0], rotateY to vector[1] and rotate/rotateZ to vector[2], in degrees;
     * rotations of one axis add up and absent ones are 0.
     */
    public static void parseTransform(ReadableArray transforms, double[] vector) {
        vector[0] = 0;
        vector[1] = 0;
        vector[2] = 0;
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
            if ("rotateX".equals(type)) {
                vector[0] += toDegrees(transform, type);
            } else if ("rotateY".equals(type)) {
                vector[1] += toDegrees(transform, type);
            } else if ("rotate".equals(type) || "rotateZ".equals(type)) {
                vector[2] += toDegrees(transform, type);
            }
        }
    }

    /** An angle given as a number (radians) or a string with "deg" or "rad". */
    private static double toDegrees(ReadableMap transform, String key) {
        if (transform.getType(key) == ReadableType.String) {
            String value = transform.getString(key).trim();
            if (value.endsWith("deg")) {
                return Double.parseDouble(value.substring(0, value.length() - 3));
            }
            if (value.endsWith("rad")) {
                return Math.toDegrees(Double.parseDouble(value.substring(0, value.length() - 3)));
            }
            return Math.toDegrees(Double.parseDouble(value));
        }
        return Math.toDegrees(transform.getDouble(key));
    }
}
