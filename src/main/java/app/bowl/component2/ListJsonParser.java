/*
 * Parser contract that turns one Gson JsonElement into a list of plain objects.
 */
package app.bowl.component2;

import com.google.gson.JsonElement;

import java.util.List;

public interface ListJsonParser {
    List<Object> parseList(JsonElement jsonElement);
}
