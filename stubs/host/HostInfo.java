// Network library's host model (outside code): the kind of a host group (its name, e.g. "api") and whether it is reached over https.
package host;

import com.google.gson.annotations.SerializedName;

public class HostInfo {
    @SerializedName("name")
    private String name;

    @SerializedName("https")
    private boolean https;

    public HostInfo() {
    }

    public HostInfo(String name, boolean https) {
        this.name = name;
        this.https = https;
    }

    public String getName() {
        return name;
    }

    public boolean isHttps() {
        return https;
    }
}
