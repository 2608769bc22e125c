// Web container SDK (outside code): Room type converter of a business entry's data (a JSON object kept as a Map, or a plain string).
package converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class BizDataConverter {
    private final Gson gson = new Gson();

    /** A Map is stored as its JSON, a String as itself; null stays null. */
    public String encode(Object data) {
        if (data == null) {
            return null;
        }
        if (data instanceof String) {
            return (String) data;
        }
        return gson.toJson(data);
    }

    /** Text holding a JSON object comes back as a Map; any other text as the String itself. */
    public Object decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                return gson.fromJson(element, new TypeToken<Map<String, Object>>() {}.getType());
            }
        } catch (RuntimeException ignored) {
            // not JSON: kept as text
        }
        return text;
    }
}
