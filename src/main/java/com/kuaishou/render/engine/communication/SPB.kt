/*
 * Registers event listeners and dispatches string events through the shared SPBEventCenter, scoped
 * either to a page or fragment, to a custom page id, or globally. Every registration call funnels
 * into addSubscriberInner, which wraps the IListener in a BaseEventListener tagged with a fresh
 * token, the fragment id and the activity class name, and returns that token as the handle for
 * removeSubscriber. Every dispatch path builds an SPBEventBean and hands the center both the bean
 * and its JSON form. dispatchEventInner decides page versus global routing from whether a page id
 * or custom page id is present. Clearing and release calls go straight to the center.
 */
package com.kuaishou.render.engine.communication

import android.app.Activity

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment

import com.kuaishou.render.engine.communication.data.CommonEvent
import com.kuaishou.render.engine.communication.data.SPBEventBean
import com.kuaishou.render.engine.communication.event.BaseEventListener
import com.kuaishou.render.engine.communication.event.SPBEventCenter
import com.kuaishou.render.engine.communication.interfaces.IListener

import kotlin.jvm.JvmStatic

import app.bridge8.ListenerConfig
import json.JsonUtils
import app.bowl.log.SuperBowlLog
import page.ChatParams
import token.MediaSourceManager

class SPB {
    /**
     * The members are tagged JvmStatic, so Java callers reach them through SPB.Event without going
     * through an instance.
     */
    object Event {
        /**
         * 和页面解耦，不需要Fragment入参即可注册
         * @param action 注册事件名称
         * @param iListener 事件监听者
         */
        @MainThread
        @JvmStatic
        fun addGlobalSubscriber(action: String, iListener: IListener): String {
            // No fragment or activity is given, so the page id is whatever ChatParams.pageId
            // returns for null, and ignoreGlobal keeps its default of false.
            return addSubscriberInner(null, action, sticky = false, iListener)
        }

        /**
         * 和页面解耦，不需要Fragment入参即可注册
         * @param action 注册事件名称
         * @param iListener 事件监听者
         */
        @MainThread
        @JvmStatic
        fun addGlobalStickySubscriber(action: String, iListener: IListener): String {
            return addSubscriberInner(null, action, sticky = true, iListener)
        }

        /**
         * 与页面下某个fragment绑定
         * 注意：同一activity下的fragment的pageId是相同，通过fragmentId区分
         * @param fragment 事件归属的fragment
         * @param action 注册事件名称
         * @param iListener 事件监听者
         */
        @JvmStatic
        @MainThread
        fun addPageSubscriber(fragment: Fragment, action: String, iListener: IListener): String {
            val activity = fragment.activity
            // ignoreGlobal is true for page subscribers. If the fragment is not attached,
            // fragment.activity is null, and both the page id and the page name come from a null
            // activity.
            return addSubscriberInner(fragment, activity, action, sticky = false, iListener, ignoreGlobal = true)
        }

        /**
         * 与页面下某个fragment绑定
         * 注意：同一activity下的fragment的pageId是相同，通过fragmentId区分
         * @param fragment 事件归属的fragment
         * @param action 注册事件名称
         * @param iListener 事件监听者
         */
        @JvmStatic
        @MainThread
        fun addPageStickySubscriber(
            fragment: Fragment,
            action: String,
            iListener: IListener
        ): String {
            val activity = fragment.activity
            return addSubscriberInner(fragment, activity, action, sticky = true, iListener, ignoreGlobal = true)
        }

        /**
         * 和页面解耦，使用customPageId
         * @param fragment 事件归属的fragment
         * @param customPageId 自定义页面id
         * @param action 注册事件名称
         * @param iListener 事件监听者
         */
        @JvmStatic
        @MainThread
        fun addCustomPageStickySubscriber(fragment: Fragment?, customPageId: String?, action: String, iListener: IListener): String {
            // The custom page id is forwarded to the center next to the activity-derived page id,
            // and the fragment may be null here.
            return addSubscriberInner(fragment, fragment?.activity, action, true, iListener, customPageId = customPageId, ignoreGlobal = true)
        }

        /**
         * 和页面解耦，使用customPageId
         * @param fragment 事件归属的fragment
         * @param customPageId 自定义页面id
         * @param action 注册事件名称
         * @param iListener 事件监听者
         */
        @JvmStatic
        @MainThread
        fun addCustomPageSubscriber(fragment: Fragment?, customPageId: String?, action: String, iListener: IListener): String {
            return addSubscriberInner(fragment, fragment?.activity, action, false, iListener, customPageId = customPageId, ignoreGlobal = true)
        }

        /**
         * @param params 注册相关参数
         */
        @Deprecated(message = "11.4.40版本开始，页面/全局事件注册分离，使用addPageSubscriber/addGlobalSubscriber/addCustomPageSubscriber代替")
        @MainThread
        @JvmStatic
        fun addSubscriber(params: ListenerConfig): String {
            // Arguments are positional: tag becomes the action, isAttached becomes sticky, hint
            // becomes customPageId, and isReady becomes ignoreGlobal.
            return addSubscriberInner(
                params.fragment,
                params.fragment?.activity,
                params.tag,
                params.isAttached,
                params.listener,
                params.hint,
                params.isReady
            )
        }

