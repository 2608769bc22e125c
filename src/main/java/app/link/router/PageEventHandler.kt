/*
 * Routes page show events. onPageEvent sends each ShowEvent to a handler that updates
 * lastPageName, and page enter also asks TriggerCenter for resources with retry delays. A
 * successful trigger hands the page name, resources and params to MatchManager as a MatchTask, and
 * a successful match registers its result with LinkManager. Failures at either step are only
 * logged. After dispatching, every event, whatever its action, is also sent over KrnBridge2 as
 * CoverKitPageEnter.
 */
package app.link.router

import com.kuaishou.krn.KrnBridge2
import com.kuaishou.link.LinkManager
import com.kuaishou.link.ShowEvent
import com.kuaishou.link.model.PageChangedModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.match.MatchCallback
import app.match.MatchManager
import app.match.MatchResult
import app.match.MatchTask
import trigger.TriggerCallback
import trigger.TriggerCenter
import app.material.DimenRes2
import app.link2.LinkLogger

object PageEventHandler {
    @JvmField
    var lastPageName: String? = null

    /**
     * Gives the retry delays passed to TriggerCenter, 10 then 60 by default; how they are used is
     * up to TriggerCenter.
     */
    fun getRetryDelays(): List<Int> {
        val result = PatchProxy.apply(null, this, PageEventHandler::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as List<Int>
        }
        return listOf(10, 60);
    }

    fun onPageEvent(pageName: String?, action: ShowEvent, params: Map<String, Any?>?) {

        if (PatchProxy.applyVoidThreeRefs(pageName, action, params, this, PageEventHandler::class.java, "1")) {
            return;
        }
        // Other actions reach no handler, but they still produce the bridge event below.
        when (action) {
            ShowEvent.PAGE_ENTER -> onPageEnter(pageName, params);
            ShowEvent.PAGE_RESUME -> onPageResume(pageName, params);
            ShowEvent.PAGE_PAUSE -> onPagePause(pageName, params);
            ShowEvent.PAGE_LEAVE -> onPageLeave(pageName, params);
            else -> {
            }
        }
        // The event name and the "enter" state are the same for every action, and a null page name
        // is sent as an empty string.
        KrnBridge2.getInstance().sendEvent("CoverKitPageEnter", PageChangedModel(pageName ?: "", "enter"));
    }

    fun onPageEnter(pageName: String?, params: Map<String, Any?>?) {

        if (PatchProxy.applyVoidTwoRefs(pageName, params, this, PageEventHandler::class.java, "2")) {
            return;
        }
        // Updated before triggering, so lastPageName already names this page while the trigger is
        // pending.
        setLastPageName(pageName);
        // The callback captures pageName and params, so the later match task carries the values
        // from this enter.
        TriggerCenter.getInstance().trigger("pageEnter", pageName, params, getRetryDelays(), PageEnterCallback(pageName, params));
    }

    fun onPageResume(nowPage: String?, param: Map<String, Any?>?) {

        if (PatchProxy.applyVoidTwoRefs(nowPage, param, this, PageEventHandler::class.java, "3")) {
            return;
        }
        setLastPageName(nowPage);
    }

    fun onPagePause(lastPage: String?, param: Map<String, Any?>?) {
    }

    fun onPageLeave(lastPage: String?, param: Map<String, Any?>?) {

        if (PatchProxy.applyVoidTwoRefs(lastPage, param, this, PageEventHandler::class.java, "4")) {
            return;
        }
        // Leaving stores an empty string rather than null.
        setLastPageName("");
    }

    fun setLastPageName(pageName: String?) {
        lastPageName = pageName;
    }

    class PageEnterCallback(private val pageName: String?, private val params: Map<String, Any?>?) : TriggerCallback {
        override fun onSuccess(result: List<DimenRes2>) {

            if (PatchProxy.applyVoidOneRefs(result, this, PageEnterCallback::class.java, "1")) {
                return;
            }
            // Each successful trigger starts a new match with a fresh LinkMatchCallback and passes
            // the resources on as received.
            MatchManager.getInstance().dispatch(MatchTask(pageName, result, params, true), LinkMatchCallback());
        }

        override fun onFailed() {

            if (PatchProxy.applyVoid(null, this, PageEnterCallback::class.java, "2")) {
                return;
            }
            LinkLogger.logInfo("page enter trigger failed, page name: " + pageName);
        }

        class LinkMatchCallback : MatchCallback {
            override fun onSuccess(result: MatchResult?) {

                if (PatchProxy.applyVoidOneRefs(result, this, LinkMatchCallback::class.java, "1")) {
                    return;
                }
                // The match result, even if null, is handed to LinkManager as an event listener.
                LinkManager.addEventListener(result);
            }

            override fun onError(message: String?) {

                if (PatchProxy.applyVoidOneRefs(message, this, LinkMatchCallback::class.java, "2")) {
                    return;
                }
                // A null message is logged as an empty string.
                LinkLogger.logInfo("LinkApi-onMatchFailed: " + (message ?: ""))
            }
        }
    }
}
