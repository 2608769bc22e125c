// Gson (outside code): its exclusion strategy under the library's compiled short name; fields come as b_2.
package kg;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public abstract class a_2 implements ExclusionStrategy {

    public abstract boolean shouldSkipField(b_2 field);

    @Override
    public final boolean shouldSkipField(FieldAttributes f) {
        return shouldSkipField(new b_2(f));
    }

    @Override
    public abstract boolean shouldSkipClass(Class<?> clazz);
}
