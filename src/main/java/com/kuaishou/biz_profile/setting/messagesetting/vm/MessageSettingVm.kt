/*
 * Holds the groups the adapter shows, plus a snapshot list used for rollback. requestMessageConfig
 * empties the list, fetches the config, fills the list from the response body and logs any error.
 */
package com.kuaishou.biz_profile.setting.messagesetting.vm

import androidx.databinding.ObservableArrayList
import app.log3.ShopErrorLog
import api.config.NetworkUtils2
import merchant.message.GroupConfig
import viewmodel.BaseViewModel
import service.MessageApiService

class MessageSettingVm: BaseViewModel() {
    val messageItems = ObservableArrayList<GroupConfig>()
    val cachedItems = ArrayList<GroupConfig>()

    fun requestMessageConfig() {
        messageItems.clear()
        NetworkUtils2.create(MessageApiService::class.java).getMessageConfig().subscribe({
            messageItems.addAll(GroupConfig.fromGroupDetails(it.body()!!.data))
        }, {
            ShopErrorLog.logMessage("MessageSettingVm", "requestMessageConfig ${it.message}")
        })
    }

}
