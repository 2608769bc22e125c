package app.page3;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/** The page shown at the top: its name and its parameters, one map per parameter group. */
public class PageContext {

    public String pageName;

    public List<? extends Map<String, JsonElement>> pageParams;

    public PageContext(String pageName, List<? extends Map<String, JsonElement>> pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }
}
