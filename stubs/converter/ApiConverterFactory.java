// Network SDK (outside code): the default converter of the SDK's API clients, which reads response bodies as JSON into the declared types.
package converter;

import app.retrofit.gson.GsonConverterFactory;

import retrofit2.Converter;

public final class ApiConverterFactory {

    private ApiConverterFactory() {
    }

    /** A JSON converter with default Gson settings. */
    public static Converter.Factory createDefault() {
        return GsonConverterFactory.createDefault();
    }
}
