/*
 * Maps a list of media timestamps onto a vertical date slider for a grouped grid. `init` runs the
 * stages in a fixed order, and each stage reads the collections the one before it filled.
 * `buildTimeItems` expands the timestamps into typed items, and `buildLineInfoList` packs those
 * items into grid rows. `countMediaPerDay` tallies rows per day, year and month.
 * `computeScrollRange` then turns the summed row heights into per-day ranges and a
 * content-to-slider ratio, and `buildSegments` places year or month labels. `resetScrollRange`
 * repeats only the last two stages, and `findDayAtOffset` resolves accumulated scroll deltas to a
 * day key.
 */
package app.album.locator

import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.models.LineInfo
import com.velbeno.gifshow.models.TimeItem
import com.velbeno.utility.KLogger
import java.text.SimpleDateFormat
import java.util.Date

class DateSliderRange {
    private val TAG = "TransformRule"
    var sliderHeight = 0
    var recyclerHeight = 0
    var startPadding = 0f
    /**
     * Minimum slider-pixel gap between labels in `buildSegments`: a new label is added only when
     * its position exceeds the previous boundary by more than this.
     */
    var splitThreshold = 0
    var maxScrollHeight = 0f
    /**
     * Running sum of the deltas passed to `findDayAtOffset`, clamped to 0..`maxScrollHeight` after
     * each call.
     */
    var scrollOffset = 0f
    /**
     * Equals `maxScrollHeight` / `sliderHeight` once `computeScrollRange` has run; it stays 0
     * before that.
     */
    var transformRate = 0f
    /**
     * Label granularity for `buildSegments`: 0 groups by year, 1 by month, and any other value
     * yields no labels.
     */
    var mode = 0
    /**
     * Each pair holds a label (the year or month field of a day key) and its slider y position in
     * pixels.
     */
    val segments: MutableList<Pair<String, Float>> = ArrayList()
    val yearCount: Int
        get() = yearCountMap.keys.size
    lateinit var timeList: List<Long>
    var assetCount = 0
    /**
     * Counts grid rows per day, keyed by the day of each row's timestamp, not media items; the
     * insertion order is the order of first appearance, which `buildSegments` walks.
     */
    private val dayMediaCountMap: MutableMap<String, Int> = LinkedHashMap()
    private val yearCountMap: MutableMap<String, Int> = LinkedHashMap()
    private val monthCountMap: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Reverse lookup from a scaled slider range to its day, scanned linearly by `findDayAtOffset`.
     */
    private val rangeToDayMap: HashMap<OffsetRange, String> = LinkedHashMap()
    private val dayRangeMap: HashMap<String, OffsetRange> = LinkedHashMap()
    /**
     * Unscaled content-pixel range of each day's rows, starting where its header or divider
     * begins.
     */
    private val dayPositionMap: HashMap<String, OffsetRange> = LinkedHashMap()
    /**
     * Produces the "yyyy-MM-dd" keys that `countYearKey`, `countMonthKey` and `buildSegments`
     * split on "-"; it formats in the default time zone.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
    private val lineInfoList = ArrayList<LineInfo>()
    private val monthItems = ArrayList<TimeItem>()
    private val allDataList= ArrayList<TimeItem>()
    private var showMonthHeaders =  false
    private var itemSpacing = 0
    private var dividerHeight = 0
    private var showYearTags = false
    /**
     * Cells per grid row; it must be positive because `buildLineInfoList` takes a modulo by it.
     */
    private var groupSize = 0
    private var showHeaderMarker = false

    var headerHeight: Float = 0f

