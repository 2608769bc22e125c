// Gson (outside code): its builder under the library's compiled short names (h = registerTypeAdapter, c = create ...).
package kg;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class d_2 {

    private final GsonBuilder mBuilder = new GsonBuilder();

    /** registerTypeAdapter; an {@link i_2} is adapted to a Gson serializer. */
    @SuppressWarnings("unchecked")
    public d_2 h(Type type, Object typeAdapter) {
        if (typeAdapter instanceof i_2) {
            final i_2<Object> serializer = (i_2<Object>) typeAdapter;
            mBuilder.registerTypeAdapter(type, (JsonSerializer<Object>) (src, typeOfSrc, context) ->
                    serializer.serialize(src, typeOfSrc, context::serialize));
        } else {
            mBuilder.registerTypeAdapter(type, typeAdapter);
        }
        return this;
    }

    /** setExclusionStrategies */
    public d_2 l(ExclusionStrategy... strategies) {
        mBuilder.setExclusionStrategies(strategies);
        return this;
    }

    /** setFieldNamingPolicy */
    public d_2 m(FieldNamingPolicy policy) {
        mBuilder.setFieldNamingPolicy(policy);
        return this;
    }

    /** serializeNulls */
    public d_2 k() {
        mBuilder.serializeNulls();
        return this;
    }

    /** disableHtmlEscaping */
    public d_2 d() {
        mBuilder.disableHtmlEscaping();
        return this;
    }

    /** create */
    public Gson c() {
        return mBuilder.create();
    }
}
