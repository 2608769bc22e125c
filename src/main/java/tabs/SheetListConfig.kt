package tabs

/**
 * Settings of a sheet list with a pull-down "second floor": how far the sheet is dragged to open
 * it, and the hint texts shown while pulling and before release. Implementations override either
 * the property form (floorHeight, pulldownLabel, ...) or the getter form (getTriggerDistance,
 * getPullVisitHint, ...); each property defaults to its getter. The container reads the values
 * through refreshHeight, the expandTest texts and guidingTips.
 */
interface SheetListConfig {

    /** Drag distance in dp that opens the second floor. */
    val floorHeight: Float get() = getTriggerDistance()

    val secondFloorTitle: String get() = ""

    /** Hint about what the second floor shows. */
    val secondFloorHint: String get() = getPullHint()

    /** Label while pulling. */
    val pulldownLabel: String get() = getPullVisitHint()

    /** Label once the drag is far enough to open on release. */
    val releaseLabel: String get() = getReleaseHint()

    /** Guide text shown above the list. */
    val secondFloorDataHint: String get() = getExpandHint()

    /** Duration in milliseconds of the open and close animation. */
    val delayMillis: Int get() = getAnimationDuration()

    fun getTriggerDistance(): Float = DEFAULT_TRIGGER_DISTANCE

    fun getPullHint(): String = ""

    fun getIdleHint(): String = getPullHint()

    fun getPullVisitHint(): String = ""

    fun getReleaseHint(): String = ""

    fun getExpandHint(): String = ""

    fun getAnimationDuration(): Int = DEFAULT_ANIMATION_DURATION

    val refreshHeight: Float get() = floorHeight

    val expandTest1Text: String get() = pulldownLabel

    val expandTest1ReleaseText: String get() = releaseLabel

    val expandTest2Text: String get() = secondFloorHint

    val expandTest2ReleaseText: String get() = secondFloorHint

    val guidingTips: String get() = secondFloorDataHint

    /** Furthest the sheet can be dragged down, in dp. */
    fun maxDragHeight(): Float = floorHeight

    /** Height in dp of the sheet part that stays visible when collapsed. */
    fun peekHeight(): Float = 0f

    /** Duration in milliseconds the sheet's scroller uses to settle. */
    fun scrollerOption(): Int = delayMillis

    companion object {
        const val DEFAULT_TRIGGER_DISTANCE = 1500f
        const val DEFAULT_ANIMATION_DURATION = 500
    }
}
