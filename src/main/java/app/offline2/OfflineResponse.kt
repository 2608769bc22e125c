package app.offline2

import java.io.ByteArrayInputStream

/**
 * 离线包响应数据的实体类
 */
class OfflineResponse(
  // 响应头的 MIME 类型
  val mimeType: String?,
  // 响应头的 Encoding 类型
  val encoding: String?,
  // 响应的状态码
  @JvmField val statusCode: Int,
  // 响应的状态短语
  @JvmField val reasonPhase: String,
  // 响应头数据
  @JvmField val headers: Map<String, String>,
  // 响应内容数据
  val data: ByteArrayInputStream,
  // 响应的来源缓存类型
  val cacheType: String
)
