// Network library's host model (outside code): the hosts that serve one kind of request, tried in order.
package host;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HostGroup {
    @SerializedName("info")
    private HostInfo info;

    @SerializedName("hosts")
    private List<String> hosts = new ArrayList<>();

    public HostGroup() {
    }

    public HostGroup(HostInfo info, List<String> hosts) {
        this.info = info;
        this.hosts = hosts == null ? new ArrayList<>() : hosts;
    }

    public HostInfo getInfo() {
        return info;
    }

    public List<String> getHosts() {
        return hosts;
    }
}
