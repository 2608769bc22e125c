// Outside code: the JSON helper library's null value, the element stored for a null map value.
package json;

import com.google.gson.JsonNull;

public final class DimenRes2 {

    private DimenRes2() {}

    public static final JsonNull INSTANCE = JsonNull.INSTANCE;
}