        @Deprecated(message = "11.4.40版本开始，addGlobalSubscriber代替")
        @MainThread
        @JvmStatic
        fun addNonPageSubscriber(action: String, iListener: IListener): String {
            // This delegates to addGlobalSubscriber, so it registers a non-sticky listener with no
            // page.
            return addGlobalSubscriber(action, iListener)
        }

        @Deprecated(message = "11.4.40版本开始，页面/全局事件注册分离，使用addPageSubscriber/addGlobalSubscriber/addCustomPageSubscriber代替")
        @JvmStatic
        @MainThread
        fun addSubscriber(activity: Activity?, action: String, iListener: IListener): String {
            // This goes through the four-argument overload, which passes a null fragment, so the
            // fragment id comes from ChatParams.SPBFragmentId(null).
            return addSubscriberInner(activity, action, false, iListener)
        }

        @Deprecated(message = "11.4.40版本开始，页面/全局事件注册分离，使用addPageSubscriber/addGlobalSubscriber/addCustomPageSubscriber代替")
        @JvmStatic
        @MainThread
        fun addSubscriber(fragment: Fragment, action: String, iListener: IListener): String {
            return addSubscriberInner(
                fragment,
                fragment.activity,
                action,
                sticky = false,
                iListener
            )
        }

        @JvmStatic
        @MainThread
        fun removeSubscriber(subBiz: String?) {
            // A null token is a no-op. The empty string returned by a failed registration is not
            // null, so it still reaches the center.
            if (subBiz == null) return
            SPBEventCenter.instance.removeSubscriber(subBiz)
        }

        @JvmStatic
        @MainThread
        fun removeSubscribers(action: String) {
            // This removes by action name rather than by token, so it does not need the handle
            // from registration.
            SPBEventCenter.instance.removeSubscribers(action)
        }

        @Deprecated(message = "使用fragment作为页面入参的api，实现同activity多fragment隔离")
        @JvmStatic
        @MainThread
        fun dispatchPageEvent(activity: Activity, action: String, data: String?) {
            // Unlike dispatchEventInner, this marks the bean as a page event even when the page id
            // is empty. It also sets no fragment id and always dispatches as non-sticky.
            val sPBEventBean = packDataString(action, data, ChatParams.pageId(activity), null, true)
            SPBEventCenter.instance.dispatchPageEvent(action, sPBEventBean, JsonUtils.toJson(sPBEventBean), false)
        }

        @JvmStatic
        @MainThread
        fun dispatchCommonEvent(bean: CommonEvent) {
            // This is the only dispatch entry point that forwards isPostYodaEvent and ignoreKrn.
            // The other entry points leave them at false.
            dispatchEventInner(
                bean.action,
                bean.pageId,
                bean.customPageId,
                bean.fragmentId,
                bean.data,
                bean.isSticky,
                bean.isPostYodaEvent,
                bean.ignoreKrn
            )
        }

        /**
         * 定向派遣，给同一个activity下的某一个fragment
         */
        @JvmStatic
        @MainThread
        fun dispatchPageEvent(
            fragment: Fragment,
            action: String,
            data: String?
        ) {
            // The page id comes from the fragment's activity and the fragment id from the fragment
            // itself, so the event is aimed at one fragment within the page.
            dispatchEventInner(
                action,
                ChatParams.pageId(fragment.activity),
                null,
                ChatParams.SPBFragmentId(fragment),
                data,
                false
            )
        }

        @JvmStatic
        @MainThread
        fun dispatchPageStickyEvent(fragment: Fragment, action: String, data: String?) {
            dispatchEventInner(
                action,
                ChatParams.pageId(fragment.activity),
                null,
                ChatParams.SPBFragmentId(fragment),
                data,
                true
            )
        }

        @JvmStatic
        @MainThread
        fun dispatchGlobalEvent(action: String, data: String?) {
            // With both the page id and the custom page id null, dispatchEventInner computes
            // isPageEvent as false and uses the global route.
            dispatchEventInner(action, null, null, null, data, false)
        }

        @JvmStatic
        @MainThread
        fun dispatchGlobalStickyEvent(action: String, data: String?) {
            dispatchEventInner(action, null, null, null, data, true)
        }

        @JvmStatic
        @MainThread
        fun dispatchCustomPageEvent(customPageId: String?, action: String, data: String?) {
            // A non-empty custom page id alone makes this a page event. If customPageId is null or
            // empty, the event falls through to a global dispatch.
            dispatchEventInner(action, null, customPageId, null, data, false)
        }

        @JvmStatic
        @MainThread
        fun dispatchCustomPageStickyEvent(customPageId: String?, action: String, data: String?) {
            dispatchEventInner(action, null, customPageId, null, data, true)
        }