    fun init(
        groupSize: Int,
        sliderLayoutHeight: Int,
        recylerHeight: Int,
        splitThreshold: Int,
        timeList: List<Long>,
        startPadding: Float,
        monthIndicatorEnabled: Boolean,
        gridSpacing: Int,
        groupSpacing: Int,
        showYearLabels: Boolean,
        enableHeaderTag: Boolean,
        imageHeaderTag: Float
    ) {
        this.groupSize = groupSize
        this.sliderHeight = sliderLayoutHeight
        this.recyclerHeight = recylerHeight
        this.splitThreshold = splitThreshold
        this.timeList = timeList
        this.assetCount = timeList.size
        this.startPadding = startPadding
        this.showMonthHeaders = monthIndicatorEnabled
        this.itemSpacing = gridSpacing
        this.dividerHeight = groupSpacing
        this.showYearTags = showYearLabels
        this.showHeaderMarker = enableHeaderTag
        this.headerHeight = imageHeaderTag
        KLogger.f(
            TAG,
            "init sliderLayoutHeight=" + sliderLayoutHeight + ", recylerHeight=" + recylerHeight
        )
        QuickLocatorDateHelper.initDates()
        // The stages depend on each other's output: rows need items, day counts need rows, and
        // ranges need day counts.
        buildTimeItems()
        buildLineInfoList()
        countMediaPerDay() //统计每个日期的媒体数量
        computeScrollRange() // 计算滑动范围映射
    }

    // 构建时间显示项列表（包含日期标题等）
    // 类型：1 媒体，3 标签，5 header，6 月份分隔
    fun buildTimeItems() {
        val count = timeList.size
        for (i in 0 until count) {
            val timestamp = timeList[i]
            // Timestamps are in seconds; `Date.month` is zero-based and `Date.year` is offset from
            // 1900.
            val date = Date(timestamp * 1000)
            val year = date.year + 1900
            val month = date.month

            if (this.showMonthHeaders) {
                // 如果开启月度指示器,需要在每个月开始处添加月份标题
                val lastItem = monthItems.lastOrNull()
                // A header opens whenever the year or month differs from the most recent month
                // header, so a month that reappears after another one gets a second header.
                if (lastItem == null || lastItem.year != year || lastItem.month != month) {
                    // 如果开启header标记,在开头添加header
                    if (lastItem == null && this.showHeaderMarker) {
                        allDataList.add(TimeItem(5,timestamp,year, month))
                    }
                    val monthViewModel =
                        TimeItem(6, timestamp, year, month)
                    allDataList.add(monthViewModel)
                    if (lastItem == null && this.showYearTags) {
                        allDataList.add(TimeItem(3, timestamp, year, month))
                    }
                    monthItems.add(monthViewModel)
                }
                allDataList.add(TimeItem(1,timestamp, year, month))
            } else {
                // Without month headers, the header and year tag only precede the first media
                // item.
                if (i == 0 && this.showHeaderMarker) {
                    allDataList.add(TimeItem(5,timestamp,year, month))
                }
                if (i == 0 && this.showYearTags) {
                    allDataList.add(TimeItem(3,timestamp,year, month))
                }
                allDataList.add(TimeItem(1,timestamp, year, month))
            }
        }
    }

    /**
     * Packs items into rows: media and tag cells share rows of `groupSize` cells, while headers
     * and month dividers each take a full row; `mediaIndex` is the item's index in `allDataList`.
     */
    fun buildLineInfoList() {
        lineInfoList.clear()
        val size = allDataList.size
        var positionInGroup = 0
        for (i in 0 until size) {
            val item = allDataList[i]
            when (item.type) {
                1, 3 -> {
                    // A row starts at every `groupSize`-th cell within a month; with `groupSize`
                    // 4, cells 0, 4 and 8 open rows.
                    if (positionInGroup % groupSize == 0) {
                        // A row starting with a year tag takes the timestamp of the following
                        // media item, so it is counted under that day; if none follows, the
                        // timestamp is 0.
                        val timestamp = if (item.type == 3 && i + 1 < size && allDataList[i + 1].type == 1) allDataList[i + 1].timestamp else if (item.type == 1) allDataList[i].timestamp else 0L
                        // A row that a month divider follows within `groupSize` items gets no
                        // bottom padding, because the divider supplies the gap.
                        val hasBottomPadding = !(showMonthHeaders && hasHeaderAhead(i))
                        lineInfoList.add(
                            LineInfo(
                                type = item.type,
                                mediaIndex = i,
                                timestamp = timestamp,
                                hasBottomPadding = hasBottomPadding
                            )
                        )
                    }
                    positionInGroup++
                }

                5 -> {
                    lineInfoList.add(
                        LineInfo(
                            type = item.type,
                            mediaIndex = i,
                            timestamp = item.timestamp,
                            hasBottomPadding = false
                        )
                    )
                }

                6 -> {
                    lineInfoList.add(
                        LineInfo(
                            type = item.type,
                            mediaIndex = i,
                            timestamp = item.timestamp,
                            hasBottomPadding = false
                        )
                    )
                    // Each month starts a fresh row, even if the previous row is not full.
                    positionInGroup = 0
                }
            }
        }
    }

