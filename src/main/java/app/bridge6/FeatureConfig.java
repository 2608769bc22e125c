/*
 * Gson-bound configuration holding an on/off flag and an integer root tag.
 */
package app.bridge6;

import com.google.gson.annotations.SerializedName;

public class FeatureConfig {
    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("rootTag")
    public int rootTag;
}
