/*
 * Holds one group of notification switches as LiveData: a name, the server's groupConfig flag, its
 * ConfigItem list and a derived on flag. fromGroupDetails builds groups from server details; each
 * one goes through ConfigItem.fromConfigDetails, which also writes preferences. clone deep-copies
 * a group and its items, so the copy can be edited without touching the original.
 */
package merchant.message

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import com.kuaishou.merchant.core.model.MessageGroupConfig

import viewmodel.BaseViewModel

class GroupConfig : BaseViewModel(), Cloneable {
    var groupName: MutableLiveData<String> = MutableLiveData("")
    val groupConfig: MutableLiveData<Boolean> = MutableLiveData(false)
    var configItems: ObservableArrayList<ConfigItem> = ObservableArrayList()
    val on: MutableLiveData<Boolean> = MutableLiveData(false)

    companion object {
        fun fromGroupDetails(list: List<MessageGroupConfig.GroupDetail>): ObservableArrayList<GroupConfig> {
            val groupConfigs: ObservableArrayList<GroupConfig> = ObservableArrayList<GroupConfig>()
            for (item: MessageGroupConfig.GroupDetail in list) {
                val groupConfig: GroupConfig = GroupConfig()
                groupConfig.groupName.value = item.groupName
                groupConfig.groupConfig.value = item.groupConfig
                // fromConfigDetails also syncs preferences, so building N groups runs
                // applySwitches N times, once per group's configs.
                groupConfig.configItems.addAll(
                    ConfigItem.Companion.fromConfigDetails(item.configs)
                )
                // The group counts as on when any of its configs is on, and the loop stops at the
                // first one; a group with no configs gives false.
                var hasConfigOn: Boolean = false
                for (configDetail: MessageGroupConfig.ConfigDetail in item.configs) {
                    if (configDetail.on) {
                        hasConfigOn = true
                        break
                    }
                }
                groupConfig.on.value = hasConfigOn
                groupConfigs.add(groupConfig)
            }
            return groupConfigs
        }
    }

    public override fun clone(): GroupConfig {
        val groupConfig: GroupConfig = GroupConfig()
        groupConfig.groupName.value = groupName.value
        groupConfig.groupConfig.value = this.groupConfig.value
        // Each item is cloned in turn, so the copy shares no LiveData holder with the original.
        for (item: ConfigItem in configItems) {
            groupConfig.configItems.add(item.clone())
        }
        groupConfig.on.value = on.value
        return groupConfig
    }
}
