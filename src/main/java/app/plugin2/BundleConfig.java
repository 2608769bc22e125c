/*
 * Gson-mapped bundle record: JSON keys bundleId and components fill the fields, and each component
 * is a string-to-string map.
 */
package app.plugin2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BundleConfig {
    //bundle id
    @SerializedName(value = "bundleId")
    public String bundleId;
    //包含的组件
    @SerializedName(value = "components")
    public List<Map<String, String>> components;
}
