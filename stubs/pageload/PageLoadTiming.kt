// Page-load timing record of the script-page container (outside code): milestones of one page load, in ms since epoch.
package pageload

/** Milestones of a page load; 0 means the step was not recorded. */
data class PageLoadTiming(
  val version: Int,
  val startTimestamp: Long = 0L,
  val onCreateTimestamp: Long = 0L,
  val onLoadBundleTimestamp: Long = 0L
)
