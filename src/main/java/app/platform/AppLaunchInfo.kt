/*
 * Interface exposing app launch timing, cold-start status and foreground state to callers.
 */
package app.platform

interface AppLaunchInfo {
    fun getAppCreateTime(): Long

    fun getAppLaunchFinishTime(): Long

    fun isColdStart(): Boolean

    fun isForeground(): Boolean
}
