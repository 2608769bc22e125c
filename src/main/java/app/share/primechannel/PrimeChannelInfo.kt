/*
 * Holds the chosen prime row of a share panel: its index, the prime and second elements, the more
 * button and both element lists. bindOps later links share operations to the prime and second
 * elements. Equality, hashing and the text form use only the constructor values, not the bound
 * operations. Each method first lets PatchProxy supply its result.
 */
package app.share.primechannel

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareInitResponse.SharePanelElement
import com.velbeno.utility.TextUtils
import share3.ShareOperation

class PrimeChannelInfo(
        val posY: Int,
        val primeIndex: Int,
        val primeElement: SharePanelElement,
        val secondElement: SharePanelElement,
        val moreElement: SharePanelElement?,
        val adjustedList: ArrayList<SharePanelElement>,
        val originalList: ArrayList<SharePanelElement>
) {
    /**
     * Set only by a successful bindOps; both stay null until then.
     */
    var primeOp: ShareOperation? = null
    var secondOp: ShareOperation? = null

    fun bindOps(opList: List<ShareOperation>): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(opList, this, PrimeChannelInfo::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // The prime operation is found by the prime flag rather than by primeElement, so the first
        // flagged operation in opList is used.
        val rawPrimeOp = opList.find { it.sharePanelElement.mPrime }
        val rawSecondOp = opList.find { TextUtils.h(it.sharePanelElement.mId, secondElement.mId) }
        // Both fields are set together or not at all; on false, values from an earlier call are
        // left as they were.
        if (rawPrimeOp != null && rawSecondOp != null) {
            primeOp = rawPrimeOp
            secondOp = rawSecondOp
            return true
        }
        return false
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, PrimeChannelInfo::class.java, "5")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return "PrimeChannelInfo(posY=$posY, primeIndex=$primeIndex, primeElement=$primeElement, secondElement=$secondElement, moreElement=$moreElement, adjustedList=$adjustedList, originalList=$originalList)"
    }

    override fun equals(o: Any?): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(o, this, PrimeChannelInfo::class.java, "7")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // The lists are compared element by element using each element's own equals.
        return this === o || o is PrimeChannelInfo && posY == o.posY && primeIndex == o.primeIndex && primeElement == o.primeElement && secondElement == o.secondElement && moreElement == o.moreElement && adjustedList == o.adjustedList && originalList == o.originalList
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, PrimeChannelInfo::class.java, "6")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // Fields are combined with the factor 31 in constructor order, and a null moreElement
        // counts as 0. Because these are the same fields equals compares, equal objects get equal
        // hashes.
        var result = posY
        result = 31 * result + primeIndex
        result = 31 * result + primeElement.hashCode()
        result = 31 * result + secondElement.hashCode()
        result = 31 * result + (moreElement?.hashCode() ?: 0)
        result = 31 * result + adjustedList.hashCode()
        result = 31 * result + originalList.hashCode()
        return result
    }
}
