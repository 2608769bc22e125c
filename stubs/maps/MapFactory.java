// Stand-in for the collection helper's map factory: builds a map from parallel key and value arrays.
package maps;

import java.util.HashMap;

import app.util5.MapUtils;

public final class MapFactory {

    private MapFactory() {
    }

    /** keys[i] maps to values[i] (see MapUtils.toMap). */
    public static HashMap<String, Object> toMap(String[] keys, Object[] values) {
        return MapUtils.toMap(keys, values);
    }
}
