/*
 * Wraps the JSON "credentialList" array of CredentialInfo entries, which is null when the key is
 * missing.
 */
package app.verify

import com.google.gson.annotations.SerializedName

data class CredentialList(

    @SerializedName("credentialList")
    val credentialList: List<CredentialInfo>?
)
