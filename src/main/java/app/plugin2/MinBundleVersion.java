package app.plugin2;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.krn.instance.JsFramework;

/** One entry of krn_min_bundle_versions.json: the lowest bundle version the app accepts for a bundle id. */
public class MinBundleVersion {

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("minBundleVersion")
    public int minBundleVersion;

    /** "react" or "vue"; anything else counts as React. */
    @SerializedName("jsFramework")
    public String jsFramework;

    public JsFramework getJsFramework() {
        return "vue".equalsIgnoreCase(jsFramework) ? JsFramework.VUE : JsFramework.REACT;
    }
}
