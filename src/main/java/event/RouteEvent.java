package event;

import com.google.gson.annotations.SerializedName;

/** A page's request to open a URL, as its JSON event data carries it. */
public class RouteEvent {

    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
