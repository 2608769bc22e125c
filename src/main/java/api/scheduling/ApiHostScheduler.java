/*
 * Holds one API group's candidate hosts, read by Gson from the host_list and host_list_https keys
 * along with the group and region names, and cycles through them. getCurrentHost reads the host at
 * currentIndex across the https list followed by the http list, and switchHost advances that index
 * with wraparound. Both synchronize on the instance, so reads and advances of the index do not
 * interleave. Gson skips transient fields, so a freshly read scheduler starts at the first https
 * host.
 */
package api.scheduling;

import androidx.annotation.NonNull;

import app.log12.LogFacade;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.idc.models.Host;

import java.util.ArrayList;
import java.util.List;

public class ApiHostScheduler {

    public static final String TAG = "APIScheduling";

    @SerializedName("host_list")
    public List<String> hostList;

    @SerializedName("host_list_https")
    public List<String> hostListHttps;

    @SerializedName("api_group")
    public String apiGroup;

    @SerializedName("region")
    public String region;

    /**
     * Position in the https hosts followed by the http hosts.
     */
    public transient int currentIndex;

    public ApiHostScheduler() {
        hostList = new ArrayList<>();
        hostListHttps = new ArrayList<>();
    }

    @NonNull
    public String getApiGroup() {
        return apiGroup == null ? "" : apiGroup;
    }

    /**
     * A PatchProxy result other than the PatchProxyResult.class marker replaces the whole lookup.
     * Example with 2 https and 3 http hosts: index 1 gives hostListHttps[1] marked https, and
     * index 3 gives hostList[1] marked http. With both lists empty, hostList.get(0) throws
     * IndexOutOfBoundsException.
     */
    public Host getCurrentHost() {
        Object patchProxyResult = PatchProxy.apply(null, this, ApiHostScheduler.class, "4");
        if (patchProxyResult != PatchProxyResult.class) {
            return (Host) patchProxyResult;
        }
        synchronized (this) {
            int partition = hostListHttps.size();
            if (currentIndex < partition) {
                LogFacade.verbose(TAG, "Get host from https list");
                return new Host(hostListHttps.get(currentIndex), true/*isHttps*/, 2);
            } else {
                LogFacade.verbose(TAG, "Get host from http list");
                return new Host(hostList.get(currentIndex - partition), false/*isHttps*/, 2);
            }
        }
    }

    public String getRegion() {
        return region == null ? "" : region;
    }

    public void switchHost() {
        if (PatchProxy.applyVoid(null, this, ApiHostScheduler.class, "3")) {
            return;
        }
        synchronized (this) {
            // Example with 5 hosts in total: index 4 becomes 5, which is not below 5, so it wraps
            // to 0. With both lists empty, the index is reset to 0 on every call.
            ++currentIndex;
            int count = hostListHttps.size() + hostList.size();
            if (currentIndex >= count) {
                currentIndex = 0;
            }
            LogFacade.verbose(TAG, "Switch host, currentIndex : " + currentIndex);
        }
    }
}
