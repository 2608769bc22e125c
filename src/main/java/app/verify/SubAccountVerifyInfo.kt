/*
 * Carries the list of sub-account ids and a single reused sub-account id, both null when their
 * JSON keys are absent.
 */
package app.verify

import com.google.gson.annotations.SerializedName

data class SubAccountVerifyInfo(

    @SerializedName("subAccountIds")
    val subAccountIds: List<Long>?,

    @SerializedName("reusedSubAccountId")
    val reusedSubAccountId: Long?
)