    /**
     * Reports whether a month divider (type 6) occurs within the `groupSize` items after index
     * `i`; it returns false for headers, dividers and out-of-range indexes.
     */
    fun hasHeaderAhead(i: Int): Boolean {
        val size = allDataList.size
        if (i < 0 || i >= allDataList.size) return false
        val itemType = this.allDataList[i]!!.type
        if (itemType == 1 || itemType == 3) {
            var j = 1
            while (j <= this.groupSize) {
                // The index is clamped to the last item, so near the end the last item is
                // rechecked instead of reading past the list.
                if (this.allDataList[Math.min(i + j, size - 1)]!!.type == 6) {
                    return true
                }
                j++
            }
            return false
        }
        return false
    }

    // 计算每天的媒体数量
    fun countMediaPerDay() {
        dayMediaCountMap.clear()
        // Each row adds 1 to its day, year and month, so the counts are row counts;
        // `computeScrollRange` relies on this to step over a day's rows.
        for (lineInfo in lineInfoList) {
            if (lineInfo.type != 1 && lineInfo.type != 3) {
                continue
            }
            val dayKey = formatDay(lineInfo.timestamp)

            countYearKey(dayKey) //统计当年
            countMonthKey(dayKey) //统计当月

            if (dayMediaCountMap.containsKey(dayKey)) {
                val count = dayMediaCountMap[dayKey]!!
                dayMediaCountMap[dayKey] = (count + 1)
            } else {
                dayMediaCountMap[dayKey] = (1)
            }
        }
        KLogger.f(TAG, "dayMediaCountMap=$dayMediaCountMap")
        // Runs after all years are counted, because trimming needs the full per-year totals.
        trimYearCounts()
    }

    fun countMonthKey(dayKey: String) {
        val date = dayKey
        // Builds a "yyyy-MM" key from the first two fields of the day key.
        val monthKey = date.split("-").get(0) + "-" + date.split("-").get(1)
        if (monthCountMap.containsKey(monthKey)) {
            val count = monthCountMap[monthKey]!!
            monthCountMap[monthKey] = count + 1
        } else {
            monthCountMap[monthKey] = 1
        }
    }

    /**
     * 统计当年
     */
    fun countYearKey(dayKey: String) {
        val date = (dayKey)
        val yearKey = date.split("-").get(0)
        if (yearCountMap.containsKey(yearKey)) {
            val count = yearCountMap[yearKey]!!
            yearCountMap[yearKey] = count + 1
        } else {
            yearCountMap[yearKey] = 1
        }
    }

