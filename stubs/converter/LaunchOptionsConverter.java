// Web container SDK (outside code): Room type converter of a business entry's launch options, stored as JSON.
package converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kwai.yoda.model.LaunchModel;

public class LaunchOptionsConverter {
    private final Gson gson = new Gson();

    public String encode(LaunchModel launchOptions) {
        return launchOptions == null ? null : gson.toJson(launchOptions);
    }

    /** Text that is not a launch model's JSON gives null. */
    public LaunchModel decode(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(text, LaunchModel.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
