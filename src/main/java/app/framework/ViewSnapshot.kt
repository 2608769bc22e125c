package app.framework

import com.google.gson.annotations.SerializedName

/**
 * 快照视图内容
 */
class ViewSnapshot(// class 名称
    @SerializedName("cs") var viewClass: String?, // 布局信息
    @SerializedName("fm") var frame: String?,
    // 文本内容
    @SerializedName("t") var textContent: String?,  // 图片名称
    @SerializedName("n") var imageName: String?
)
