/*
 * Turns startup task timing records into a PlantUML timing diagram and a task order list, both
 * written under the app's files directory. update stores the records and deletes the old diagram;
 * export then reads an optional config.json, groups records by thread label, draws each thread's
 * task states, wait gaps, barrier highlights and wakeup arrows, then highlights zero-cost tasks
 * and appends a legend of suggested scheduler code. update must run before export, since the
 * records field is lateinit, and StartupScheduler.appContext must be set, since every file path
 * dereferences it with !!.
 */
package perf.startup.plantuml

import app.startup.barrier.DeviceTask
import app.startup.barrier.FirstBarrierTask
import app.startup.barrier.LogTask
import app.startup.barrier.SecondBarrierTask
import app.startup.timing.TaskTimingRecord
import app.startup.timing.TimingConfig
import app.startup.timing.getCostTime
import app.startup.timing.getEndTimeline
import app.startup.timing.getPriority
import app.startup.timing.getStartTimeline
import app.startup.timing.isOptimizedScheduled
import app.startup.timing.isTaskRunning
import app.startup3.StartupScheduler
import com.google.gson.Gson
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask
import java.io.File
import kotlin.math.absoluteValue

class PlantUmlExporter : PlantUmlWriter {

    /**
     * Set by update and read by export, buildSchedulerCode and groupTasksByThread; reading it
     * before update throws UninitializedPropertyAccessException.
     */
    private lateinit var mUmlTaskItems: List<TaskTimingRecord>

    override fun update(umlTaskItems: List<TaskTimingRecord>) {
        this.mUmlTaskItems = umlTaskItems
        // Drops the previous diagram so it does not outlive a new record set; the task order file
        // is only rewritten when export runs.
        getTimingFile().delete()
    }

