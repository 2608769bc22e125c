package app.gson;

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
