// Stand-in for the disk-cache SDK's per-biz preload control entry, read by Gson from the preload control switch; its content is the SDK's own.
package diskcache

import app.diskcache.config.PreloadPathConfig
import com.google.gson.annotations.SerializedName

class PictureController {
    @SerializedName("pathConfigs")
    var pathConfigs: Map<String, PreloadPathConfig> = HashMap()
}
