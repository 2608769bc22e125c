/*
 * Gson-mapped root of the scheduling settings: path-to-group mappings, each group's host
 * scheduler, and a region.
 */
package api.scheduling;

import com.google.gson.annotations.SerializedName;
import com.velbeno.retrofit.model.Region;

import java.util.List;

public class ApiSchedulingConfig {

    @SerializedName("api_mapping")
    public List<ApiPathMapping> apiMapping;

    @SerializedName("api_group_host_list")
    public List<ApiHostScheduler> apiGroupHostList;

    @SerializedName("region")
    public Region region;
}
