package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Makes a Gson for one user, such as a request that turns its params and headers into JSON.
 * HTML characters are written as they are.
 */
public class GsonFactory {
    public Gson create() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