    override fun export() {

        // Any failure reading or parsing config.json, a missing file included, falls back to a
        // default TimingConfig, so the scale line still gets a value.
        val config = try {
            Gson().fromJson(getConfigFile().readText(), TimingConfig::class.java)
        } catch (e: Throwable) {
            TimingConfig()
        }

        val sb = StringBuilder()

        // 标题
        sb.append("@startuml").append("\n")
        // 标题刻度
        sb.append("scale ${config.timingUmlUnit} as 100 pixels").append("\n")

        // 按线程分组
        val threadToTaskRecordList = mutableMapOf<String, MutableList<TaskTimingRecord>>()
        // Fills the map with main first, then each label in record order; the map keeps insertion
        // order, so thread rows appear in that order.
        groupTasksByThread(threadToTaskRecordList)

        // 过滤掉空线程名
        val filteredThreadToTaskRecordList = mutableMapOf<String, MutableList<TaskTimingRecord>>()
        // Records with an empty label get no row here but stay in mUmlTaskItems, so they can still
        // be found as a blocking task and still appear in the legend code.
        threadToTaskRecordList.forEach { (name, taskRecordList) ->
            if (name.isNotEmpty()) {
                filteredThreadToTaskRecordList[name] = taskRecordList
            }
        }

        // 声明线程
        val roleDeclares = filteredThreadToTaskRecordList.map {
            "concise \"${it.key}\" as ${threadName(it.key)}"
        }

        // Each label is declared as a concise row under its hashed alias, which every later line
        // uses to address that row.
        sb.append(roleDeclares.joinToString("\n", prefix = "\n", postfix = "\n"))

        // 线程空闲状态
        val idleDeclares = filteredThreadToTaskRecordList.map {

            "${threadName(it.key)} is Idle #CFD9EF;line:Green"
        }
        // Every row starts Idle with no time prefix, before any of the @ row blocks below.
        sb.append(idleDeclares.joinToString("\n", prefix = "\n", postfix = "\n"))

        // Zero-cost tasks from all threads gather here and are drawn after every row block.
        val skippedTasks = mutableListOf<TaskTimingRecord>()
        // 渲染每一个线程的任务状态
        filteredThreadToTaskRecordList.forEach { (name, taskRecordList) ->

            sb.append("\n").append("@${threadName(name)}").append("\n")

            // Last record on this row that drew a state; used for the gap check and for the
            // closing Idle state.
            var lastItem: TaskTimingRecord? = null

            // 渲染每一个线程的任务
            taskRecordList.forEach {
                // Finished records draw nothing and never become lastItem.
                if (it.isFinished) {
                    // 忽略已完成任务
                } else {

                    val task = it.task

                    if (task is BarrierTask) {
                        // Barrier times are relative to the record's own createTime: createTime
                        // 100, readyTime 130 and endTime 180 give a highlight from 79 to 80 and a
                        // block arrow from @30 to @80.
                        val timstamp = it.endTime - it.createTime
                        // 添加边框标注
                        sb.append("highlight ${timstamp - 1} to ${timstamp} #Gold;line:gold :${task.name()}").append(
                            "\n"
                        )
                        // add waiting link
                        val blockStart = it.readyTime - it.createTime
                        val blockEnd = timstamp
                        // A wait of one unit or less draws no block arrow.
                        if (blockEnd - blockStart > 1) {
                            sb.append("@$blockStart <-> @$blockEnd: block").append("\n")
                        }
                        // Barrier records stop here, so they never become lastItem and never draw
                        // a state or a wakeup arrow.
                        return@forEach
                    }

                    // A zero-cost task would give a zero-width state, so it is moved to the
                    // skipped list instead.
                    if (getCostTime(it) == 0L) {
                        skippedTasks.add(it)
                        return@forEach
                    }

                    lastItem?.let { lastItem ->
                        // 空闲状态
                        if (it.startTime - lastItem.endTime > 1) {
                            // 渲染等待
                            sb.append(getEndTimeline(lastItem)).append(" is ")
                                .append(
                                    "wait #LightCyan;line:Cyan"
                                ).append("\n")
                        } else {
                            // A gap of one or less is closed by moving this record's startTime to
                            // the previous end, which changes the record itself; a larger gap
                            // draws a wait state from the previous end.
                            it.startTime = lastItem.endTime
                        }
                    }

                    // 渲染任务状态
                    if (isTaskRunning(it)) {
                        // 运行状态
                        sb.append(getStartTimeline(it)).append(" is ").append(task.name())
                            .append(
                                " #LightSalmon;line:Green :priority=${getPriority(it)}"
                            ).append("\n")
                    } else {
                        // Colours are chosen in the order running, optimized scheduled, merged,
                        // plain; the first match wins, and the plain colour is the same as the
                        // idle colour.
                        if (isOptimizedScheduled(it)) {
                            sb.append(getStartTimeline(it)).append(" is ").append(task.name())
                                .append(
                                    " #LightGreen;line:Green :priority=${getPriority(it)}"
                                ).append("\n")
                        } else {
                            if (task.mergedTasks().isNotEmpty()) {
                                // 合并任务
                                sb.append(getStartTimeline(it)).append(" is ").append(task.name())
                                    .append(
                                        " #LightCoral;line:Green :priority=${getPriority(it)}"
                                    ).append("\n")
                            } else {
                                sb.append(getStartTimeline(it)).append(" is ").append(task.name())
                                    .append(
                                        " #CFD9EF;line:Green :priority=${getPriority(it)}"
                                    ).append("\n")
                            }
                        }
                    }

                    val blockingTask = it.blockingTask
                    // Only a non-barrier blocker gets a wakeup arrow; the blocker must have a
                    // record in the list given to update, or first throws NoSuchElementException.
                    if (blockingTask != null && blockingTask !is BarrierTask) {
                        // get wakeup task thread
                        val blockThread = mUmlTaskItems.first { it.task == blockingTask }
                        // wakeup line
                        if (isTaskRunning(it)) {
                            // For a running task the arrow lands half a timingUmlUnit after its
                            // start.
                            sb.append("${threadName(blockThread.label)}@${getEndTimeline(blockThread)} ->")
                                .append(" ${threadName(it.label)}@${getStartTimeline(it) + config.timingUmlUnit / 2} :wakeup")
                                .append("\n")
                        } else {
                            // Otherwise the arrow lands mid-task: start 40 and end 60 give 50.
                            sb.append("${threadName(blockThread.label)}@${getEndTimeline(blockThread)} ->")
                                .append(" ${threadName(it.label)}@${(getEndTimeline(it) + getStartTimeline(it)) / 2} :wakeup")
                                .append("\n")
                        }
                    }

                    // Only records that drew a state reach this line and become the reference for
                    // the next gap check.
                    lastItem = it
                }
            }


            // 渲染线程空闲
            if (lastItem == null) {
                // A row where no task drew a state gets an explicit Idle at time 0.
                sb.append("0 is Idle").append("\n")
            } else if (getStartTimeline(lastItem!!) > 0 && getEndTimeline(lastItem!!) > 0) {
                // Idle after the last task is written only when both its start and end timelines
                // are positive.
                sb.append(getEndTimeline(lastItem!!)).append(" is ").append("Idle").append("\n")
            }
        }

        // 渲染跳过的任务
        sb.append("\n")
        // -1 marks that no skipped task has been seen yet.
        var lastSkippedTaskStartTime = -1L
        var skippedTaskCounter = ""
        // Skipped tasks are sorted by startTime across all threads; each one starting within 2 of
        // the previous one gets one more literal backslash-n before its label, so close labels
        // stack. Starts 10, 11, 12, 20 give 0, 1, 2 and 0 line breaks.
        skippedTasks.sortedWith(TaskStartComparator()).forEach {

            // 将时间相近的任务合并
            if (lastSkippedTaskStartTime != -1L && it.startTime - lastSkippedTaskStartTime <= 2) {
                skippedTaskCounter += "\\n"
            } else {
                skippedTaskCounter = ""
            }
            lastSkippedTaskStartTime = it.startTime
            // Each skipped task becomes a one-unit green highlight ending at its start timeline.
            sb.append("highlight ${getStartTimeline(it) - 1} to ${getStartTimeline(it)} #Green;line:green :${skippedTaskCounter}${it.task.name()}")
                .append("\n")
        }

        // 添加注释
        sb.append("legend").append("\n")
        // Also rewrites task_sort.dat as a side effect, so one export refreshes both files.
        sb.append(buildSchedulerCode()).append("\n")
        sb.append("end legend").append("\n")

        sb.append("caption Tasks Add Order").append("\n")

        // 结束
        sb.append("@enduml").append("\n")

        val file = getTimingFile()
        // writeText replaces the whole diagram file on each export.
        file.writeText(sb.toString())
    }

