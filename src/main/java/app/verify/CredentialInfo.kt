/*
 * Gson fills one credential entry by its serialized names; every field is nullable and mutable, so
 * any key missing from the JSON stays null.
 */
package app.verify

import com.google.gson.annotations.SerializedName

data class CredentialInfo(

    @SerializedName("userMaskName")
    var userMaskName: String?,

    @SerializedName("userMaskCard")
    var userMaskCard: String?,

    @SerializedName("userId")
    var userId: Long?,

    @SerializedName("bindCount")
    var bindCount: Int?,

    @SerializedName("surplusCount")
    var surplusCount: Int?,
)
