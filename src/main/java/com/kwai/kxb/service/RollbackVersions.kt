package com.kwai.kxb.service

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.kwai.kxb.Kxb

/** One earlier version of a bundle, as a rollback switch lists it ({"versionCode": 12}). */
internal class RollbackVersionInfo(
    @SerializedName("versionCode")
    private val versionCode: Int = 0,
) {
    /** The version code. */
    fun versionCode(): Int = versionCode
}

/** The rollback versions a switch value lists: a JSON array of them; none for any other value. */
internal fun JsonElement.toRollbackVersions(): List<RollbackVersionInfo> {
    if (!isJsonArray) return emptyList()
    return asJsonArray.map { Kxb.getGson().fromJson(it, RollbackVersionInfo::class.java) }
}
