/*
 * Gson-mapped list of solutions, each pairing an identity with its config kept as a raw string;
 * the list is empty when the object is built without arguments.
 */
package patch

import com.google.gson.annotations.SerializedName

class SolutionsConfig(
    @JvmField
    @SerializedName("solutions")
    val solutions: List<Solution> = emptyList()
) {
    data class Solution(
        @JvmField
        @SerializedName("identity") var identity: String,
        @com.google.gson.annotations.SerializedName("config") @JvmField var config: String)
}
