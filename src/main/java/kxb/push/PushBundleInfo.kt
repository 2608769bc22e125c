/*
 * Gson-mapped push payload carrying a push id, an optional action, and a platform that defaults to
 * KDS_REACT when the payload leaves it out.
 */
package kxb.push

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.PlatformType
import com.kwai.kxb.push.PushAction

internal class PushBundleInfo(
  /** push id */
  @SerializedName("push_id")
  var pushId: String? = null,

  /** 包资源加载类型 */
  @SerializedName("platform")
  var platformType: PlatformType? = PlatformType.KDS_REACT,
  /** 推送动作 动作类型和动作参数*/
  @SerializedName("action")
  val action: PushAction? = null
)
