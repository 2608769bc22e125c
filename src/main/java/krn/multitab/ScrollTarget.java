/*
 * Gson model for a scroll request; each serialized name equals its field name, so renaming a field
 * keeps the JSON key.
 */
package krn.multitab;

import com.google.gson.annotations.SerializedName;

public class ScrollTarget {

    @SerializedName(value = "targetPosition")
    public double targetPosition;

    @SerializedName(value = "stickyOffset")
    public double stickyOffset;

    @SerializedName(value = "viewNativeId")
    public String viewNativeId;
}
