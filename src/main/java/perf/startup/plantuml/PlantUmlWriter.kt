/*
 * Two-step export contract: update hands over timing records, then export writes them out.
 */
package perf.startup.plantuml

import app.startup.timing.TaskTimingRecord

interface PlantUmlWriter {

    /**
     * 更新数据
     */
    fun update(taskItems: List<TaskTimingRecord>)

    /**
     * 导出
     */
    fun export()
}
