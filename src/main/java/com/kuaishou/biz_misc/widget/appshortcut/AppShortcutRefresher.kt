/*
 * Keeps the launcher's long-press dynamic shortcuts in line with server data and the login state.
 * initialize runs once: it looks up the ShortcutManager, registers a login listener, then either
 * fetches shortcut data or clears the shortcuts. A fetch stores the response in shortcutData,
 * builds one ShortcutInfo per complete item with the launcher icon, and posts the whole list to
 * the manager. For each item with an iconUrl, a bitmap load is started whose callback later
 * republishes that shortcut by the same id with the downloaded icon. Later logins trigger a
 * refetch, and logouts clear the shortcuts.
 */
package com.kuaishou.biz_misc.widget.appshortcut

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import api.NotificationApi
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_misc.widget.util.WidgetIntentUtil
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.APPShortcutData
import com.kuaishou.merchant.core.model.AccountInfo
import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import albumimage.FrescoImageLoader
import app.main.R
import json.GsonProvider
import app.log3.ShopCodebaseLog
import api.config.NetworkUtils2
import app.account.LoginPlugin
import app.service2.ServiceRegistry

object AppShortcutRefresher {

    const val logTag = "AppShortcutRefresher"

    // 当前应用长按菜单数据
    private var shortcutData: APPShortcutData? = null

    // ShortcutManager实例
    private var shortcutManager: ShortcutManager? = null

    // 登录状态监听器
    private val loginListener = LoginStatusListener()

    // 是否已初始化
    private var initialized = false

    /**
     * 判断当前系统版本是否支持ShortcutManager（高于API 25）
     */
    fun isShortcutSupported(): Boolean {
        // N_MR1 is API 25, so this is true only from API 26 upward, and API 25 counts as
        // unsupported.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1
    }

    /**
     * 初始化应用快捷方式：注册登录监听、获取ShortcutManager、拉取初始数据
     */
    fun initialize() {
        if (!isShortcutSupported()) return
        if (initialized) return
        // The flag is set before the lookups below, so any later call returns at the check above,
        // whatever those lookups produced.
        initialized = true

        val application = App.get().application ?: return

        // 获取ShortcutManager系统服务
        try {
            // If this returns null, shortcutManager stays null and requestAndUpdateShortcuts and
            // updateDynamicShortcuts return without doing anything.
            shortcutManager = application.getSystemService(ShortcutManager::class.java)
        } catch (e: Exception) {
            ShopCodebaseLog.error(logTag, "获取ShortcutManager异常", e)
            return
        }

        // 注册登录状态监听
        val loginPlugin = ServiceRegistry.getService(1005742908) as LoginPlugin
        // The login state is read before the listener is registered, and only this snapshot
        // decides whether the first step is a fetch or a clear.
        val isLoggedIn = loginPlugin.isLoggedIn()
        LoginHelper.addLoginStatusListener(loginListener)

        // 已登录则拉取数据并设置快捷方式，未登录则清除所有动态快捷方式
        if (isLoggedIn) {
            requestAndUpdateShortcuts()
        } else {
            removeAllShortcuts()
        }
    }

