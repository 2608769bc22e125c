package base;

import java.util.HashMap;
import java.util.Map;

/** Named values a page hands to the parts it hosts (for example its view model). */
public class PageParams {

    private final Map<String, Object> params = new HashMap<>();

    public PageParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Object get(String key) {
        return params.get(key);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
