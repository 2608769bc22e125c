// Gson (outside code): its reflection accessor under the library's compiled short names (a = getInstance, b = makeAccessible).
package ng;

import java.lang.reflect.AccessibleObject;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    /** Makes a field or method usable by reflection. */
    public void b(AccessibleObject object) {
        object.setAccessible(true);
    }
}
