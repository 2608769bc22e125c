/*
 * Remembers, per uid, which users were already recorded as new-shop, talent or app-center users
 * and whether a bubble was shown, and keeps these as JSON strings in shared preferences. Each add
 * call first runs loadCache, which does its work only once. It then checks and records the uid in
 * memory and queues a save of the whole set on the main-thread executor. switchRole sends the
 * target role to the server and turns the reply into either a bus event or a url to open.
 */
package app.talent

import android.text.TextUtils
import api.config.CustomerServiceApi
import api.config.NetworkUtils2 as MerchantNetworkUtil
import com.kuaishou.merchant.core.rxbus.RxBus as SwitchInfoBus
import app.config2.SwitchConfigManagerImpl
import executor.MainThreadExecutor2
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import json.JsonUtils
import kotlin.jvm.JvmStatic
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import reflect.TypeReference
import scheduler.SchedulerHolder
import app.util.UrlRouter

object ShopTalentManager {
    /**
     * Set by the first loadCache call, so stored lists are read at most once while this stays
     * true.
     */
    @JvmField var userListLoaded = false
    /**
     * While false, every add method returns false and records nothing.
     */
    @JvmField var enabled = false
    private const val TAG = "ShopTalentManager"
    private val newShopUids = CopyOnWriteArraySet<String>()
    private val talentUids = CopyOnWriteArraySet<String>()
    private val appCenterUids = CopyOnWriteArraySet<String>()
    /**
     * Maps uid to whether its bubble was shown; a uid missing here reads as not shown.
     */
    private val bubbleMap = ConcurrentHashMap<String, Boolean>()
    /**
     * Anonymous TypeReference subclasses keep the generic type arguments, so the JSON parser can
     * build the concrete set and map types.
     */
    private val uidSetType: Type = object : TypeReference<CopyOnWriteArraySet<String>>() {}.type
    private val bubbleMapType: Type = object : TypeReference<ConcurrentHashMap<String, Boolean>>() {}.type

    @JvmStatic
    fun isBubbleShown(uid: String): Boolean {
        return bubbleMap[uid] ?: false
    }

    /**
     * Returns true only when enabled and the uid was not yet recorded; a first call with a new uid
     * returns true and a repeat returns false. The queued save serializes the set as it is when
     * the task runs.
     */
    @JvmStatic
    fun addAppCenterUser(uid: String, needUpdate: Boolean): Boolean {
        loadCache(needUpdate)
        return if (appCenterUids.contains(uid) || !enabled) {
            false
        } else {
            appCenterUids.add(uid)
            MainThreadExecutor2.execute {
                SharePreferenceUtil.saveAppCenterUsers(JsonUtils.toJson(appCenterUids))
            }
            true
        }
    }

    /**
     * Same flow as addAppCenterUser, but for the new-shop set and its preference key.
     */
    @JvmStatic
    fun addNewShopUser(uid: String, needUpdate: Boolean): Boolean {
        loadCache(needUpdate)
        return if (newShopUids.contains(uid) || !enabled) {
            false
        } else {
            newShopUids.add(uid)
            MainThreadExecutor2.execute {
                SharePreferenceUtil.saveNewShopUsers(JsonUtils.toJson(newShopUids))
            }
            true
        }
    }

