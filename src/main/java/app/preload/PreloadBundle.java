package app.preload;

import com.google.gson.annotations.SerializedName;

/** One React Native bundle the switch config asks to load ahead of use. */
public class PreloadBundle {
    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("componentName")
    public String componentName;

    @Override
    public String toString() {
        return "PreloadBundle{" + bundleId + "/" + componentName + "}";
    }
}
