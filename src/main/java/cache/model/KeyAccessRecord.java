/*
 * JSON-mapped record of one key and two counters, accessCount and loginCountAfterMark, each bound
 * by Gson to the JSON key of the same name.
 */
package cache.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

final public class KeyAccessRecord {

    @SerializedName("key")
    @JvmField
    @NotNull
    public String key;
    @SerializedName("loginCountAfterMark")
    @JvmField
    public int loginCountAfterMark;
    @SerializedName("accessCount")
    @JvmField
    public int accessCount;

}
