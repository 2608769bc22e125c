/*
 * Shows each configuration item as a tappable row and leaves only the tapped item switched on.
 * Binding a row attaches an observer to the item's on value. The observer sets or clears the check
 * icon and plays a sound chosen by the item's type. rowObservers remembers each observer so that a
 * rebound row or a detached adapter can drop it. A tap snapshots the view model's messageItems
 * into cachedItems, changes the on values and uploads them. If the upload fails, a toast is shown
 * and messageItems is restored from the snapshot.
 */
package com.kuaishou.biz_profile.setting.messagesetting.view

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.biz_profile.setting.messagesetting.vm.MessageSettingVm
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter
import com.kuaishou.merchant.core.push.notification.SoundPlayerManager
import com.kwai.library.widget.popup.toast.ToastUtils
import merchant.message.ConfigItem
import profile.binding.LabelItemBaseBinding
import io.reactivex.functions.Consumer
import api.config.NetworkUtils2
import resources.DrawableIds
import app.resource.ids.LayoutIds
import app.resource2.ResourceUtils

class MessageConfigAdapter(private val observableArrayList: ObservableArrayList<ConfigItem>, private val messageSettingVm: MessageSettingVm) : BaseVMRecyclerAdapter<ConfigItem, LabelItemBaseBinding>(observableArrayList) {

    /**
     * 首次收到选中回调时不播放提示音
     */
    private var initialized: Boolean = true

    /**
     * Each row's observer of its item's on, removed when the row is bound to an item again
     */
    private val rowObservers = HashMap<LabelItemBaseBinding, Observer<Boolean>>()

    override fun getItemLayoutId(position: Int) = LayoutIds.item_message_config

    override fun bindItem(dataBinding: LabelItemBaseBinding, messageConfigItemVm: ConfigItem) {
        // A recycled row stops following the item it showed before.
        rowObservers.remove(dataBinding)?.let { dataBinding.labelModel?.on?.removeObserver(it) }
        dataBinding.labelModel = messageConfigItemVm
        dataBinding.labelTextView.text = messageConfigItemVm.configName.value

        // The activity is the lifecycle owner, so an observer that is never removed lasts until
        // that activity is destroyed. Storing it under its row lets the next bind or a detach
        // remove it.
        messageConfigItemVm.on.observe(dataBinding.root.rootView.context as MessageSettingActivity, Observer<Boolean> { checked ->
            if (checked) {
                dataBinding.iconView.setImageResource(DrawableIds.ic_selected)
                playNotificationSound(messageConfigItemVm.configType.value)
            } else {
                dataBinding.iconView.setImageDrawable(null)
            }
        }.also { rowObservers[dataBinding] = it })

        // indexOf compares by equality, so this row gets the last-item background when the first
        // item equal to it sits at the final index.
        if (observableArrayList.indexOf(messageConfigItemVm) == observableArrayList.size - 1) {
            dataBinding.labelContainer.background = ResourceUtils.getDrawable(DrawableIds.bg_last_item)
        }

        setOnItemClickListener { selectedItem: ConfigItem, _ ->
            messageSettingVm.cachedItems.clear()
            messageSettingVm.messageItems.forEach { s -> messageSettingVm.cachedItems.add(s.clone()) }
            selectedItem.on.value = true
            observableArrayList.forEach { item ->
                if (item != selectedItem) {
                    item.on.value = false
                }
            }

            ConfigItem.uploadConfigs(messageSettingVm.messageItems)
                    .subscribe(Consumer { },
                            Consumer {

                                val toast: String = if (!NetworkUtils2.isNetworkConnected()) {
                                    "手机网络异常，请检查网络连接"
                                } else {
                                    "服务开小差，请稍后再试"
                                }

                                ToastUtils.show(toast)

                                // Clearing and re-adding makes the activity's list callback see an
                                // insertion. That callback installs a fresh adapter over the
                                // restored groups.
                                messageSettingVm.messageItems.clear()
                                messageSettingVm.messageItems.addAll(messageSettingVm.cachedItems)
                            })
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // A list that gets another adapter leaves none of this one's observers on the items.
        rowObservers.forEach { (row, observer) -> row.labelModel?.on?.removeObserver(observer) }
        rowObservers.clear()
    }

    private fun playNotificationSound(type: String?) {
        if (initialized) {
            initialized = false
            return
        }

        // Picks a sound name from the item's type and passes it unchanged to SoundPlayerManager.
        val sound = when (type) {
            "100301",
            "100303",
            "100305",
            "100310" -> "100"
            "100302" -> "3"
            "100304" -> "newsession.m4a"
            "100306" -> "unread.m4a"
            "100311" -> "2"
            else -> ""
        }

        SoundPlayerManager.getInstance().play(sound)
    }
}
