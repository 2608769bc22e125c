/*
 * Tracks the app's activities and whether the app is in the foreground, and hands out one
 * process-wide App instance. init registers activity callbacks that fill two synchronized lists:
 * startedActivities keeps each activity from onActivityCreated to onActivityDestroyed, and
 * createdActivities keeps it from onActivityStarted to onActivityStopped. The activity-lookup,
 * finishing and launching helpers read these lists, so init must run before those helpers give
 * useful results. A ProcessLifecycleOwner observer updates isInBackground and tells the host
 * plugin whether the app is visible.
 */
package com.kuaishou.merchant.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ui.ActivityHelper
import app.log3.ShopCodebaseLog
import app.account.LoginPlugin
import app.account.MerchantHostPlugin
import app.service2.ServiceRegistry
import app.collections2.ListUtils2
import java.util.Collections

/**
 * The constructor is private, so the companion's getOrCreateInstance is the only way to get an
 * instance; it creates one on the first call and returns that same one afterwards.
 */
class App private constructor() {

    var launchTime: Long = 0
        private set
    @get:JvmName("applicationOrNull")
    var application: Application? = null
        private set
    /**
     * Holds activities between onStart and onStop, in the order they started, so its last entry is
     * the most recently started activity that is still visible.
     */
    var createdActivities: MutableList<Activity> = Collections.synchronizedList(mutableListOf())
        private set
    /**
     * Holds every activity from onCreate to onDestroy, in creation order.
     */
    private var startedActivities: MutableList<Activity> = Collections.synchronizedList(mutableListOf())
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    private var tag: String = "App"

    /**
     * Compares class names only, so a second instance of the top activity's class also counts as
     * the top.
     */
    fun isTopActivity(activity: Activity): Boolean {
        return activity.localClassName == lastCreatedActivity?.localClassName
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /**
     * finish() leaves the list unchanged at this point, because entries are only removed later, in
     * onActivityDestroyed.
     */
    fun finishAllActivities() {
        startedActivities.forEach {
            ShopCodebaseLog.debug("ActivityStack finish", it.toString())
            it.finish()
        }
    }

    /**
     * The launching activity is finished too, since addToStack is false.
     */
    fun launchActivity(intent: Intent) {
        postLaunchActivity(intent, false)
    }

    /*
    * 在主线程队首finish栈中的Activity，并由栈顶Activity启动intent
    * 如果addToStack为true，则不会finish发起启动的Activity，而是将其重新放回栈中
    * */
    fun postLaunchActivity(intent: Intent, addToStack: Boolean) {
        mainHandler.postAtFrontOfQueue {
            // The newest tracked activity is taken out first, so the loop below finishes all the
            // others and this one can still start the intent.
            var activity = ListUtils2.popLast(startedActivities)
            startedActivities.forEach {
                ShopCodebaseLog.debug("ActivityStack finish", it.toString())
                it.finish()
            }
            if (activity != null) {
                activity.startActivity(intent)
                if (!addToStack) {
                    activity.finish()
                } else {
                    startedActivities.add(activity)
                }
            } else {
                // With no tracked activity, the intent is started from the application context,
                // which needs NEW_TASK; CLEAR_TASK also clears any existing task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                application?.startActivity(intent)
            }
        }
    }

    /**
     * Sets application, which getAppContext dereferences with !!, so calling getAppContext before
     * init throws.
     */
    fun init(application: Application) {
        this.application = application
        launchTime = SystemClock.elapsedRealtime()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                ShopCodebaseLog.info(tag, "onActivityCreated:____" + activity.localClassName)
                startedActivities.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                createdActivities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                // The registry result is cast directly, so any other type here throws
                // ClassCastException. The style is applied only when tryLaunchLogin returns true.
                val loginService = ServiceRegistry.getService(1005742908) as LoginPlugin
                if (loginService.tryLaunchLogin(activity)) {
                    ActivityHelper.applyStyle(activity, 0, true, true)
                }
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                ShopCodebaseLog.info(tag, "onActivityStopped:____" + activity.localClassName)
                createdActivities.remove(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                ShopCodebaseLog.info(tag, "onActivityDestroyed:____" + activity.localClassName)
                startedActivities.remove(activity)

            }
        })
        registerForegroundStatus()
    }

    val startedCount: Int
        get() = startedActivities.size

    val lastStartedActivity: Activity?
        get() = startedActivities.lastOrNull()

    val lastCreatedActivity: Activity?
        get() = createdActivities.lastOrNull()

    /** The application as a Context, for callers that only need one. */
    fun getAppContext(): Context = application!!

    fun getContext(): Context = getAppContext()

    /**
     * The newest activity not yet destroyed; it counts from onActivityCreated, so an activity
     * asking from its own onCreate gets itself.
     */
    fun getCurrentActivity(): Activity? = lastStartedActivity

    /**
     * For example, after two activities are created: "launchTime=<ms> started=2 top=<class of the
     * second>".
     */
    fun getDebugInfo(): String =
        "launchTime=$launchTime started=${startedActivities.size} top=${lastStartedActivity?.localClassName}"

    fun getMainHandler(): Handler {
        return mainHandler
    }

    companion object {

        private var sharedInstance: App? = null

        fun getOrCreateInstance(): App? {
            if (sharedInstance == null) {
                sharedInstance = App()
            }
            return sharedInstance
        }

        fun requireInstance(): App {
            return getOrCreateInstance()!!
        }

        /** The same process-wide instance, under the names other callers use. */
        fun getInstance(): App = requireInstance()

        fun get(): App = requireInstance()

        fun instance(): App = requireInstance()

        /** Java callers reach the instance through App.holder. */
        @JvmField
        val holder = AppHolder()

        /**
         * Starts as true and stays true until the observer from registerForegroundStatus receives
         * its first onStart.
         */
        @JvmField
        var isInBackground: Boolean? = true

        /** The process-wide instance as a property (`App.instance.application`). */
        val instance: App
            @JvmName("instanceProperty") get() = requireInstance()
    }

    fun registerForegroundStatus() {
        // ProcessLifecycleOwner sends onStart when the first activity starts and onStop after the
        // last one stops. This gives app-wide visibility, not the visibility of a single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
                isInBackground = false
                (ServiceRegistry.getService(317494678) as MerchantHostPlugin).setVisible(true)
            }

            override fun onResume(owner: LifecycleOwner) {

            }

            override fun onPause(owner: LifecycleOwner) {

            }

            override fun onStop(owner: LifecycleOwner) {
                isInBackground = true
                (ServiceRegistry.getService(317494678) as MerchantHostPlugin).setVisible(false)
            }

            override fun onDestroy(owner: LifecycleOwner) {

            }
        })
    }

    /** The application, for callers that use the getter form (Kotlin and Java alike). */
    fun getApplication(): Application? = application

    /** Hands out the process-wide instance under the names its callers use. */
    class AppHolder {
        /**
         * Each accessor returns the same instance as App.requireInstance().
         */
        fun get(): App = requireInstance()

        fun getApp(): App = requireInstance()

        fun getInstance(): App = requireInstance()
    }
}
