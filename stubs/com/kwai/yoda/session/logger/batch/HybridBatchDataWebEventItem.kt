// Web container's session logger (outside code): a batched event the page itself sent, with its log level and tag.
package com.kwai.yoda.session.logger.batch

import com.google.gson.annotations.SerializedName

class HybridBatchDataWebEventItem : HybridBatchDataItem() {
    /** "i", "w" or "e". */
    @SerializedName("level")
    var level: String? = null
    @SerializedName("tag")
    var tag: String? = null
}
