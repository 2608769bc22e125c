package app.bridge3

/**
 * 预下载策略配置接口，用于判断各类预加载功能是否生效
 */
interface PreloadConfig2 {

    /**
     * 判断指定类型的预加载功能是否生效
     *
     * @param type 预加载类型
     * @return 预加载策略是否生效（true=生效，false=禁用）
     */
    fun isPreloadEnabled(type: Int): Boolean

    /**
     * 获取预下载间隔配置
     *
     * @return 预下载间隔时间
     */
    fun getPreloadInterval(): Long
}
