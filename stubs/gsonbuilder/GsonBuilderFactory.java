// Outside code (JSON kit): a Gson builder with the app's default settings.
package gsonbuilder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonBuilderFactory {
    private final GsonBuilder builder = new GsonBuilder();

    /** Default settings: special floating point values are allowed and HTML is not escaped. */
    public GsonBuilderFactory applyDefaults() {
        builder.serializeSpecialFloatingPointValues().disableHtmlEscaping();
        return this;
    }

    public GsonBuilderFactory excludeFieldsWithModifiers(int... modifiers) {
        builder.excludeFieldsWithModifiers(modifiers);
        return this;
    }

    public Gson create() {
        return builder.create();
    }
}