        @JvmStatic
        @MainThread
        fun removePageStickyEvent(fragment: Fragment, action: String) {
            // Page sticky events are cleared by fragment id, not by page id. Arguments go in the
            // order fragment id, custom page id, action.
            SPBEventCenter.instance.clearStickyEvent(ChatParams.SPBFragmentId(fragment), null, action)
        }

        @JvmStatic
        @MainThread
        fun removeGlobalStickyEvent(action: String) {
            // With both the fragment id and the custom page id null, this clears the global sticky
            // event for the action.
            SPBEventCenter.instance.clearStickyEvent(null, null, action)
        }

        @JvmStatic
        @MainThread
        fun removeCustomPageStickyEvent(customPageId: String, action: String) {
            SPBEventCenter.instance.clearStickyEvent(null, customPageId, action)
        }

        /**
         * Unlike most methods here, the release methods carry no MainThread annotation.
         */
        @JvmStatic
        fun releasePageListeners(pageId: String) {
            SPBEventCenter.instance.removePageListeners(pageId)
        }

        @JvmStatic
        fun releasePageListeners(activity: Activity) {
            SPBEventCenter.instance.removePageListeners(activity)
        }

        @JvmStatic
        fun releaseFragmentListeners(fragmentId: String) {
            SPBEventCenter.instance.removeFragmentListeners(fragmentId)
        }

        @JvmStatic
        @MainThread
        fun dispatchGlobalStickyEvent(action: String, data: String?, zhongzhi: Boolean = false) {
            dispatchEventInner(action, null, null, null, data, true)
        }

        fun addSubscriberInner(
            activity: Activity?,
            action: String?,
            sticky: Boolean,
            iListener: IListener?
        ): String {
            // The fragment is null, so the listener's fragment id is derived from null.
            return addSubscriberInner(null, activity, action, sticky, iListener)
        }

        fun addSubscriberInner(
            fragment: Fragment?,
            activity: Activity?,
            action: String?,
            sticky: Boolean,
            iListener: IListener?,
            customPageId: String? = null,
            ignoreGlobal: Boolean = false
        ): String {
            // On failure nothing is registered and the empty string is returned in place of a
            // token.
            if (action == null || iListener == null) {
                SuperBowlLog.error("addSubscriber fail,eventlistener or function is null")
                return ""
            }
            // The token serves as both the listener's identity inside BaseEventListener and the
            // value returned to the caller for later removal.
            val subBiz = MediaSourceManager.newToken()
            val pageId = ChatParams.pageId(activity)
            val eventListener =
                BaseEventListener(action, subBiz, "NATIVE", iListener, ignoreGlobal)
            eventListener.fragmentId = ChatParams.SPBFragmentId(fragment)
            // The page name is the activity's simple class name, or null when there is no
            // activity.
            eventListener.pageName = activity?.javaClass?.simpleName
            // The page id and custom page id are passed separately, so a listener can carry both.
            // The sticky flag goes through unchanged.
            SPBEventCenter.instance.addSubscriber(pageId, customPageId, eventListener, sticky)
            return subBiz
        }

        fun dispatchEventInner(
            action: String,
            pageId: String?,
            customPageId: String?,
            fragmentId: String?,
            data: String?,
            isSticky: Boolean,
            isPostYodaEvent: Boolean = false,
            ignoreKrn: Boolean = false
        ) {
            // For example, a pageId of "" with a customPageId of "c1" gives true. With both null,
            // it gives false, and the event goes to dispatchGlobalEvent.
            val isPageEvent = pageId.isNullOrEmpty().not() || customPageId.isNullOrEmpty().not()
            val sPBEventBean = packDataString(action, data, pageId, customPageId, isPageEvent, isPostYodaEvent, ignoreKrn)
            // packDataString has no fragment parameter, so the fragment id is set afterwards. It
            // is set before serialization so that the JSON includes it.
            sPBEventBean.fragmentId = fragmentId
            if (isPageEvent) {
                // The bean and its JSON are both passed, and the JSON is built after every field
                // is filled. Any change to the bean after this line would not appear in the JSON.
                SPBEventCenter.instance.dispatchPageEvent(action, sPBEventBean, JsonUtils.toJson(sPBEventBean), isSticky)
            } else {
                SPBEventCenter.instance.dispatchGlobalEvent(action, sPBEventBean, JsonUtils.toJson(sPBEventBean), isSticky)
            }
        }

        fun packDataString(
            action: String?,
            data: String?,
            pageId: String?,
            customPageId: String?,
            isPageEvent: Boolean,
            isPostYodaEvent: Boolean = false,
            ignoreKrn: Boolean = false
        ): SPBEventBean {
            // This is a plain field copy. The fragment id is left at its default and is filled in
            // by callers that need it.
            val sPBEventBean = SPBEventBean()
            sPBEventBean.action = action
            sPBEventBean.data = data
            sPBEventBean.pageId = pageId
            sPBEventBean.customPageId = customPageId
            sPBEventBean.isPageEvent = isPageEvent
            sPBEventBean.isPostYodaEvent = isPostYodaEvent
            sPBEventBean.ignoreKrn = ignoreKrn
            return sPBEventBean
        }
    }
}
