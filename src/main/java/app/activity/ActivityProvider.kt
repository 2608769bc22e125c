/*
 * Declares how callers can reach the application and its current, resumed or listed activities.
 */
package app.activity

import android.app.Activity
import android.app.Application

interface ActivityProvider {
    fun getCurrentActivity(): Activity?
    fun getActivities(): List<Activity>
    fun getResumedActivity(): Activity?
    fun getApplication(): Application
}
