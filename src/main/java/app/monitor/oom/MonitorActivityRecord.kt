/*
 * Records each destroyed activity and fragment with its destruction time, grouped by class name,
 * and keeps an hour of entries per class. Destroy callbacks post a weakly held reference to the
 * main handler. The handler then records a hex hash for an activity or the mWho string for a
 * fragment. Writes and toJson hold the records lock, and toJson flattens the map into class@code
 * keys mapped to timestamps.
 */
package app.monitor.oom

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.perf.monitor.Logger2
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * 收集Activity信息，保存1小时
 */
object MonitorActivityRecord {

    /**
     * 维持1小时内的Activity 和 Fragment 记录
     */
    private const val RECORD_TTL_MS = 1000 * 60 * 60L
    /**
     * Recording is deferred to the main looper, so it runs after the destroy callback has
     * returned.
     */
    private val MAIN_HANDLER = Handler(Looper.getMainLooper())
    /**
     * Keyed by class name, so every instance of one class shares one list; insertion order fixes
     * the order of keys in toJson.
     */
    private val records = LinkedHashMap<String, ComponentRecord>()

    /**
     * Nothing is recorded until this runs; a second call adds another callback set, so each
     * destruction would then be posted twice.
     */
    fun register(context: Application) {
        context.registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    private fun postActivityRecord(activity: Activity) {
        /**
         * 在主线程记录
         */
        MAIN_HANDLER.post(object : Runnable {
            // Held weakly so the queued task does not keep the destroyed activity reachable; if it
            // is collected first, nothing is recorded.
            val activityRef = WeakReference(activity)

            override fun run() {
                activityRef.get()?.let {
                    recordActivity(it)
                }
            }
        })
    }

    /**
     * The hash is written into the activity through setTitleColor and again straight into
     * mTitleColor. A failure is only logged and the entry is still added, coded in hex, e.g. hash
     * 255 gives ff.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    private fun recordActivity(activity: Activity) {
        val key = activity.javaClass.name
        val hash = activity.hashCode()
        try {
            // set via setTitleColor()
            activity.titleColor = hash

            // manual reflect and set
            val titleColorField = Activity::class.java.getDeclaredField("mTitleColor")
            titleColorField.isAccessible = true
            titleColorField.set(activity, hash)
        } catch (t: Exception) {
            Logger2.error(
                "MonitorActivityRecord",
                "failed to record hash:\n ${t.message}\n ${t.stackTraceToString()}"
            )
        }
        synchronized(records) {
            if (!records.containsKey(key)) {
                records[key] = ComponentRecord()
            }
            // Pruning touches only this class's list, so another class's old entries stay until
            // that class records again.
            records[key]!!.addEntry(hash.toString(16), System.currentTimeMillis())
        }
    }

    private fun postFragmentRecord(fragment: Fragment) {
        /**
         * 在主线程记录
         */
        MAIN_HANDLER.post(object : Runnable {
            val fragmentRef = WeakReference(fragment)

            override fun run() {
                fragmentRef.get()?.let {
                    recordFragment(it)
                }
            }
        })
    }

    private fun recordFragment(fragment: Fragment) {
        val key = fragment.javaClass.name

        // get fragment `mWho`
        val who: String
        // mWho is read by reflection; on failure the error is logged and the fragment is not
        // recorded at all, unlike activities.
        try {
            val whoField = Fragment::class.java.getDeclaredField("mWho")
            whoField.isAccessible = true
            who = whoField.get(fragment) as String
        } catch (t: Exception) {
            Logger2.error(
                "MonitorActivityRecord",
                "failed to get fragment who:\n ${t.message}\n ${t.stackTraceToString()}"
            )
            return
        }
        synchronized(records) {
            if (!records.containsKey(key)) {
                records[key] = ComponentRecord()
            }
            records[key]!!.addEntry(who, System.currentTimeMillis())
        }
    }

    /**
     * 导出成json字符串
     */
    fun toJson(): String {
        // Returns an empty string when no class has been recorded yet.
        if (records.isEmpty()) return ""
        val json = JsonObject()
        synchronized(records) {
            for ((activityName, record) in records) {
                if (record.entries.isEmpty()) continue
                for (entry in record.entries) {
                    // Gives keys such as com.a.MainActivity@ff; a repeated code for one class
                    // replaces the earlier property, keeping the later timestamp.
                    json.addProperty("$activityName@${entry.code}", entry.timestamp)
                }
            }
        }
        return json.toString()
    }

    private class ComponentRecord {

        val entries = LinkedList<RecordEntry>()

        fun addEntry(code: String, timestamp: Long) {
            entries.add(RecordEntry(code, timestamp))
            pruneExpired()
        }

        /**
         * Entries are appended in time order, so pruning drops from the head and stops at the
         * first live entry; with the one-hour TTL, an entry stamped 0 is dropped once now reaches
         * 3,600,000.
         */
        fun pruneExpired() {
            val now = System.currentTimeMillis()
            var ref: RecordEntry?
            while ((entries.peekFirst().also { ref = it }) != null) {
                ref?.let {
                    if (it.timestamp + RECORD_TTL_MS <= now) {
                        entries.pollFirst()
                    } else {
                        return
                    }
                }
            }
        }
    }

    private class RecordEntry(val code: String, val timestamp: Long)

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Registered recursively, so fragments nested in other fragments are reported too;
            // each FragmentActivity gets its own callbacks instance.
            if (activity is FragmentActivity) {
                activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(FragmentCallbacks(), true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // no-op
        }

        override fun onActivityResumed(activity: Activity) {
            // no-op
        }

        override fun onActivityPaused(activity: Activity) {
            // no-op
        }

        override fun onActivityStopped(activity: Activity) {
            // no-op
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no-op
        }

        override fun onActivityDestroyed(activity: Activity) {
            postActivityRecord(activity)
        }


        class FragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentDestroyed(fm, f)
                postFragmentRecord(f)
            }
        }
    }
}
