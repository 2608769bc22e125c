/*
 * Models one notification switch (type, name, description, on state) as LiveData, and keeps local
 * MerchantCsPreferences in step with such switches. fromConfigDetails builds items from server
 * details and, as a side effect, calls applySwitches, which writes each known configType into its
 * preference setter. It also ORs the ring and voice pairs into three summary switches.
 * uploadConfigs walks every item of every GroupConfig, serialises the types and on values to JSON,
 * and writes the preferences through applyGroupSwitches. It then returns the upload Observable.
 * clone gives each copy its own LiveData holders.
 */
package merchant.message

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

import com.kuaishou.merchant.core.message.shoot.PushTroubleShooting
import com.kuaishou.merchant.core.model.MessageGroupConfig
import com.kuaishou.merchant.core.model.Result

import io.reactivex.Observable

import app.chunk.ResultWrapper

import api.config.CustomerServiceApi
import api.config.NetworkUtils2

import merchant2.MerchantCsPreferences

import viewmodel.BaseViewModel

import org.json.JSONArray
import org.json.JSONObject

class ConfigItem : BaseViewModel(), Cloneable {
    var configType: MutableLiveData<String> = MutableLiveData("")
    var configName: MutableLiveData<String> = MutableLiveData("")
    var configDesc: MutableLiveData<String> = MutableLiveData("")
    /**
     * Starts with no value, unlike the string fields, which start empty; applyGroupSwitches treats
     * a null value as "leave this preference alone".
     */
    var on: MutableLiveData<Boolean> = MutableLiveData()