    // 计算滑动范围映射
    /*
    第一阶段：计算每天的位置范围
    获取月份分割线高度
    遍历所有行，header、月份分割线和每行媒体依次累加高度
    记录每天媒体的位置范围（起始位置到结束位置）
    第二阶段：计算滑动比例
    ratio = (总内容高度 - RecyclerView 高度) / 滑动条高度
    再按比例换算每天在滑动条上的范围
     */
    fun computeScrollRange() {
        rangeToDayMap.clear()
        // Month divider height in pixels, added to the running y for every type 6 row.
        val dividerHeightPx: Int = CommonUtil.dimen(R.dimen.ksa_month_divider_height)

        var line = 0
        var y = 0f
        var startY = 0f
        val size = lineInfoList.size

        while (line < size) {
            val item = lineInfoList[line]
            if (item.type == 5) {
                line++
                y += headerHeight
                // The first day's range starts at 0, so it includes the header height.
                startY = 0f
                continue
            }

            if (item.type == 6) {
                line++
                // 月份分割线之后的第一天从分割线之前开始
                startY = y
                y += dividerHeightPx.toFloat()
                continue
            }

            if (item.type != 1 && item.type != 3) {
                line++
                continue
            }

            val dayKey = formatDay(item.timestamp)
            val count = dayMediaCountMap[dayKey] ?: 0

            if (count > 0) {
                val end = (line + count).coerceAtMost(size)
                for (i in line until end) {
                    val thisItem = lineInfoList[i]
                    y += itemSpacing.toFloat()
                    if (thisItem.hasBottomPadding) {
                        y += dividerHeight.toFloat()
                    }
                }
                val floatRange = OffsetRange(startY, y)
                dayPositionMap[dayKey] = floatRange
                KLogger.f(TAG, "whichDay = $dayKey, floatRange=$floatRange")
                startY = y
                line = end
            } else {
                line++
                KLogger.f(
                    TAG,
                    "reComputeScrollRange, error thisDayCount = 0, whichDay=$dayKey"
                )
            }
        }

        // Negative when the content is shorter than the list view.
        maxScrollHeight = y - recyclerHeight
        // Example: total y 5000, list 2000 and slider 1000 give `maxScrollHeight` 3000 and a rate
        // of 3.
        transformRate = maxScrollHeight / sliderHeight
        KLogger.f(TAG, "ratio = $transformRate")

        for (dayEntry in dayPositionMap.entries) {
            val whichDay = dayEntry.key
            val floatRange = dayEntry.value
            // Scales by rate/(1+rate); with a rate of 3 the factor is 0.75, so a day at 0..400
            // with `startPadding` 0 maps to 0..300.
            val transformRate1 = transformRate / (1 + transformRate)
            val dateRange = OffsetRange(
                (floatRange.start - startPadding) * transformRate1,
                (floatRange.end - startPadding) * transformRate1
            )
            dayRangeMap[whichDay] = dateRange
            rangeToDayMap[dateRange] = whichDay
        }

        // Days whose rows were never reached get a zero-width range at 0, so every counted day has
        // an entry in `dayRangeMap`.
        if (dayMediaCountMap.size != dayRangeMap.size) {
            KLogger.c(
                TAG,
                "reComputeScrollRange error size! dayMediaCountMap.size=" + dayMediaCountMap.size + ", dateRangeMap.size=" + dayRangeMap.size
            )

            for (date in dayMediaCountMap.keys) {
                val existing = dayRangeMap[date]
                if (existing == null) {
                    val missingRange = OffsetRange(0f, 0f)
                    dayRangeMap[date] = missingRange
                    rangeToDayMap[missingRange] = date
                }
            }
        }

        KLogger.f(
            TAG,
            "maxScrollHeight=$maxScrollHeight, totalHeight=" + y + " sliderHeight=" + sliderHeight + ", startPadding=" + startPadding + ", assetCount=" + assetCount + ", rvH=" + recyclerHeight
        )
        KLogger.f(TAG, "transformRate=$transformRate")
        buildSegments()
    }

