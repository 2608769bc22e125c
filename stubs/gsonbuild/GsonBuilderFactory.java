// Stand-in for the JSON helper library's Gson builder: collects type adapters and builds a Gson.
package gsonbuild;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/** Builds the app's Gson: HTML characters stay as they are; type adapters can be added. */
public class GsonBuilderFactory {
    private final GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();

    public GsonBuilderFactory registerTypeAdapter(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public Gson create() {
        return builder.create();
    }

    public Gson createGson() {
        return create();
    }
}
