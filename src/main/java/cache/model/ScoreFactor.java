/*
 * Holds three float values, score, factor and constant, that Gson reads from JSON keys of the same
 * names.
 */
package cache.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

final public class ScoreFactor {

    @SerializedName("score")
    @JvmField
    public float score;
    @SerializedName("factor")
    @JvmField
    public float factor;
    @SerializedName("constant")
    @JvmField
    public float constant;

}
