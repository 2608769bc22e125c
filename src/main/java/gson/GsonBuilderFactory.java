package gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/** Builds the app's {@link Gson} instances: type adapters registered on top of the app defaults. */
public class GsonBuilderFactory {

    private final GsonBuilder builder = new GsonBuilder();

    /** Applies the app defaults: HTML characters are not escaped and special floats are allowed. */
    public GsonBuilderFactory prepare() {
        builder.disableHtmlEscaping().serializeSpecialFloatingPointValues();
        return this;
    }

    /** Registers a serializer, deserializer, type adapter or instance creator for the type. */
    public GsonBuilderFactory registerTypeAdapter(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public Gson create() {
        return builder.create();
    }
}
