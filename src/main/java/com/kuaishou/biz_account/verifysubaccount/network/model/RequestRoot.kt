/*
 * Gson-serialized request body that sends the account id under the JSON key accountId.
 */
package com.kuaishou.biz_account.verifysubaccount.network.model

import com.google.gson.annotations.SerializedName

data class RequestRoot(
        @SerializedName("accountId")
        val accountId: Long,
)
