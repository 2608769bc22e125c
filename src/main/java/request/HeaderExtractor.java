package request;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the HTTP headers of a request. The base gives none of its own: it returns a new mutable
 * map that a subclass fills in.
 */
public class HeaderExtractor {

    @NonNull
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