    /**
     * Walks the days in first-seen order and records a label wherever the year or month field
     * changes, converting each day's scaled range start back to a slider position; labels closer
     * than `splitThreshold` to the previous boundary are dropped.
     */
    fun buildSegments() {
        segments.clear()

        val dateRangeMap: Map<String, OffsetRange> = dayRangeMap

        val iterator = dayMediaCountMap.entries.iterator()
        if (!iterator.hasNext()) {
            KLogger.c(TAG, "dayMediaCountMap is empty")
            return
        }

        var newStartPx = 0f
        // The first comparison measures from the top padding, and later ones measure from the
        // previous boundary.
        var lastEndPx = startPadding
        var computeDate = iterator.next().key
        var strArr = computeDate.split("-")
        var lastYearFirstPart = strArr[0]
        var lastMonthFirstPart = strArr[1]
        var isFirst = true

        while (iterator.hasNext()) {
            computeDate = iterator.next().key
            strArr = computeDate.split("-")
            when (mode) {
                // 按年分段
                0 -> if (yearCountMap.containsKey(strArr[0]) && strArr[0] != lastYearFirstPart) {
                    val tmpDateRange: OffsetRange = dateRangeMap[computeDate]!!
                    // Dividing by the rate and adding the padding gives (pos − pad)/(1+rate) + pad
                    // in slider pixels.
                    newStartPx = ((tmpDateRange.start / transformRate) + startPadding)
                    if (isFirst) {
                        // The first change also labels the starting year at the top, but only if
                        // there is room before the new boundary.
                        if ((newStartPx - lastEndPx) > splitThreshold) {
                            segments.add(Pair(lastYearFirstPart, startPadding))
                            segments.add(Pair(strArr[0], newStartPx))
                        } else {
                            segments.add(Pair(strArr[0], newStartPx))
                        }
                        isFirst = false
                    } else {
                        if ((newStartPx - lastEndPx) > splitThreshold) {
                            segments.add(Pair(strArr[0], newStartPx))
                        }
                    }
                    // The tracked year advances even when its label was skipped for being too
                    // close.
                    lastYearFirstPart = strArr[0]
                }

                // 按月分段
                1 -> if (strArr[1] != lastMonthFirstPart) {
                    val tmpDateRange = dateRangeMap[computeDate]!!
                    newStartPx = ((tmpDateRange.start / transformRate) + startPadding)
                    if (isFirst) {
                        if ((newStartPx - lastEndPx) > splitThreshold) {
                            segments.add(Pair(lastMonthFirstPart, startPadding))
                            segments.add(Pair(strArr[1], newStartPx))
                        } else {
                            segments.add(Pair(strArr[1], newStartPx))
                        }
                        isFirst = false
                    } else {
                        if ((newStartPx - lastEndPx) > splitThreshold) {
                            segments.add(Pair(strArr[1], newStartPx))
                        }
                    }
                    lastMonthFirstPart = strArr[1]
                }
            }
            // `newStartPx` changes only at boundaries, so this keeps `lastEndPx` equal to the most
            // recent boundary.
            lastEndPx = newStartPx
        }

        when (mode) {
            0 -> {
                // Handles the last day: the current year label is added at the last boundary when
                // the final day lies more than `splitThreshold` beyond it and that exact pair is
                // not already last.
                val tmpDateRange = dateRangeMap[computeDate]!!
                val lastStartPx = ((tmpDateRange.start / transformRate) + startPadding)
                if ((lastStartPx - lastEndPx) > splitThreshold && segments.lastOrNull() != Pair(lastYearFirstPart, lastEndPx)) {
                    segments.add(Pair(lastYearFirstPart, lastEndPx))
                }
            }

            1 -> {
                val tmpDateRange = dateRangeMap[computeDate]!!
                val lastStartPx = ((tmpDateRange.start / transformRate) + startPadding)
                if ((lastStartPx - lastEndPx) > splitThreshold) {
                    segments.add(Pair(lastMonthFirstPart, lastEndPx))
                }
            }
        }
    }

    // 时间投影算法
    // 滚动联动：图片到滑动条的转换（转换系数）
    // 滑动条拖动到图片滚动位置的转换（转换系数）
    fun toScrollOffset(sliderOffset: Float): Float {
        // The two conversions are inverses: with a rate of 3, `toContentOffset(100)` gives 300 and
        // `toScrollOffset(300)` gives 100.
        return sliderOffset / this.transformRate
    }

