/*
 * Binds each message-setting group to a switch row and, for a grouped config that is switched on,
 * nests a child list of its config items. Toggling a switch first snapshots every group into the
 * view model's cachedItems. It then updates the group and its children and uploads all groups. If
 * the upload fails, it shows a toast chosen by network state and refills messageItems from that
 * snapshot. The last row hides its divider and inflates a tip stub.
 */
package com.kuaishou.biz_profile.setting.messagesetting.view

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.ids.LayoutIds
import app.resource.ids.ViewIds
import com.kuaishou.biz_profile.setting.messagesetting.vm.MessageSettingVm
import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter
import com.kwai.library.widget.popup.toast.ToastUtils
import api.config.NetworkUtils2
import merchant.message.ConfigItem
import merchant.message.GroupConfig
import profile.binding.SwitchSectionBaseBinding

class MessageSettingAdapter(
    messageSettingVm: MessageSettingVm
) : BaseVMRecyclerAdapter<GroupConfig, SwitchSectionBaseBinding>(messageSettingVm.messageItems) {

    private val mViewModel = messageSettingVm


    override fun getItemLayoutId(i: Int): Int = LayoutIds.item_message_setting

    override fun bindItem(dataBinding: SwitchSectionBaseBinding, messageItemVm: GroupConfig) {
        dataBinding.switchModel = messageItemVm
        // A grouped config shows its group name; otherwise the row shows its first child's name,
        // or the group name when there are no children.
        dataBinding.switchLabel.text = if (messageItemVm.groupConfig.value == true) {messageItemVm.groupName.value
        } else  {
            val childConfigs = messageItemVm.configItems
            if (childConfigs.isEmpty()) {
                messageItemVm.groupName.value
            } else {
                childConfigs[0].configName.value
            }
        }
        // Both on and groupConfig must hold values here, as the !! throws on null.
        dataBinding.switchButton.setSwitch(messageItemVm.on.value!!)
        // The child list and divider appear only when the switch is on and the group is grouped;
        // in every other case the divider is hidden.
        if (dataBinding.switchButton.switch) {
            if (messageItemVm.groupConfig.value!!) {
                setupConfigList(dataBinding, messageItemVm)
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.divider.visibility = View.VISIBLE
            } else {
                dataBinding.divider.visibility = View.GONE
            }
        } else {
            dataBinding.divider.visibility = View.GONE
        }

        // indexOf returns the first equal item, so with three groups only an item found at index
        // 2, which equals lastIndex, gets the tip.
        if (mViewModel.messageItems.indexOf(messageItemVm) == mViewModel.messageItems.lastIndex) {
            dataBinding.divider.visibility = View.GONE
            val ctx = dataBinding.root.context
            showTip(dataBinding, ctx)
        }

        // The listener is set again on each bind, so it acts on the item currently bound to this
        // row.
        dataBinding.switchButton.setOnSwitchChangeListener { _, isOn ->
            // Snapshot the current items so they can be restored if the update fails
            mViewModel.cachedItems.clear()
            mViewModel.messageItems.forEach {
                mViewModel.cachedItems.add(it.clone())
            }
            dataBinding.recyclerView.visibility = if (isOn) {
                View.VISIBLE
            } else {
                View.GONE
            }
            messageItemVm.on.value = isOn
            if (isOn) {
                // Turning a group on switches on only its first child, while turning it off clears
                // every child.
                messageItemVm.configItems.firstOrNull()?.on?.value = isOn
                if (messageItemVm.groupConfig.value!!) {
                    setupConfigList(dataBinding, messageItemVm)
                    dataBinding.divider.visibility = View.VISIBLE
                }
            } else {
                messageItemVm.configItems.forEach {
                    it.on.value = false
                }
                dataBinding.divider.visibility = View.GONE
            }
            // The whole list is uploaded, not only the changed group, and success needs no further
            // work.
            ConfigItem.uploadConfigs(mViewModel.messageItems)
                .subscribe({ }, {
                    if (!NetworkUtils2.isNetworkConnected()) {
                        ToastUtils.show("手机网络异常，请检查网络连接")
                    } else {
                        ToastUtils.show("服务开小差，请稍后再试")
                    }
                    // Roll back to the snapshot taken before the change
                    mViewModel.messageItems.clear()
                    mViewModel.messageItems.addAll(mViewModel.cachedItems)
                })
        }
    }

    fun showTip(binding: SwitchSectionBaseBinding, ctx: Context) {
        val viewStub = binding.emptyStub.viewStub
        viewStub?.inflate()
        val txt = binding.root.findViewById<TextView>(ViewIds.tip_text)!!
        val text = "温馨提示：\n" +
                "开启通知功能后，若无法收到通知推送，请尝试打开手机系统设置中的示例应用通知开关。"
        txt.text = SpannableString(text)
    }

    /**
     * Shows the group's configItems in a vertical list backed by a MessageConfigAdapter that
     * shares this view model.
     */
    fun setupConfigList(binding: SwitchSectionBaseBinding, messageItemVm: GroupConfig) {
        // A binding keeps its existing child adapter while it shows the same group.
        if (binding.recyclerView.adapter != null && binding.recyclerView.tag === messageItemVm) return
        val configList = messageItemVm.configItems
        val childAdapter = MessageConfigAdapter(
            configList,
            mViewModel
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context,
            LinearLayoutManager.VERTICAL,
            false)
        binding.recyclerView.adapter = childAdapter
        // The tag is compared by identity, so a rebind with an equal but separate group object
        // still builds a new adapter.
        binding.recyclerView.tag = messageItemVm
    }
}
