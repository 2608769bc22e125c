/*
 * Answers ActivityProvider queries from the application and activities that the App singleton
 * tracks.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import app.activity.ActivityProvider
import com.kuaishou.merchant.core.App

/**
 * Simple ActivityProvider implementation for App.
 */
open class AppContextProvider : ActivityProvider {
    /**
     * Throws NullPointerException if App has no application yet.
     */
    override fun getApplication(): Application = App.getInstance().application!!
    override fun getCurrentActivity(): Activity? = App.getInstance().lastCreatedActivity
    /**
     * Returns App's last started activity.
     */
    override fun getResumedActivity(): Activity? = App.getInstance().lastStartedActivity
    override fun getActivities(): List<Activity> =
        App.getInstance().createdActivities
}