    /**
     * 渲染脚本代码
     */
    private fun buildSchedulerCode(): String {
        // Builds the legend as a StartupScheduler builder chain, with tabs and quotes written as
        // literal escapes in the text, and saves the same task order to task_sort.dat.
        val codes = StringBuilder()
        codes.append("StartupScheduler\n")

        codes.append(commentLine("config context"))
        codes.append("\\t.setContext(this)\n")
        codes.append("\\t.setDebugMode(true)\n")
        codes.append("\\t.setSmartAnalysis(true)\n")

        val copy = mUmlTaskItems.toMutableList()
        // Sorts a copy in descending task order through TaskPriorityComparator, so the task type
        // must be Comparable; mUmlTaskItems itself keeps its order.
        copy.sortWith(TaskPriorityComparator())

        val sortList: MutableList<TaskTimingRecord> = ArrayList()
        // True only if there is a barrier task other than DeviceTask, FirstBarrierTask, LogTask
        // and SecondBarrierTask; those four types are never listed.
        val hasBarrierTask = copy.any {
            if (it.task is BarrierTask) {
                it.task !is DeviceTask && it.task !is FirstBarrierTask && it.task !is LogTask && it.task !is SecondBarrierTask
            } else {
                false
            }
        }

        if (hasBarrierTask) {
            codes.append(commentLine("add barrier tasks", "\n"))
            copy.forEach {
                if (it.task is BarrierTask) {
                    if (it.task is DeviceTask || it.task is FirstBarrierTask || it.task is LogTask || it.task is SecondBarrierTask) {
                        return@forEach
                    }
                    codes.append("\\t.addTask(${it.task.name()})\n")
                    sortList.add(it)
                }
            }
        }

        // The main-thread and child-thread sections each keep the descending order of copy, and
        // both leave out barrier tasks.
        codes.append(commentLine("add main thread tasks", "\n"))
        copy.forEach {
            if (it.task.runOnMainThread() && it.task !is BarrierTask) {
                codes.append("\\t.addTask(${it.task.name()})\n")
                sortList.add(it)
            }
        }

        codes.append(commentLine("add child thread tasks", "\n"))
        copy.forEach {
            if (!it.task.runOnMainThread() && it.task !is BarrierTask) {
                // A child-thread task whose threadPriority is 0 gets a suggestion line to run on
                // the main thread, placed before its addTask line.
                if (it.task.threadPriority() == 0) {
                    codes.append(suggestLine("${it.task.name()}#runOnMainThread() return true"))
                    codes.append("\\t.addTask(${it.task.name()})\n")
                } else {
                    codes.append("\\t.addTask(${it.task.name()})\n")
                }
                sortList.add(it)
            }
        }
        codes.append("\\t.schedule()")

        // Writes the fully qualified class names in the same order as the addTask lines, one per
        // line, replacing the file each time.
        getTaskSortFile().writeText(sortList.map { it.task::class.java.name }.joinToString("\n"))

        return codes.toString()
    }

