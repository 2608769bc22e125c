/*
 * Persists per-key show counters in a private SharedPreferences file. The file name is the
 * user-scoped prefix from PreferenceFactory plus a fixed suffix, so each scope keeps its own
 * counts. Reads default to 1, and writes go through apply, which updates memory at once and disk
 * asynchronously.
 */
package app

import android.content.Context
import com.kuaishou.merchant.core.App
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import preference.PreferenceFactory

/**
 * 气泡执行次数存取
 */
object BubbleTimesStore {

    /**
     * 获取执行次数
     */
    @JvmStatic
    fun getBubbleTimes(key: String): Int {
        // A hook result is cast through Number, so any numeric type the hook returns is accepted.
        val proxyResult = PatchProxy.applyOneRefs(key, null, BubbleTimesStore::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        val sharedPreferences = App.getInstance().application
            ?.getSharedPreferences(PreferenceFactory.scopedName("user") + "ContainerBubbleTimes", Context.MODE_PRIVATE)
        // A null application and a missing key both yield 1, the starting value shouldLimitShow
        // counts from.
        return sharedPreferences?.getInt(key, 1) ?: 1
    }

    /**
     * 保存执行次数
     */
    @JvmStatic
    fun setBubbleTimes(key: String, executedTimes: Int) {
        if (PatchProxy.isSupport(BubbleTimesStore::class.java) &&
            PatchProxy.applyVoidTwoRefs(key, executedTimes, null, BubbleTimesStore::class.java, "1")
        ) {
            return
        }
        val sharedPreferences = App.getInstance().application
            ?.getSharedPreferences(PreferenceFactory.scopedName("user") + "ContainerBubbleTimes", Context.MODE_PRIVATE)
        // With no application the write is skipped, so the stored count keeps its previous value.
        sharedPreferences?.let {
            val editor = it.edit()
            editor.putInt(key, executedTimes)
            editor.apply()
        }
    }

}
