/*
 * Describes one scan of a path as read from JSON: the key counts before and after the scan, and
 * the list of keys the scan added.
 */
package cache.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final public class ScanResult2 {

    @SerializedName("path")
    @JvmField
    @NotNull
    public String path;
    @SerializedName("beforeScanKeyCount")
    @JvmField
    public int beforeScanKeyCount;
    @SerializedName("afterScanKeyCount")
    @JvmField
    public int afterScanKeyCount;
    @SerializedName("scanAddKeys")
    @JvmField
    @NotNull
    public List<String> scanAddKeys;
}
