/*
 * Result read from JSON: a file size and a reason string, which Gson maps from the key
 * unableCleanReason onto the field unableReason.
 */
package cache.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final public class CleanResult {

    @SerializedName("fileSize")
    @JvmField
    public long fileSize;
    @SerializedName("unableCleanReason")
    @JvmField
    @NotNull
    public String unableReason;

    public CleanResult() {
    }

}