    companion object {
        // Copies each detail's four fields into a new item in input order, then syncs preferences
        // from the same list. An empty list yields an empty list and still writes the new-session
        // and no-reply summary switches as false.
        fun fromConfigDetails(list: List<MessageGroupConfig.ConfigDetail>): ObservableArrayList<ConfigItem> {
            val items: ObservableArrayList<ConfigItem> = ObservableArrayList<ConfigItem>()
            for (detail: MessageGroupConfig.ConfigDetail in list) {
                val item: ConfigItem = ConfigItem()
                item.configType.value = detail.configType
                item.configName.value = detail.configName
                item.configDesc.value = detail.configDesc
                item.on.value = detail.on
                items.add(item)
            }
            applySwitches(list)
            return items
        }

        // Unknown configTypes fall through to the empty else and are ignored. If a type appears
        // twice, the later detail decides its own preference, while the OR keeps the summary flag
        // true if any occurrence was on.
        fun applySwitches(configDetails: List<MessageGroupConfig.ConfigDetail>) {
            // Only codes 100301 and 100302 set this, so the message summary switch is written only
            // when at least one of them is present. The other two summaries are written
            // unconditionally.
            var hasMessageConfig: Boolean = false
            var hasRingOn: Boolean = false
            var hasVoiceOn: Boolean = false
            var hasNewSessionRingOn: Boolean = false
            var hasNewSessionVoiceOn: Boolean = false
            var hasNoReplyReminderRingOn: Boolean = false
            var hasNoReplyReminderVoiceOn: Boolean = false
            // 按 configType 同步本地开关
            for (detail in configDetails) {
                when (detail.configType) {
                    "100301" -> {
                        MerchantCsPreferences.setMerchantCsMessageRingSwitch(detail.on)
                        hasRingOn = hasRingOn || detail.on
                        hasMessageConfig = true
                    }
                    "100302" -> {
                        MerchantCsPreferences.setMerchantCsMessageVoiceSwitch(detail.on)
                        hasVoiceOn = hasVoiceOn || detail.on
                        hasMessageConfig = true
                    }
                    "100303" -> {
                        MerchantCsPreferences.setMerchantCsNewSessionRingSwitch(detail.on)
                        hasNewSessionRingOn = hasNewSessionRingOn || detail.on
                    }
                    "100304" -> {
                        MerchantCsPreferences.setMerchantCsNewSessionVoiceSwitch(detail.on)
                        hasNewSessionVoiceOn = hasNewSessionVoiceOn || detail.on
                    }
                    "100305" -> {
                        MerchantCsPreferences.setMerchantCsNoReplyReminderRingSwitch(detail.on)
                        hasNoReplyReminderRingOn = hasNoReplyReminderRingOn || detail.on
                    }
                    "100306" -> {
                        MerchantCsPreferences.setMerchantCsNoReplyReminderVoiceSwitch(detail.on)
                        hasNoReplyReminderVoiceOn = hasNoReplyReminderVoiceOn || detail.on
                    }
                    "100307" -> {
                        MerchantCsPreferences.setMerchantCsVibrationSwitch(detail.on)
                    }
                    "100310" -> {
                        MerchantCsPreferences.setMerchantCsOrderRingSwitch(detail.on)
                    }
                    "100311" -> {
                        MerchantCsPreferences.setMerchantCsOrderVoiceSwitch(detail.on)
                    }
                    "100400" -> {
                        MerchantCsPreferences.setEnableInAppPush(detail.on)
                    }
                    "100401" -> {
                        MerchantCsPreferences.setMerchantCsOfficialConversationSwitch(detail.on)
                    }
                    "100399" -> {
                        MerchantCsPreferences.setMerchantCsOtherSwitch(detail.on)
                    }
                    else -> {
                    }
                }
            }
            // 总开关
            if (hasMessageConfig) {
                // Example: 100301 off and 100302 on store true. A list with neither code skips
                // this call, so the stored message switch keeps its old value.
                MerchantCsPreferences.setMerchantCsMessageSwitch(
                    hasRingOn || hasVoiceOn
                )
            }
            // Written even when neither 100303 nor 100304 appears; in that case both flags stay
            // false and the switch is stored as false.
            MerchantCsPreferences.setMerchantCsNewSessionSwitch(
                hasNewSessionRingOn || hasNewSessionVoiceOn
            )
            MerchantCsPreferences.setMerchantCsNoReplyReminderSwitch(
                hasNoReplyReminderRingOn || hasNoReplyReminderVoiceOn
            )
        }

        // Uses the same code-to-setter mapping as applySwitches, but reads the editable LiveData
        // items of all groups. An item whose on value is null changes neither its preference nor
        // the summary flags. Unlike applySwitches, the message summary switch is always written
        // here, so with no 100301 or 100302 item it becomes false.
        fun applyGroupSwitches(groupConfigs: ObservableArrayList<GroupConfig>) {
            var hasRingOn: Boolean = false
            var hasVoiceOn: Boolean = false
            var hasNewSessionRingOn: Boolean = false
            var hasNewSessionVoiceOn: Boolean = false
            var hasNoReplyReminderRingOn: Boolean = false
            var hasNoReplyReminderVoiceOn: Boolean = false
            // Groups and items are visited in list order, so when a configType repeats, the last
            // non-null value is the one left in preferences.
            for (groupConfig in groupConfigs) {
                for (configItem in groupConfig.configItems) {
                    when (configItem.configType.value) {
                        "100301" -> {
                            val on: Boolean? = configItem.on.value
                            if (null != on) {
                                MerchantCsPreferences.setMerchantCsMessageRingSwitch(on)
                                hasRingOn = hasRingOn || on
                            }
                        }
                        "100302" -> {
                            val on: Boolean? = configItem.on.value
                            if (null != on) {
                                MerchantCsPreferences.setMerchantCsMessageVoiceSwitch(on)
                                hasVoiceOn = hasVoiceOn || on
                            }
                        }
                        "100303" -> {
                            val on: Boolean? = configItem.on.value
                            if (null != on) {
                                MerchantCsPreferences.setMerchantCsNewSessionRingSwitch(on)
                                hasNewSessionRingOn = hasNewSessionRingOn || on
                            }
                        }
                        "100304" -> {
                            val on: Boolean? = configItem.on.value
                            if (null != on) {
                                MerchantCsPreferences.setMerchantCsNewSessionVoiceSwitch(on)
                                hasNewSessionVoiceOn = hasNewSessionVoiceOn || on
                            }
                        }
                        "100305" -> {
                            val on: Boolean? = configItem.on.value
                            if (null != on) {
                                MerchantCsPreferences.setMerchantCsNoReplyReminderRingSwitch(on)
                                hasNoReplyReminderRingOn = hasNoReplyReminderRingOn || on
                            }
                        }
                        "100306" -> {
                            val on: Boolean? = configItem.on.value
                            if (null != on) {
                                MerchantCsPreferences.setMerchantCsNoReplyReminderVoiceSwitch(on)
                                hasNoReplyReminderVoiceOn = hasNoReplyReminderVoiceOn || on
                            }
                        }
                        "100307" -> {
                            // The safe call skips the setter when the value is null, the same rule
                            // as the explicit null checks above.
                            configItem.on.value?.let { MerchantCsPreferences.setMerchantCsVibrationSwitch(it) }
                        }
                        "100310" -> {
                            configItem.on.value?.let { MerchantCsPreferences.setMerchantCsOrderRingSwitch(it) }
                        }
                        "100311" -> {
                            configItem.on.value?.let { MerchantCsPreferences.setMerchantCsOrderVoiceSwitch(it) }
                        }
                        "100400" -> {
                            configItem.on.value?.let { MerchantCsPreferences.setEnableInAppPush(it) }
                        }
                        "100401" -> {
                            configItem.on.value?.let {
                                MerchantCsPreferences.setMerchantCsOfficialConversationSwitch(it)
                            }
                        }
                        "100399" -> {
                            configItem.on.value?.let { MerchantCsPreferences.setMerchantCsOtherSwitch(it) }
                        }
                        else -> {
                        }
                    }
                }
            }
            // 总开关
            MerchantCsPreferences.setMerchantCsMessageSwitch(
                hasRingOn || hasVoiceOn
            )
            MerchantCsPreferences.setMerchantCsNewSessionSwitch(
                hasNewSessionRingOn || hasNewSessionVoiceOn
            )
            MerchantCsPreferences.setMerchantCsNoReplyReminderSwitch(
                hasNoReplyReminderRingOn || hasNoReplyReminderVoiceOn
            )
        }

        // Preferences are written synchronously at call time, before the request runs and whatever
        // its outcome. The caller receives only the API Observable.
        fun uploadConfigs(list: ObservableArrayList<GroupConfig>): Observable<ResultWrapper<Result>?> {
            val params: JSONArray = JSONArray()
            for (groupConfig in list) {
                for (configItem in groupConfig.configItems) {
                    val configJson: JSONObject = JSONObject()
                    configJson.put("configType", configItem.configType.value)
                    // Because on.value is nullable, this takes the Object overload, and org.json
                    // drops the turnOn key for a null value instead of sending null.
                    configJson.put("turnOn", configItem.on.value)
                    params.put(configJson)
                }
            }
            applyGroupSwitches(list)
            val configsJson: JSONObject = JSONObject()
            configsJson.put("configs", params)
            val param: JSONObject = JSONObject()
            // The resulting body has the shape
            // {"param":{"configs":[{"configType":"100301","turnOn":true},...]}} and is sent as one
            // string.
            param.put("param", configsJson)
            PushTroubleShooting.Companion.getInstance().onConfigUpload()
            return NetworkUtils2.getMerchantApiService(CustomerServiceApi::class.java)
                .uploadConfig(param.toString())
        }
    }

    /**
     * Creates new LiveData holders and copies only the current values, so observers are not
     * carried over and setting a value on the copy leaves the original unchanged.
     */
    public override fun clone(): ConfigItem {
        val configItem: ConfigItem = ConfigItem()
        configItem.configDesc.value = configDesc.value
        configItem.configName.value = configName.value
        configItem.configType.value = configType.value
        configItem.on.value = on.value
        return configItem
    }
}
