/*
 * Gson-mapped pair of string lists read from the actions and top_pages keys.
 */
package app.melrodor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageActions {
    @SerializedName("actions")
    public List<String> actions;

    @SerializedName("top_pages")
    public List<String> topPages;
}
