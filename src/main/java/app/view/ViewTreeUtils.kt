/*
 * View tree helpers that measure the deepest ViewGroup nesting and trim instance ids to their last
 * 20 characters.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import mathutil.MathUtils2

object ViewTreeUtils {


    /**
     * 简单获取视图树最大深度
     */
    fun maxDepth(view: View?, count: Array<Int>): Int {
        try {
            // count[0] goes up once per visited view, nulls included, so afterwards it holds the
            // number of nodes visited.
            count[0] = count[0] + 1
            when (view) {
                null -> return 0
                !is ViewGroup -> return 0
                else -> {
                    // Depth counts edges: a ViewGroup whose children are all leaves gives 1, while
                    // a leaf or an empty group gives 0. Any exception returns 0.
                    return if (view.childCount == 0) {
                        0
                    } else {
                        var maxDepth = 0
                        for (i in 0 until view.childCount) {
                            val child = view.getChildAt(i)
                            maxDepth = MathUtils2.max(this.maxDepth(child, count) + 1, maxDepth)
                        }
                        maxDepth

                    }
                }
            }
        } catch (e: Exception) {
            return 0
        }

    }

    /**
     * 尝试缩短id，只保留末尾部分
     */
    fun shortenId(instanceId: String): String {
        if (instanceId.length > 20) {
            return instanceId.subSequence(instanceId.length - 20, instanceId.length).toString();
        }

        return instanceId
    }
}
