/*
 * Loads the logic units set up for one page, builds each one and passes lifecycle and event calls
 * on to all of them. The constructor registers the manager with LogicUnitRegistry and observes the
 * fragment lifecycle. It then gets unit descriptions from loadLogicUnits, falling back to the page
 * state, and hands them to registerLogicUnits. Built units live in logicUnitMap under their key.
 * Every lifecycle and event method loops over that map, and the fragment's onDestroy releases the
 * units and empties it. The outcome of each unit load goes to the config's callback through
 * reportSuccess or reportFailure.
 */
package com.kuaishou.bowl.core.logicunit

import androidx.annotation.UiThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appinfo.AppInfoHelper
import app.logicunit.AbstractLogicUnit
import logicunit.LogicUnit
import app.logicunit.LogicUnitConfig
import app.logicunit.LogicUnitRegistry
import app.bowl.log.SuperBowlLog
import app.config2.SwitchConfigManager
import collectionutil.CollectionUtils2
import app.render2.SwitchConfigs
import com.kuaishou.bowl.data.center.data.model.page.logicunit.LogicUnitData
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.SystemUtil
import com.velbeno.utility.TextUtils
import data.logic.CreatorRegistry
import data.logic.LogicUnitCallback

open class BaseLogicUnitManager(
    val logicContext: LogicUnitConfig
) : LogicUnit {
    private var enabled = false
    /**
     * Units by key. The first registration of a key wins, and because this is a HashMap, the order
     * in which units receive dispatched calls is not defined.
     */
    private val logicUnitMap = HashMap<String, AbstractLogicUnit>()

    /**
     * On these page codes function registration stays off even when the switch is on.
     */
    private val buyerPageCodes = arrayListOf("BUYER_HOME_PAGE", "MERCHANT_BUYER_MALL", "MERCHANT_HALF_BUYER_MALL", "MERCHANT_HALF_BUYER_HOME")

    // Function registration is switch-controlled and disabled on buyer pages
    private val logicEnabled: Boolean by lazy {
        // Computed once, on first read. That happens when the first "tk" unit is built, and every
        // later tk unit gets the same value.
        val enable =
            SwitchConfigs.logicUnitFunctionRegisterEnable() && !buyerPageCodes.contains(logicContext.pageCode)
        // The toast appears only when registration is on, the app is on a test channel and the
        // build is a debug build.
        if (enable && AppInfoHelper.get()
                .isTestChannel && SystemUtil.isDebugBuild()
        ) {
            ToastUtils.show("开启了逻辑单元注册功能", 100)
        }
        enable
    }

    init {
        LogicUnitRegistry.register(this)
        // The observer is added only when the config has a fragment. Without one, nothing here
        // passes lifecycle calls to units or calls releaseAll.
        logicContext.fragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // When this PatchProxy call returns true, the rest of the method is skipped. The
                // same guard opens every method and callback in this class.
                if (PatchProxy.applyVoidOneRefs(
                        owner,
                        this,
                        javaClass,
                        "3"
                    )
                ) {
                    return
                }
                // Lifecycle calls reach the units only for keep-alive configs; onPause and
                // onResume below follow the same rule.
                if (logicContext.isKeepAlive) {
                    onResume2(null)
                }
                // The call to the units runs before unregister and releaseAll, so the units are
                // still in the map when they receive it.
                LogicUnitRegistry.unregister(this@BaseLogicUnitManager)
                releaseAll()
            }

            override fun onPause(owner: LifecycleOwner) {
                if (PatchProxy.applyVoidOneRefs(
                        owner,
                        this,
                        javaClass,
                        "2"
                    )
                ) {
                    return
                }
                if (logicContext.isKeepAlive) {
                    onCreate2(null)
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                if (PatchProxy.applyVoidOneRefs(
                        owner,
                        this,
                        javaClass,
                        "1"
                    )
                ) {
                    return
                }
                if (logicContext.isKeepAlive) {
                    onStart2(null)
                }
            }
        })

        // The page-state source is asked only when the config path returns an empty list.
        var logicUnitList = loadLogicUnits(logicContext.pageCode)
        if (logicUnitList.isEmpty()) {
            logicContext.pageState?.let {
                logicUnitList = it.loadLogicUnits()
            }
        }
        enabled = logicContext.isReportable
        // A unit with no bundle URL appears as an empty entry in this joined list.
        SuperBowlLog.info("tkBundleUrls: [${logicUnitList.joinToString { it.bundleUrl ?: "" }}]")
        // Registration runs last in init, after the lifecycle observer is attached and the unit
        // list is settled.
        registerLogicUnits(logicUnitList)
    }

    @UiThread
    override fun onStart2(params: Map<String, Any?>?) {
        if (PatchProxy.applyVoidOneRefs(
                params,
                this,
                BaseLogicUnitManager::class.java,
                "7"
            )
        ) {
            return
        }
        // A null params map is replaced with an empty map before each unit sees it; the other
        // dispatch methods below do the same.
        logicUnitMap.values.forEach { it.onStart2(params.orEmpty()) }
    }

    @UiThread
    override fun onResume2(params: Map<String, Any?>?) {
        if (PatchProxy.applyVoidOneRefs(
                params,
                this,
                BaseLogicUnitManager::class.java,
                "9"
            )
        ) {
            return
        }
        logicUnitMap.values.forEach { it.onResume2(params.orEmpty()) }
    }

    @UiThread
    override fun dispatchEvent(event: String?, params: Map<String, Any>?) {
        if (PatchProxy.applyVoidTwoRefs(
                event,
                params,
                this,
                BaseLogicUnitManager::class.java,
                "12"
            )
        ) {
            return
        }

        // The event name is passed through unchanged, even when it is null.
        logicUnitMap.values.forEach { unit -> unit.dispatchEvent(event, params.orEmpty()) }
    }

    @UiThread
    override fun onPause2(params: Map<String, Any?>?) {
        if (PatchProxy.applyVoidOneRefs(
                params,
                this,
                BaseLogicUnitManager::class.java,
                "6"
            )
        ) {
            return
        }
        logicUnitMap.values.forEach { unit -> unit.onPause2(params.orEmpty()) }
    }

    @UiThread
    override fun onEvent(event: String?, params: Map<String, Any>?) {
        if (PatchProxy.applyVoidTwoRefs(
                event,
                params,
                this,
                BaseLogicUnitManager::class.java,
                "11"
            )
        ) {
            return
        }
        logicUnitMap.values.forEach { unit -> unit.onEvent(event, params.orEmpty()) }
    }

    @UiThread
    override fun onStop2(params: Map<String, Any?>?) {
        if (PatchProxy.applyVoidOneRefs(
                params,
                this,
                BaseLogicUnitManager::class.java,
                "4"
            )
        ) {
            return
        }
        logicUnitMap.values.forEach { it.onStop2(params.orEmpty()) }
    }

    @UiThread
    override fun onDestroy2(params: Map<String, Any?>?) {
        if (PatchProxy.applyVoidOneRefs(
                params,
                this,
                BaseLogicUnitManager::class.java,
                "5"
            )
        ) {
            return
        }
        logicUnitMap.values.forEach { it.onDestroy2(params.orEmpty()) }
    }

    @UiThread
    override fun onCreate2(params: Map<String, Any?>?) {
        if (PatchProxy.applyVoidOneRefs(
                params,
                this,
                BaseLogicUnitManager::class.java,
                "8"
            )
        ) {
            return
        }
        logicUnitMap.values.forEach { it.onCreate2(params.orEmpty()) }
    }

    /**
     * Finds the unit descriptions for a page. A non-null unitState from the config answers alone,
     * and the switch map is not read. Otherwise the page name is looked up in the switch map to
     * get a config key, and the list stored under that key is read.
     */
    fun loadLogicUnits(pageName: String): List<LogicUnitData> {
        val patchResult = PatchProxy.applyOneRefs(
            pageName,
            this,
            BaseLogicUnitManager::class.java,
            "10"
        )
        // Any result other than the PatchProxyResult class object counts as the answer and is cast
        // to the list type.
        if (patchResult != PatchProxyResult::class.java) {
            @Suppress("UNCHECKED_CAST")
            return patchResult as List<LogicUnitData>
        }

        // A custom data provider takes precedence over the switch config
        logicContext.unitState?.let {
            return it.queryLogicUnits(pageName)
        }
        // For example, a map {"SHOP_PAGE" -> "k1"} with pageName "SHOP_PAGE" leads to reading
        // config key "k1". Any other page name returns an empty list.
        val logicUnitPageMap = SwitchConfigs.getLogicUnitPageMap()
        if (CollectionUtils2.isEmpty(logicUnitPageMap)) {
            return ArrayList()
        }
        if (!logicUnitPageMap.containsKey(pageName)) {
            return ArrayList()
        }
        val key = logicUnitPageMap[pageName]
        // An empty key also yields an empty list. Otherwise the config value under the key is read
        // as a LogicUnitData list, with an empty list as the default.
        return if (TextUtils.isEmpty(key)) {
            ArrayList()
        } else SwitchConfigManager.getInstance().getValue(
            key,
            Constants.LOGIC_UNIT_DATA_LIST_TYPE,
            ArrayList<LogicUnitData>()
        )
    }

    /**
     * Both report methods do nothing when the config has no callback.
     */
    private fun reportFailure(componentKey: String, data: LogicUnitData, throwable: Throwable?) {
        if (PatchProxy.applyVoidThreeRefs(
                componentKey,
                data,
                throwable,
                this,
                BaseLogicUnitManager::class.java,
                "2"
            )
        ) {
            return
        }
        logicContext.callback?.onError(componentKey, data, throwable)
    }

    private fun reportSuccess(componentKey: String, data: LogicUnitData) {
        if (PatchProxy.applyVoidTwoRefs(
                componentKey,
                data,
                this,
                BaseLogicUnitManager::class.java,
                "3"
            )
        ) {
            return
        }
        logicContext.callback?.onSuccess(componentKey, data)
    }

    /**
     * Afterwards the map is empty, so later lifecycle or event calls reach no unit, and the
     * config's fragment is cleared.
     */
    private fun releaseAll() {
        if (PatchProxy.applyVoid(null, this, BaseLogicUnitManager::class.java, "13")) {
            return
        }
        logicUnitMap.values.forEach { it.release() }
        logicUnitMap.clear()
        logicContext.clearFragment()
    }

    /**
     * Builds a unit for each description and stores it by key. The key falls back to name and the
     * type falls back to renderType. For example, {type="", renderType="tk", key=null,
     * name="cart"} is handled as a tk unit under key "cart". Entries whose type is neither
     * "native" nor "tk" are dropped without a log.
     */
    fun registerLogicUnits(logicUnits: List<LogicUnitData>) {
        if (PatchProxy.applyVoidOneRefs(
                logicUnits,
                this,
                BaseLogicUnitManager::class.java,
                "1"
            )
        ) {
            return
        }
        // Creators are looked up once per call for the page code; only native units use them.
        val creators = CreatorRegistry.getCreators(logicContext.pageCode)
        logicUnits.forEach { data ->
            var renderType = data.type
            if (TextUtils.isEmpty(renderType)) {
                renderType = data.renderType
            }
            var key = data.key
            if (TextUtils.isEmpty(key)) {
                key = data.name
            }
            val fields: Map<String, Any> = data.fields ?: HashMap()
            // Entries missing a type or key are logged and skipped, and the callback is not told.
            if (renderType.isNullOrEmpty() || key.isNullOrEmpty()) {
                SuperBowlLog.error(logicContext.pageCode + " renderType or key is null or empty")
                return@forEach
            }
            // A key already in the map keeps its existing unit, and the new entry is ignored.
            if (logicUnitMap.containsKey(key)) {
                return@forEach
            }
            if ("native" == renderType) {    //native 逻辑单元
                if (creators.isNullOrEmpty()) {
                    return@forEach
                }
                // With no creator for this key, the entry is skipped silently. Otherwise the unit
                // is built asynchronously from the fragment and page code.
                val loader = creators[key]
                loader?.request(
                    mapOf(
                        "logic_unit_fragment" to logicContext.fragment,
                        "logic_unit_page_code" to logicContext.pageCode,
                    ),

                    object : LogicUnitCallback {
                        override fun onSuccess(unit: AbstractLogicUnit?) {
                            if (PatchProxy.applyVoidOneRefs(
                                    unit,
                                    this,
                                    javaClass,
                                    "1"
                                )
                            ) {
                                return
                            }
                            // A native unit enters the map only here, when the creator returns a
                            // non-null unit. This may happen after registerLogicUnits has
                            // returned.
                            unit?.let { logicUnitMap[key] = it }
                            reportSuccess(key, data)
                        }

                        override fun onFailed(throwable: Throwable?) {
                            if (PatchProxy.applyVoidOneRefs(
                                    throwable,
                                    this,
                                    javaClass,
                                    "2"
                                )
                            ) {
                                return
                            }
                            reportFailure(key, data, throwable)
                        }
                    }
                )
            } else if ("tk" == renderType) {  //tk 逻辑单元
                // A tk unit cannot be built without a bundle URL; such entries are skipped without
                // a callback.
                if (data.bundleUrl.isNullOrEmpty()) {
                    return@forEach
                }
                // The params give the component its bundle, fragment, page, downgrade key, sync
                // and global flags, fields, key and registration switch. Fields is an empty map
                // when the data has none.
                val unit = LogicUnitComponent(
                    mapOf(
                        "logic_unit_bundle_url" to data.bundleUrl,
                        "logic_unit_fragment" to logicContext.fragment,
                        "logic_unit_page_code" to logicContext.pageCode,
                        "logic_unit_downgradeComponentKey" to data.degradeKey,
                        "logic_unit_need_sync" to data.needSync,
                        Constants.IS_GLOBAL to data.isGlobal,
                        Constants.FIELDS to fields,
                        Constants.KEY to key,
                        Constants.ENABLE_FUNCTION_REGISTER to logicEnabled,
                    ),
                    object : LogicUnitComponent.LoadCallback {
                        // These callbacks only report the result; the component is already in the
                        // map by then.
                        override fun onSuccess() {
                            if (PatchProxy.applyVoid(
                                    null,
                                    this,
                                    javaClass,
                                    "1"
                                )
                            ) {
                                return
                            }
                            reportSuccess(key, data)
                        }

                        override fun onFailed(throwable: Throwable?) {
                            if (PatchProxy.applyVoidOneRefs(
                                    throwable,
                                    this,
                                    javaClass,
                                    "2"
                                )
                            ) {
                                return
                            }
                            reportFailure(key, data, throwable)
                        }
                    })
                // The unit is stored at once, before its load result arrives. It therefore
                // receives lifecycle and event calls even if loading later fails.
                unit.ready = logicContext.isReportable
                logicUnitMap[key] = unit
            }
        }
    }
}
