/*
 * Gson-mapped rule that ties exact request paths and path regexes to an API group name.
 */
package api.scheduling;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiPathMapping {

    @SerializedName("path")
    public List<String> paths;

    @SerializedName("path_regex")
    public List<String> pathRegexes;

    @SerializedName("api_group")
    public String apiGroup;
}
