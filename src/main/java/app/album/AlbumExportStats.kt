/*
 * Holds the figures gathered for one album export as mutable fields. Each field is tagged with a
 * Gson serialized name, so the object maps to a JSON object with those keys. Callers fill the
 * fields as the export, preview and first-screen loading go on; nothing in the class checks or
 * combines them. Numeric fields start at zero, the result codes start at the DEFAULT entries of
 * CommonResult and FirstScreenShowResult, and the two type strings start as empty text.
 */
package app.album

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.util.CommonResult
import com.velbeno.gifshow.album.util.FirstScreenShowResult

class AlbumExportStats {

  @SerializedName("taskId")
  var taskId: String? = null

  @SerializedName("createTimeUnixTimestamp")
  var createTimeUnixTimestamp: Long = 0

  @SerializedName("exportSuccess")
  var exportSuccess: Boolean = false

  @SerializedName("imageCount")
  var imageCount: Int = 0

  @SerializedName("videoCount")
  var videoCount: Int = 0

  /**
   * Nullable and left null until a caller sets it, as is taskId; the other text fields default to
   * empty strings instead.
   */
  @SerializedName("source")
  var source: String? = null

  // 进入预览耗时
  @SerializedName("enterPreviewTimeCost")
  var enterPreviewTimeCost: Long = 0

  // 离开预览耗时
  @SerializedName("leavePreviewTimeCost")
  var leavePreviewTimeCost: Long = 0

  // 预览过程中是否出现过失败
  @SerializedName("existPreviewFail")
  var existPreviewFail = false


  @SerializedName("firstScreenLoadTimeCost")
  var firstScreenLoadTimeCost: Long = 0

  // 全部素材加载耗时
  @SerializedName("totalAssetsLoadTimeCost")
  var totalAssetsLoadTimeCost: Long = 0

  @SerializedName("totalAssetsCount")
  var totalAssetsCount: Int = 0

  @SerializedName("firstScreenLivePhotoLoadTimeCost")
  var firstScreenLivePhotoLoadTimeCost: Long = 0

  @SerializedName("totalLivePhotoLoadTimeCost")
  var totalLivePhotoLoadTimeCost: Long = 0

  @SerializedName("totalLivePhotoCount")
  var totalLivePhotoCount: Int = 0

  // 实验 key
  @SerializedName("expKey")
  var expKey: String? = null

  // 首屏展示目标 item 数目
  @SerializedName("firstScreenItemMaxCount")
  var firstScreenItemMaxCount: Int = 0

  // 首屏展示成功item 数目
  @SerializedName("firstScreenItemSucCount")
  var firstScreenItemSucCount: Int = 0

  // 首屏开始加载数据时间点
  @SerializedName("firstScreenDataLoadBeginTimestamp")
  var firstScreenDataLoadBeginTimestamp: Long = 0

  // 首屏数据完成加载时间点
  @SerializedName("firstScreenDataLoadEndTimestamp")
  var firstScreenDataLoadEndTimestamp: Long = 0

  // 首屏 item show 平均时间点
  @SerializedName("firstScreenItemShowAvgTimestamp")
  var firstScreenItemShowAvgTimestamp: Long = 0

  // 首屏 item show 最大时间点
  @SerializedName("firstScreenItemShowMaxTimestamp")
  var firstScreenItemShowMaxTimestamp: Long = 0


  // 素材加载结果
  @SerializedName("loadAssetResult")
  var loadAssetResult: Int = CommonResult.DEFAULT.code

  // first screen item 类型
  @SerializedName("firstScreenType")
  var firstScreenType: String = ""
    set(value) {
      // When the PatchProxy call returns true, the setter returns early and the field keeps its
      // old value; the assignment below runs only when the call returns false.
      if (PatchProxy.applyVoidOneRefs(value, this, AlbumExportStats::class.java, "1")) return
      field = value
    }

  // first screen item 展示结果
  @SerializedName("firstScreenShowResult")
  var firstScreenShowResult: Int = FirstScreenShowResult.DEFAULT.code

  // 导出文件类型
  @SerializedName("exportFileType")
  var exportFileType: String = ""
    set(value) {
      // Same early-return check as the firstScreenType setter, under its own key "2"; the
      // assignment runs only when the call returns false.
      if (PatchProxy.applyVoidOneRefs(value, this, AlbumExportStats::class.java, "2")) return
      field = value
    }

  // 素材文件预览请求结果
  @SerializedName("previewResult")
  var previewResult: Int = CommonResult.DEFAULT.code
}
