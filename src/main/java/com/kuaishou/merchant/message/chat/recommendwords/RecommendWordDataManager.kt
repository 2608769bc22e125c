/*
 * Fetches recommended words for a chat message as a Single. The query goes to the MessageApi taken
 * from ProviderRegistry, and each response passes through ResponseConsumer. The CMWordModel is
 * then unwrapped from mData, and only the first item is kept.
 */
package com.kuaishou.merchant.message.chat.recommendwords

import merchant.message.api.MessageApi
import com.kuaishou.merchant.message.chat.recommendwords.panel.model.CMWordModel
import com.kuaishou.merchant.message.network.response.CommonResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.retrofit.consumer.ResponseConsumer
import io.reactivex.Single
import app.registry.ProviderRegistry

class RecommendWordDataManager {
    fun getCMWords(
        userId: String,
        queryContext: String,
        msgId: String,
        sessionId: String?
    ): Single<CMWordModel> {
        val proxyResult = PatchProxy.applyFourRefs(
            userId,
            queryContext,
            msgId,
            sessionId,
            this,
            RecommendWordDataManager::class.java,
            "1"
        )
        // Any value from PatchProxy other than the PatchProxyResult class sentinel replaces the
        // request.
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Single<CMWordModel>
        }
        val mapFunc: (CommonResponse<CMWordModel>) -> CMWordModel = { data -> data.mData }
        return (ProviderRegistry.getProvider(1785634953) as MessageApi).getRecommendWords(
            userId,
            queryContext,
            msgId,
            sessionId
        )
            .map(ResponseConsumer())
            .map(mapFunc)
            .firstOrError()
    }
}