    /**
     * 拉取长按菜单接口数据并联动更新ShortcutInfo
     */
    @SuppressLint("CheckResult")
    private fun requestAndUpdateShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 || shortcutManager == null) return

        // A null call means nothing happens; the subscription result is not kept, which is what
        // the CheckResult suppression covers.
        val call = NetworkUtils2.create(NotificationApi::class.java).getAppShortcuts() ?: return
        call.subscribe({ response ->
            val data = response?.data
            // A null response or null data clears every dynamic shortcut, while the error callback
            // below only logs and leaves the current shortcuts in place.
            if (data == null) {
                // 接口数据异常/无数据，删除所有动态快捷方式
                removeAllShortcuts()
                return@subscribe
            }
            // 数据更新成功，刷新快捷方式显示
            shortcutData = data
            updateDynamicShortcuts()
        }, { caught ->
            // 请求接口失败，打印日志
            ShopCodebaseLog.error(logTag, "长按app菜单接口请求异常", caught)
        })
    }

    /**
     * 根据当前接口数据组装ShortcutInfo列表并设置给系统快捷方式
     */
    private fun updateDynamicShortcuts() {
        if (!isShortcutSupported() || shortcutManager == null) return

        try {
            val shortcutInfos = buildShortcutInfos()
            if (shortcutInfos != null) {
                // 通过App投递执行，延迟0ms
                App.get().postDelayed({
                    setDynamicShortcutsSafely(shortcutInfos)
                },0)
            }
        } catch (e: Exception) {
            // 异常不抛出，避免Crash
        }
    }

    /**
     * 构建ShortcutInfo列表，数据为空则返回空列表，字段缺失的项跳过
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun buildShortcutInfos(): List<ShortcutInfo> {
        val shortcutList = mutableListOf<ShortcutInfo>()
        val application = App.get().application ?: return shortcutList
        val items = shortcutData?.navigationItems
        // 非空校验，无数据直接返回空列表
        if (items.isNullOrEmpty()) return shortcutList

        // For example, three items where one has an empty title give a list of two; an item whose
        // intent cannot be built is also left out.
        items.forEach { item ->
            // 拆分解析并全判空校验，缺失字段直接跳过
            val id = item.id
            val title = item.title
            val routePath = item.routePath
            val iconUrl = item.iconUrl
            // A missing logParams becomes an empty map, which Gson writes as "{}", so the intent
            // always carries a JSON string.
            val logParams = item.logParams ?: hashMapOf()
            if (id.isNullOrEmpty() || title.isNullOrEmpty() || routePath.isNullOrEmpty()) {
                return@forEach
            }

            // 构建启动Intent，构建失败直接跳过
            val logParamJson = GsonProvider.KWAI_GSON.toJson(logParams)
            val launchIntent = buildLaunchIntent(routePath, logParamJson) ?: return@forEach

            // 组装ShortcutInfo
            val shortcutInfoBuilder = ShortcutInfo.Builder(application, id)
                .setShortLabel(title)
                .setLongLabel(title)
                .setIntent(launchIntent)

            // 设置默认图标
            shortcutInfoBuilder.setIcon(
                Icon.createWithResource(application, R.mipmap.ic_launcher)
            )

            // 异步加载网络图标并更新快捷方式图标
            loadShortcutIcon(id, title, launchIntent, iconUrl)
            val shortcutInfo = shortcutInfoBuilder.build()
            shortcutList.add(shortcutInfo)
        }
        return shortcutList
    }

    /**
     * 构建快捷方式跳转Intent，携带统计参数
     */
    fun buildLaunchIntent(routePath: String, logParamJson: String): Intent? {
        val application = App.get().application ?: return null
        // The homePageUrl comes from the most recent fetch and may be null; it is passed through
        // unchanged.
        val homeUrl = shortcutData?.homePageUrl
        return WidgetIntentUtil.createWidgetIntent(
            application,
            routePath,
            homeUrl,
            "WIDGET_LONGPRESS",
            logParamJson
        )
    }

    /**
     * 移除所有动态快捷方式
     */
    fun removeAllShortcuts() {
        if (!isShortcutSupported()) return
        try {
            if (shortcutManager == null) {
                // Looking up the manager here lets logout and the logged-out branch of initialize
                // clear shortcuts even when shortcutManager was never set.
                shortcutManager = App.get().application
                    ?.getSystemService(ShortcutManager::class.java) ?: return
            }
            shortcutManager?.removeAllDynamicShortcuts()
        } catch (e: Exception) {
            ShopCodebaseLog.error(logTag, "隐藏快捷方式异常", e)
        }
    }

    /**
     * 加载快捷方式网络图标并更新对应ShortcutInfo的图标
     */
    private fun loadShortcutIcon(
        id: String,
        title: String,
        launchIntent: Intent,
        iconUrl: String?
    ) {
        val application = App.get().application ?: return
        if (iconUrl.isNullOrEmpty()) return

        try {
            // 尝试加载网络图片
            val frescoLoader = FrescoImageLoader()
            // Uri.parse does not check the string, so a malformed URL only fails later inside the
            // loader or its failure callback.
            val iconUri = Uri.parse(iconUrl)
            frescoLoader.loadBitmap(
                application,
                iconUri,
                ShortcutIconCallback(application, id, title, launchIntent),
                null
            )
        } catch (caught: Throwable) {
            ShopCodebaseLog.error(logTag, "快捷图标替换异常", caught)
        }
    }

    /**
     * 安全设置动态快捷方式，捕获异常防止Crash
     */
    private fun setDynamicShortcutsSafely(infos: List<ShortcutInfo>) {
        try {
            // Assigning dynamicShortcuts replaces the whole dynamic set, so ids that are not in
            // infos are removed, and an empty list clears all of them.
            shortcutManager?.dynamicShortcuts = infos
        } catch (_: Exception) {
            // 异常不抛出，避免Crash，不打印日志
        }
    }

    // 快捷方式图标加载回调，成功时更新快捷方式图标
    private class ShortcutIconCallback(
        private val application: Application,
        private val id: String,
        private val title: String,
        private val launchIntent: Intent
    ) : SimpleImageCallBack {

        /**
         * Only a fixed message is logged; the cause is not passed on.
         */
        override fun onImageLoadFailed(cause: Throwable?) {
            ShopCodebaseLog.errorFormatted(
                logTag, "快捷图标下载异常"
            )
        }

        /**
         * The whole ShortcutInfo is rebuilt with the same id, labels and intent, because
         * updateShortcuts takes complete entries and matches them to published shortcuts by id.
         */
        override fun onImageLoadSuccess(bitmap: Bitmap?) {
            if (bitmap == null) return
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

            val updatedIcon = Icon.createWithBitmap(bitmap)
            val updatedInfo = ShortcutInfo.Builder(application, id)
                .setShortLabel(title)
                .setLongLabel(title)
                .setIntent(launchIntent)
                .setIcon(updatedIcon)
                .build()

            // 通过App投递执行，延迟0ms
            App.get().postDelayed({
                updateShortcut(updatedInfo)
            }, 0)
        }

        // 安全更新单个快捷方式，捕获异常不抛出防止Crash
        private fun updateShortcut(info: ShortcutInfo) {
            try {
                // This uses the outer object's shortcutManager, so the call does nothing while it
                // is null.
                shortcutManager?.updateShortcuts(listOf(info))
            } catch (_: Exception) {
                // 异常不抛出，避免Crash，不打印日志
            }
        }
    }

    // 登录状态监听器：登录/登出时联动刷新应用快捷方式
    private class LoginStatusListener : ILoginStatusChangeListener {

        override fun onLoginInfoChange(accountInfo: AccountInfo?) {
            // 登录信息变化，刷新快捷方式
            super.onLoginInfoChange(accountInfo)
            // Every login info change triggers a new network fetch, which replaces the whole
            // shortcut set.
            requestAndUpdateShortcuts()
        }

        override fun onLogout() {
            // 退出登录，清除所有动态快捷方式
            super.onLogout()
            // On logout the shortcuts are removed, but shortcutData keeps the last fetched data
            // until the next successful fetch.
            removeAllShortcuts()
        }
    }

}
