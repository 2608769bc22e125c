// Yoda web container (outside code): the stored form of an offline package's patch (diff) info.
package com.kwai.yoda.store.db.offline

import com.google.gson.annotations.SerializedName

/**
 * The diff that turns the stored package of [sourceVersion] into the new one; [md5] checks the
 * downloaded diff.
 */
class OfflinePackagePatchInfoDB(
    @SerializedName("md5")
    @JvmField
    var md5: String = ""
) {
    @SerializedName("sourceVersion")
    @JvmField
    var sourceVersion: Int = -1

    @SerializedName("url")
    @JvmField
    var url: String = ""
}