    fun toContentOffset(scrollY: Float): Float {
        return scrollY * this.transformRate
    }

    /**
     * 查找指定滚动偏移位置对应的日期
     * 根据给定的偏移量累加当前偏移，并限制在 0 到最大滚动高度之间
     * 如果没有范围包含该偏移量,返回 null
     * 通过范围映射定位
     */
    fun findDayAtOffset(offset: Float): String? {
        // `offset` is a delta; the position accumulates across calls until it is clamped.
        this.scrollOffset += offset
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0f
        }
        // When `maxScrollHeight` is negative, the offset ends up negative here, since this clamp
        // runs second.
        if (this.scrollOffset > this.maxScrollHeight) {
            this.scrollOffset = this.maxScrollHeight
        }
        // The first entry in insertion order whose range contains the offset wins, which settles
        // boundaries that adjacent days share.
        for (entry in rangeToDayMap.entries) {
            if (entry.key.contains(this.scrollOffset)) {
                return entry.value
            }
        }
        return null
    }

    // 重置滚动范围
    fun resetScrollRange(rvH: Int, sliderH: Int) {
        KLogger.f(TAG, "resetScrollRange newRecyclerHeight=$rvH newSliderHeight=$sliderH")
        this.recyclerHeight = rvH
        this.sliderHeight = sliderH
        // Reuses the existing rows and day counts; only the ranges, the rate and the labels are
        // rebuilt.
        computeScrollRange()
    }

    /**
     * 格式化日期字符串
     */
    fun formatDay(timestamp: Long): String {
        // Converts seconds to milliseconds, as `buildTimeItems` does.
        val date = Date(timestamp * 1000)
        return dateFormatter.format(date)
    }

    // 裁剪年份统计，只保留第一年、数量较多的三年和最后一年
    fun trimYearCounts() {
        // With more than five years, keeps the first year, the last year and three middle years
        // with the largest counts. Example: counts 5,9,2,7,4,8,3 for 2017–2023 keep 2017, 2018,
        // 2020, 2022 and 2023.
        if (this.yearCountMap.keys.size > 5) {
            var i = 0
            var firstYearItem: Map.Entry<String, Int>? = null
            var tempYearItem: Map.Entry<String, Int>? = null
            var lastYearItem: Map.Entry<String, Int>? = null
            val topThreeYearItems = ArrayList<Map.Entry<String, Int>>()
            for (year in this.yearCountMap.entries) {
                if (i == 0) {
                    firstYearItem = year
                    i++
                } else if (i == this.yearCountMap.keys.size - 1) {
                    lastYearItem = year
                    break
                } else {
                    // The first three middle years fill the slots; each later year replaces the
                    // smallest slot whose count is below its own, so ties keep the earlier year.
                    if (topThreeYearItems.size < 3) {
                        topThreeYearItems.add(year)
                    } else {
                        tempYearItem = year
                        val it: MutableIterator<Map.Entry<String, Int>> =
                            topThreeYearItems.iterator()
                        val tempYearItems = ArrayList<Map.Entry<String, Int>>()
                        var smallest: Map.Entry<String, Int>? = null
                        while (it.hasNext()) {
                            val item = it.next()
                            if (tempYearItem.value > item.value && (smallest == null || item.value < smallest.value)) {
                                smallest = item
                            }
                        }
                        if (smallest != null) {
                            topThreeYearItems.remove(smallest)
                            tempYearItems.add(tempYearItem)
                        }
                        topThreeYearItems.addAll(tempYearItems)
                    }
                    i++
                }
            }
            this.yearCountMap.clear()
            if (firstYearItem != null) {
                this.yearCountMap[firstYearItem.key] = firstYearItem.value
            }
            for (year in topThreeYearItems) {
                this.yearCountMap[year.key] = year.value
            }
            if (lastYearItem != null) {
                this.yearCountMap[lastYearItem.key] = lastYearItem.value
            }
        }
    }
}