    /**
     * Wraps the text in a green font tag after a literal backslash-t and //, so legend comments
     * read like code comments.
     */
    private fun commentLine(line: String, prefix: String = "", suffix: String = "\n"): String {
        return "${prefix}<font color=\"green\">\\t// ${line}</font>${suffix}"
    }

    /**
     * Same layout as commentLine, with a red suggest: label between the slashes and the text.
     */
    private fun suggestLine(line: String, prefix: String = "", suffix: String = "\n"): String {
        return "${prefix}<font color=\"green\">\\t//</font> <font color=\"red\">suggest: </font><font color=\"green\">${line}</font>${suffix}"
    }

    /**
     * Alias built from the label's hash, so the same label maps to the same alias in declarations,
     * row blocks and arrows.
     */
    private fun threadName(name: String) = "thread_${name.hashCode().absoluteValue}"

    /**
     * Orders records by raw startTime, ascending; the casts require every element to be a
     * TaskTimingRecord.
     */
    class TaskStartComparator<T> : Comparator<T> {
        override fun compare(t0: T, t1: T): Int {
            return compareValues(
                (t0 as TaskTimingRecord).startTime,
                (t1 as TaskTimingRecord).startTime
            )
        }
    }

    /**
     * 从大到小排序
     */
    class TaskPriorityComparator<T> : Comparator<T> {
        /**
         * The arguments are swapped so compareValues yields descending task order.
         */
        override fun compare(t0: T, t1: T): Int {
            return compareValues(
                (t1 as TaskTimingRecord).task,
                (t0 as TaskTimingRecord).task,
            )
        }
    }

    /**
     * Uses the external app files directory when getExternalFilesDir returns one, else the
     * internal filesDir, and creates the folder before returning the file.
     */
    private fun getTimingFile(): File {
        val baseDir: File = StartupScheduler.appContext!!.getExternalFilesDir(null)
            ?: StartupScheduler.appContext!!.filesDir
        val file = File(baseDir, "performance/startup/plantuml")
        file.mkdirs()
        return File(file, "task_timing.plantuml")
    }

    /**
     * Same base as getTimingFile but without mkdirs; a missing file is handled by the catch in
     * export.
     */
    private fun getConfigFile(): File {
        val baseDir: File = StartupScheduler.appContext!!.getExternalFilesDir(null)
            ?: StartupScheduler.appContext!!.filesDir
        return File(baseDir, "performance/startup/plantuml/config.json")
    }

    /**
     * Same folder as the diagram file, created if absent.
     */
    private fun getTaskSortFile(): File {
        val baseDir: File = StartupScheduler.appContext!!.getExternalFilesDir(null)
            ?: StartupScheduler.appContext!!.filesDir
        val file = File(baseDir, "performance/startup/plantuml")
        file.mkdirs()
        return File(file, "task_sort.dat")
    }

    private fun groupTasksByThread(threadToTaskRecordList: MutableMap<String, MutableList<TaskTimingRecord>>) {
        // main is inserted first, so that row always exists and comes first, even with no
        // main-labelled record.
        threadToTaskRecordList["main"] = mutableListOf()
        mUmlTaskItems.forEach {
            // Records keep their list order within each label.
            val list = threadToTaskRecordList[it.label] ?: mutableListOf()
            list.add(it)
            threadToTaskRecordList[it.label] = list
        }
    }
}
