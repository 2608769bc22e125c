package kop.api

/**
 * App 应用级信息：前后台、启动时间与 Feature 版本。
 */
interface AppInfo {

    /** 是否首次启动 */
    fun isFirstLaunch(): Boolean

    /** 是否在后台 */
    fun isBackground(): Boolean

    /** App 创建时间 */
    fun getAppCreateTime(): Long

    /** App 启动完成时间 */
    fun getAppLaunchFinishTime(): Long

    /**
     * 当前 Feature 版本号 map。
     */
    fun getFeatsVersion(): Map<String, String>

    /**
     * 记录 Feature。
     */
    fun recordFeat(feat: String)
}
