/*
 * Keeps one shared, replaceable BowlData and finds the first page entry whose page code matches;
 * lookup returns null while no data is set or nothing matches.
 */
package app.api2

import com.kuaishou.link.model.BowlData
import com.kuaishou.link.model.PageData

object LinkDataCenter {

    const val TAG = "LinkDataCenter-"

    @JvmField
    var currentBowlData: BowlData? = null

    fun findPageData(page: String): PageData? {
        currentBowlData?.pageDatas?.forEach {
            if (it?.pageBaseInfo?.pageCode == page) {
                return it
            }
        }
        return null
    }

    fun setCurrentBowlData(currentBowlData: BowlData?) {
        LinkDataCenter.currentBowlData = currentBowlData
    }
}
