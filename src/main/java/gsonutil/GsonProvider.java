package gsonutil;

import com.google.gson.Gson;

/** The app's shared {@link Gson} instance. */
public final class GsonProvider {

    public static final Gson gson = new Gson();

    private GsonProvider() {
    }
}
