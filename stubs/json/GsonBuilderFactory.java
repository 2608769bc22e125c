// Gson setup helper of the app framework (outside code): collects type adapters and options, then builds the Gson.
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Collects Gson options and builds a {@link Gson}. The default options, applied by
 * {@link #configure} and its synonyms, leave HTML characters unescaped.
 */
public class GsonBuilderFactory {
    private final GsonBuilder builder = new GsonBuilder();

    public GsonBuilderFactory registerTypeAdapter(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public GsonBuilderFactory registerTypeHierarchyAdapter(Class<?> baseType, Object typeAdapter) {
        builder.registerTypeHierarchyAdapter(baseType, typeAdapter);
        return this;
    }

    public GsonBuilderFactory excludeFieldsWithModifiers(int... modifiers) {
        builder.excludeFieldsWithModifiers(modifiers);
        return this;
    }

    public GsonBuilderFactory serializeNulls() {
        builder.serializeNulls();
        return this;
    }

    /** Applies the default options. */
    public GsonBuilderFactory configure() {
        builder.disableHtmlEscaping();
        return this;
    }

    public GsonBuilderFactory applyDefaults() {
        return configure();
    }

    public GsonBuilderFactory withDefaults() {
        return configure();
    }

    public GsonBuilderFactory prepare() {
        return configure();
    }

    public GsonBuilderFactory createBuilder() {
        return configure();
    }

    public GsonBuilderFactory build() {
        return this;
    }

    /** The underlying builder, for options this class does not wrap. */
    public GsonBuilder getBuilder() {
        return builder;
    }

    public Gson create() {
        return builder.create();
    }

    public Gson createGson() {
        return create();
    }

    public GsonBuilderFactory registerTypeAdapterFactory(com.google.gson.TypeAdapterFactory factory) {
        builder.registerTypeAdapterFactory(factory);
        return this;
    }
}
