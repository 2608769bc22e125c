package app.galvito

/**
 * Album permission checks and usage logging. isPermitted names the API being used, and
 * isPermittedBasic does not.
 */
interface GalviTo {
  
  /**
   * 判断是否允许通过指定接口访问相册
   *
   * @param api 权限接口 API 名
   * @param bizCode 访问相册的业务 code
   * @param statKey 访问相册的统计 key
   */
  fun isPermitted(
    bizCode: String,
    statKey: String,
    scene: String?,
    api: String
  ): Boolean
  
  /**
   * 判断是否允许访问相册（不指定接口）
   *
   * @param bizCode 访问相册的业务 code
   * @param statKey 访问相册的统计 key
   */
  fun isPermittedBasic(
    bizCode: String,
    statKey: String,
    scene: String?
  ): Boolean
  
  /**
   * 记录一次隐私接口的使用情况。
   *
   * @param apiName 权限接口 API 名
   */
  fun recordPrivacyUsage(
    apiName: String?,
    bizCode: String,
    statKey: String?,
    scene: String?,
    allowExecute: Boolean,
    granted: Boolean,
    errorCode: Int
  )
}