    /**
     * Same flow for the talent set; stored talent uids are loaded only if the first loadCache call
     * had needUpdate true.
     */
    @JvmStatic
    fun addTalentUser(uid: String, needUpdate: Boolean): Boolean {
        loadCache(needUpdate)
        return if (talentUids.contains(uid) || !enabled) {
            false
        } else {
            talentUids.add(uid)
            MainThreadExecutor2.execute {
                SharePreferenceUtil.saveTalentUsers(JsonUtils.toJson(talentUids))
            }
            true
        }
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Requires both the local flag and the remote switch; the switch lookup is passed true as its
     * second argument.
     */
    @JvmStatic
    fun isNewWorkbenchEnabled(): Boolean {
        val enabled: Boolean = enabled
        return enabled && SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantShopNewWorkbench", true)
    }

    @JvmStatic
    fun switchRole(targetRole: Int): Disposable = switchRole(targetRole, false)

    /**
     * Returns the subscription so callers can dispose it; isFromUrl is only copied into posted
     * SwitchInfo events.
     */
    @JvmStatic
    fun switchRole(targetRole: Int, isFromUrl: Boolean): Disposable {
        val map = hashMapOf("targetRole" to targetRole)
        return MerchantNetworkUtil.getMerchantApiService(CustomerServiceApi::class.java)
                .switchRole(map)
                .map { roleData ->
                    when {
                        // A result other than 1, or missing role info, becomes an error that
                        // reaches the error callback below, where it is only logged.
                        roleData.result != 1 -> throw Exception(roleData.errorMsg)
                        roleData.data == null || roleData.data!!.mCurrentRoleInfo == null -> throw NullPointerException()

                        else -> roleData.data!!.mCurrentRoleInfo!!
                    }
                }
                .subscribeOn(SchedulerHolder.background)
                .subscribe({ roleInfo ->
                    // Statuses 2, 3 and 5 are handled by opening the jump url instead of switching
                    when (roleInfo.mCurrentRoleStatus) {
                        2, 3, 5 -> UrlRouter.openUrl(roleInfo.mCurrentStatusJumpUrl)

                        else -> when (roleInfo.mCurrentRoleType) {
                            // Role type 1 with status 1 posts tag 1 with a message text; any other
                            // status except 2, 3 or 5 posts tag 1 with no text.
                            1 -> if (roleInfo.mCurrentRoleStatus != 1) {
                                SwitchInfoBus.INSTANCE.post(SwitchInfo(1, isFromUrl = isFromUrl))
                            } else {
                                SwitchInfoBus.INSTANCE.post(SwitchInfo(1, "已为您切换至商家工作台", isFromUrl))
                            }

                            // Role type 2 posts tag 2 with its message; other role types are only
                            // logged, so no event is posted.
                            2 -> SwitchInfoBus.INSTANCE.post(SwitchInfo(2, "已为您切换至达人工作台", isFromUrl))

                            else -> ShopCodebaseLog.info(TAG, "mCurrentRoleType error")
                        }
                    }
                }, { t ->
                    ShopErrorLog.logError(TAG, "切换失败", t)
                })
    }

    /**
     * Updates memory at once and queues a save of the whole map; unlike the add methods, it
     * ignores enabled and does not load the cache first.
     */
    @JvmStatic
    fun setBubbleShown(uid: String, isShown: Boolean) {
        bubbleMap[uid] = isShown
        MainThreadExecutor2.execute {
            SharePreferenceUtil.saveBubbleMap(JsonUtils.toJson(bubbleMap))
        }
    }

    /**
     * Talent uids and the bubble map are read only when the first call has needUpdate true;
     * new-shop and app-center uids are read in either case. Empty strings skip parsing, and parse
     * errors are logged and leave memory unchanged.
     */
    fun loadCache(needUpdate: Boolean) {
        if (userListLoaded) {
            return
        }
        userListLoaded = true
        if (needUpdate) {
            val talentUserList = SharePreferenceUtil.getTalentUserList()
            val bubbleMapJson = SharePreferenceUtil.getBubbleMap()
            if (!TextUtils.isEmpty(talentUserList)) {
                try {
                    val talentUids = JsonUtils.fromJson(talentUserList, uidSetType) as CopyOnWriteArraySet<String>
                    // Merges stored talent uids into memory, while the collections below are
                    // cleared and replaced.
                    this.talentUids.addAll(talentUids)
                } catch (e: Exception) {
                    ShopCodebaseLog.info(TAG, "gson parse error")
                }
            }
            if (!TextUtils.isEmpty(bubbleMapJson)) {
                try {
                    val bubbleMap = JsonUtils.fromJson(bubbleMapJson, bubbleMapType) as ConcurrentHashMap<String, Boolean>
                    // Clearing happens only after a successful parse and cast, so a bad stored
                    // string keeps the current map.
                    this.bubbleMap.clear()
                    this.bubbleMap.putAll(bubbleMap)
                } catch (e: Exception) {
                    ShopCodebaseLog.info(TAG, "gson parse error")
                }
            }
        }
        val shopUserList = SharePreferenceUtil.getNewShopUserList()
        val appCenterUserList = SharePreferenceUtil.getNewAppCenterList()
        if (!TextUtils.isEmpty(shopUserList)) {
            try {
                val newShopUids = JsonUtils.fromJson(shopUserList, uidSetType) as CopyOnWriteArraySet<String>
                this.newShopUids.clear()
                this.newShopUids.addAll(newShopUids)
            } catch (e: Exception) {
                ShopCodebaseLog.info(TAG, "gson parse error")
            }
        }
        if (!TextUtils.isEmpty(appCenterUserList)) {
            try {
                val appCenterUids = JsonUtils.fromJson(appCenterUserList, uidSetType) as CopyOnWriteArraySet<String>
                this.appCenterUids.clear()
                this.appCenterUids.addAll(appCenterUids)
            } catch (e: Exception) {
                ShopCodebaseLog.info(TAG, "gson parse error")
            }
        }
    }
}
