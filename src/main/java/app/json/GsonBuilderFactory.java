package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Builds a {@link Gson} on the app defaults: HTML characters are not escaped and special floats are allowed. */
public class GsonBuilderFactory {

    private final GsonBuilder builder = new GsonBuilder();

    /** Applies the app defaults. */
    public GsonBuilderFactory withDefaults() {
        builder.disableHtmlEscaping().serializeSpecialFloatingPointValues();
        return this;
    }

    public Gson create() {
        return builder.create();
    }
}
