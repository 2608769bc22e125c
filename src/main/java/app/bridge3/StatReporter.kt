package app.bridge3

/**
 * 统计上报服务
 */
interface StatReporter {

    /**
     * 上报统计数据
     *
     * @param bizName 业务名称
     * @param statJson 统计数据
     */
    fun reportStat(bizName: String, statJson: String)
}
