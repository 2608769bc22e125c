/*
 * Fetches the order red-dot data from the merchant API and republishes it. startCheckRedDotStatus
 * passes on each response's data only when result is 1 and data is non-null. clampAndPublish then
 * floors the count at zero and posts the entity through RedDotDataHolder before emitting it
 * downstream.
 */
package com.kuaishou.biz_misc

import api.config.NetworkUtils2
import app.registry.ProviderRegistry
import com.kuaishou.biz_misc.newcontainer.NewRedDotEntity
import com.kuaishou.merchant.core.reddot.RedDotEventType
import io.reactivex.Observable
import bririrel.RedDotApiService
import bririrel.RedDotDataHolder
import reddot.RedDotProducer

class OrderRedDotProducer : RedDotProducer<NewRedDotEntity> {

    override fun getEventType(): RedDotEventType {
        return RedDotEventType.RED_DOT_ORDER
    }

    override fun startCheckRedDotStatus(): Observable<NewRedDotEntity> {
        return NetworkUtils2.getMerchantApiService(RedDotApiService::class.java)
            .getOrderRedDot()
            .map { response ->
                if (response.result == 1 && response.data != null) {
                    response.data
                } else {
                    // Throwing inside map ends the Observable with onError, so nothing is posted
                    // for a failed or empty response.
                    throw Exception(response.message + "requestRouter result:" + response.result)
                }
            }
            .map {
                clampAndPublish(it)
            }
    }

    companion object {
        private fun clampAndPublish(newRedDotEntity: NewRedDotEntity): NewRedDotEntity {
            // Negative counts become 0, e.g. -3 → 0, while 5 stays 5.
            newRedDotEntity.redDot = newRedDotEntity.redDot.coerceAtLeast(0)
            (ProviderRegistry.getProvider(326835744) as RedDotDataHolder).getRedDotData()
                .postValue(newRedDotEntity)
            return newRedDotEntity
        }
    }
}
