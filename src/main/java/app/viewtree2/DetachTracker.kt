/*
 * Records views that detach while a token is current, but only when the view root under that token
 * matches a registered matcher, and keeps them in groups per token. onDetach reads the token, runs
 * the matchers once for each new token, and adds the view to that token's DetachRecordGroup.
 * dumpTo copies the groups under a lock and writes the current token's group to one builder and
 * the rest to the other. dumpRecord walks each leaked view's tree with dumpViewTree and also
 * prints any records not found in a tree. Matchers should be added before a token's first detach,
 * because the match result is kept until the token changes.
 */
package app.viewtree2

import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import app.matcher.ObjectMatcher
import app.perf.monitor.Logger2
import app.timeformat.TimeFormatter
import app.viewmonitor.DetachRecordGroup
import app.viewmonitor.ViewDetachRecord

/**
 * name用于日志分组，譬如act/dialog/tip，最多缓存3个token的记录
 * onDetach: 打印调用信息，并备份调用需要的信息
 * matchesAny:外部判断是否符合本类的匹配
 * dumpTo: 输出视图信息
 */
abstract class DetachTracker(val name: String) {

    /**
     * 当前token，返回noToken时不记录
     */
    abstract fun getCurrentToken(): Long

    /**
     * lastToken and lastHit cache the match result: matchers run only when the token changes, so
     * the first detach under a token fixes whether that token records.
     */
    var lastToken: Long = noToken
        private set
    var lastHit: Boolean = false
        private set

    /**
     * Keyed by token. Holding three groups, a fourth token evicts the least recently used group.
     * The shown code reaches it only inside synchronized blocks.
     */
    private val detachRecords = LruCache<Any, DetachRecordGroup>(3)

    val matchers = ArrayList<ObjectMatcher>()

    /**
     * hitStringBuilder 写入命中当前token的记录
     * otherStringBuilder 写入其余记录
     */
    fun dumpTo(hitStringBuilder: StringBuilder, otherStringBuilder: StringBuilder) {
        // snapshot returns a copy, so the dump runs outside the lock, and removing entries from
        // records leaves the cache untouched.
        val records = synchronized(detachRecords) {
            detachRecords.snapshot() as MutableMap<Long, DetachRecordGroup>
        }

        Logger2.d(TAG, "$name dump size=${records.size}")
        // A hit removes the current token's group from the copy, so the loop below prints only the
        // other groups. With groups 5 and 7 and current token 7, 7 goes to hitStringBuilder and 5
        // is printed under "other".
        val hit = dumpHitInfo(hitStringBuilder, records)
        if (records.isNotEmpty()) {
            if (hit) {
                otherStringBuilder.append("$name other:\n")
            } else {
                otherStringBuilder.append("$name all:\n")
            }
            for (t in records.keys) {
                val r = records[t] ?: continue
                dumpRecord(otherStringBuilder, r)
            }
        }
    }

    fun dumpRecord(builder: StringBuilder, r: DetachRecordGroup) {
        builder.appendLine("token:${r.token}-time=${TimeFormatter.formatTime(r.timestamp)}")
        val views = r.leakedViews
        // An empty leakedViews means there is no tree to walk, so each record is printed flat with
        // a tab indent.
        if (views.isEmpty()) {
            Logger2.d(TAG, "dumpDetachInfo hit removed View has bean recycle!")
            r.records.forEach {
                builder.append(it.dump("\t", true))
            }
        } else {
            views.forEach {
                dumpViewTree(true, "", builder, it, r.records)
            }
            if (r.records.isNotEmpty()) {
                Logger2.d(TAG, "dump recycled views info")
                r.records.forEach {
                    builder.append(it.dump("\t", true))
                }
            }
        }
    }

    fun dumpHitInfo(
        builder: StringBuilder,
        records: MutableMap<Long, DetachRecordGroup>
    ): Boolean {
        val currentToken = getCurrentToken()
        Logger2.d(TAG, "$name ,dumpHitInfo token=$currentToken")
        // With noToken, no hit section is written and false is returned.
        return if (currentToken == noToken) false else dumpIfHitToken(
            currentToken, builder, records
        )
    }

    fun dumpIfHitToken(
        token: Long,
        builder: StringBuilder,
        records: MutableMap<Long, DetachRecordGroup>
    ): Boolean {
        return if (records.containsKey(token)) {
            Logger2.d(TAG, "$name ,dumpIfHitToken token=$token has data!")
            builder.appendLine("$name hit:")
            records[token]?.let { dumpRecord(builder, it) }
            records.remove(token)
            true
        } else {
            Logger2.d(TAG, "$name ,dumpIfHitToken token=$token no data!")
            false
        }
    }

    fun dumpViewTree(
        isRoot: Boolean,
        levelPre: String,
        builder: StringBuilder,
        v: View?,
        records: ArrayList<ViewDetachRecord>
    ) {
        if (v == null) {
            builder.appendLine("${levelPre} null")
            return
        }
        // The root is marked with "-", and each child level adds one more tab to the indent.
        builder.appendLine("${levelPre}${if (isRoot) "-" else ""} $v ")
        val matched = records.find { it.viewRef.get() == v }
        matched?.let {
            builder.appendLine("${it.dump(levelPre, false)} ")
        }

        if (matched != null) {
            records.remove(matched)
        }
        if (v !is ViewGroup) {
            return
        }
        val childCount = v.childCount
        if (childCount <= 0) {
            return
        }
        val childPre = "${levelPre}\t"
        for (i in 0 until childCount) {
            val child = v.getChildAt(i)
            dumpViewTree(false, childPre, builder, child, records)
        }
    }

    fun matchesAny(decorView: Any?) = matchers.any { it.matches(decorView) }

    /**
     * Returns true only when the detach was recorded, which needs a current token and a matching
     * view root for that token.
     */
    fun onDetach(v: View, viewRoot: Any, delay: Int): Boolean {
        val currentToken = getCurrentToken()
        if (currentToken == noToken) {
            Logger2.d(TAG, "$name onDetach token=$currentToken")
            return false
        }
        if (lastToken != currentToken) {
            lastHit = matchesAny(viewRoot)
            Logger2.d(TAG, "$name onDetach new token=$currentToken hit=$lastHit")
            lastToken = currentToken
        }
        if (!lastHit) return false
        val now = System.currentTimeMillis()
        // A group is created lazily, stamped with the time of the token's first recorded detach.
        synchronized(detachRecords) {
            var r = detachRecords[currentToken]
            if (r == null) {
                r = DetachRecordGroup(currentToken, now)
                detachRecords.put(currentToken, r)
            }
            r.onViewDetached(v, delay)
        }
        return true
    }

    companion object {
        const val noToken = -1L
        private const val TAG = "ViewTreeNPEMonitor"
    }
}
