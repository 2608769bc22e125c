package com.kuaishou.biz_profile.feedback

import com.kuaishou.merchant.core.reddot.RedDotEventEntity
import com.kuaishou.merchant.core.reddot.RedDotEventType
import com.kuaishou.merchant.core.reddot.RedDotManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.account.BindablePlugin
import plugin.IProfilePlugin
import reddot.RedDotProvider
import app.service2.ServiceRegistry

class FeedbackRedDotImpl : BindablePlugin {
    override fun bind() {
        RedDotManager.getInstance().registerProvider(FeedBackRedDotProvider())
        releaseResources()
    }

    override fun releaseResources() {
        RedDotManager.getInstance().refresh(RedDotEventType.RED_DOT_MINE)
    }

    override fun isEnabled(): Boolean {
        return true
    }

    class FeedBackRedDotProvider : RedDotProvider<RedDotEventEntity> {
        override fun getType(): RedDotEventType {
            return RedDotEventType.RED_DOT_MINE
        }

        override fun startCheckRedDotStatus(): Observable<RedDotEventEntity> {
            // The plugin is looked up by its registered id
            return (ServiceRegistry.get(817290680) as IProfilePlugin).badgeCount.map {
                RedDotEventEntity()
                    .apply { feedBackUnReadCount = it }
            }.subscribeOn(Schedulers.io())
        }
    }
}
