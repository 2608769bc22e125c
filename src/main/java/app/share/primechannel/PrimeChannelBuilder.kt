/*
 * Picks the first prime-bundle row of a share panel that holds a usable prime channel and
 * describes it as a PrimeChannelInfo. In each row it takes the first element that is flagged prime
 * and whose target platform is available. It then walks the rest of the row to choose the second
 * element, collect the kept elements in order and find or create the more-channels button. Rows
 * without such a prime element are passed over. The first row that has one decides the result,
 * which is either a PrimeChannelInfo or null when too few elements are kept.
 */
package app.share.primechannel

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.model.ShareInitResponse
import com.kwai.sharelib.model.ShareInitResponse.SharePanelElement
import com.velbeno.utility.TextUtils
import util.CollectionUtils2
import share3.ShareActionUrl
import share3.ShareServiceRegistry

object PrimeChannelBuilder {
    @JvmField
    val SKIPPED_URL_KEYWORDS = arrayOf("more", "jsEvent")
    const val MORE_CHANNELS_ID = "MORE_CHANNELS"
    /**
     * Smallest size of the adjusted list, prime element included, for which a result is built.
     */
    const val MIN_CHANNEL_COUNT = 4

    fun buildPrimeChannelInfo(response: ShareInitResponse, serviceContainer: ShareServiceRegistry<*>): PrimeChannelInfo? {
        val proxyResult = PatchProxy.applyTwoRefs(response, serviceContainer, this, PrimeChannelBuilder::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as PrimeChannelInfo?
        }
        // posY is the row's index in mBundlePrime.
        response.mSharePanel?.mBundlePrime?.forEachIndexed { posY, bundle ->
            if (CollectionUtils2.isEmpty(bundle.mArea)) return@forEachIndexed
            with(bundle.mArea) {
                var primeIndex = -1
                for (i in this.indices) {
                    val id = this[i]
                    val shareActionUrl = ShareActionUrl(id.mActionUrl).getShareAnyTarget() ?: ""
                    // Only the first element that is both flagged prime and available is chosen;
                    // any later prime elements are handled as ordinary ones in the second pass.
                    val supported = id.mPrime && serviceContainer.isPlatformAvailable(shareActionUrl)
                    if (supported) {
                        primeIndex = i
                        break
                    }
                }
                if (primeIndex < 0) return@with
                val secondRawElements = ArrayList<SharePanelElement>()
                val adjustedList = ArrayList<SharePanelElement>()
                // A new list of the same element objects in the row's order, so the flag change on
                // the more element below shows through it too.
                val originalList = ArrayList(this)
                // The prime element always leads the adjusted list
                adjustedList.add(bundle.mArea[primeIndex])

                var secondElement: SharePanelElement? = null
                var moreElement: SharePanelElement? = null
                for (i in this.indices) {
                    if (i == primeIndex) {
                        continue
                    }
                    val element = this[i]
                    val platform = ShareActionUrl(element.mActionUrl).getShareAnyTarget() ?: ""
                    when {
                        // The more element is kept out of the adjusted list; if a row has several,
                        // the last one wins.
                        TextUtils.h(MORE_CHANNELS_ID, element.mId) -> {
                            moreElement = element
                            moreElement.mAutoHidePanelWhenClicked = false
                        }
                        // Keyword elements before the second element wait until the next available one
                        secondElement == null && platform in SKIPPED_URL_KEYWORDS -> secondRawElements.add(element)
                        // Elements that are neither available, placeholders nor held back are
                        // dropped. Held-back keyword elements are also dropped if no available
                        // element follows them. For example, for a row [X prime, J with jsEvent,
                        // W, Q] with W and Q available, the adjusted list becomes [X, W, J, Q] and
                        // W is the second element.
                        serviceContainer.isPlatformAvailable(platform) || element.mElementType == "placeholder" -> {
                            if (secondElement == null) secondElement = element
                            adjustedList.add(element)
                            if (secondRawElements.isNotEmpty()) {
                                adjustedList.addAll(secondRawElements)
                                secondRawElements.clear()
                            }
                        }
                    }
                }
                // The button made here is used only as the result's more element; it is added
                // neither to the row nor to the adjusted list.
                if (moreElement == null) moreElement = SharePanelElement().also {
                    it.mId = MORE_CHANNELS_ID
                    it.mElementType = "button"
                    it.mCamelName = "moreChannels"
                    it.mActionUrl = "kwaishare://moreChannels"
                }
                // This returns from buildPrimeChannelInfo itself, so later rows are not tried.
                // With the example above, size 4 meets the minimum, while [X, W, J] alone would
                // give null.
                return if (adjustedList.size >= MIN_CHANNEL_COUNT && secondElement != null) {
                    val rawPrimeElement = bundle.mArea[primeIndex]
                    PrimeChannelInfo(posY, primeIndex, rawPrimeElement, secondElement, moreElement, adjustedList, originalList)
                } else null
            }
        }
        // Reached when mBundlePrime is null or empty, or no row has an available prime element.
        return null
    }
}
