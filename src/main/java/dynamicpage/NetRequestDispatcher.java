/*
 * Forwards the stages of a page's network request to the ComponentEventListener held on the page's
 * biz type in PageConfig; it never makes the request itself. The before, end and error methods
 * each look the listener up by pageCode through getProcessor. Each passes the config's cacheKey,
 * commonParams and a stage number to the listener: 3 when keepAlive is set, otherwise 2 with
 * enableRetry and 1 without. The start and failure methods also report to PageListReporter before
 * the lookup, so those reports happen even when the page has no listener.
 */
package dynamicpage;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;
import com.kuaishou.evroza.util.PageListReporter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bowl.component2.ComponentEventListener;

import app.bowl.log.SuperBowlLog;

import live.watch.PageConfig;

/**
 * 页面网络请求阶段回调分发器。
 * <p>
 * 它不负责真正发起网络请求，而是在网络请求不同阶段，
 * 把事件同步给页面对应的网络监听器。
 */
public class NetRequestDispatcher {

    /**
     * 根据 pageCode 取出页面对应的网络监听器，
     * 以 {@link ComponentEventListener} 返回
     */
    public static ComponentEventListener getProcessor(String pageCode) {
        // When PatchProxy yields anything other than the PatchProxyResult.class marker, that
        // object is returned and the lookup below is skipped.
        Object result = PatchProxy.applyOneRefs(pageCode, null, NetRequestDispatcher.class, "1");
        if (result != PatchProxyResult.class) {
            return (ComponentEventListener) result;
        }
        // Both a missing biz type and a biz type without a listener give null, so every caller
        // must null-check the result.
        if (PageConfig.getBizType(pageCode) == null || PageConfig.getBizType(pageCode).componentEventListener == null) {
            return null;
        }
        return PageConfig.getBizType(pageCode).componentEventListener;
    }

    /**
     * 请求发起前调用。
     * <p>
     * keepAlive 时 stage = 3；
     * 否则开启重试时 stage = 2，未开启时 stage = 1。
     */
    public static void onRequestBefore(String pageCode, PageConfig config) {
        if (PatchProxy.applyVoidTwoRefs(pageCode, config, null, NetRequestDispatcher.class, "2")) {
            return;
        }
        // This report comes before the listener lookup, so the start is recorded even for pages
        // without a listener.
        PageListReporter.reportNetworkRequestStart(pageCode, config);
        ComponentEventListener processor = getProcessor(pageCode);
        if (processor != null) {
            // keepAlive takes priority over enableRetry: with keepAlive true and enableRetry true
            // the stage is still 3, and with both false it is 1.
            if (config.keepAlive) {
                processor.onStageProgress(config.cacheKey, config.commonParams, 3);
            } else {
                processor.onStageProgress(config.cacheKey, config.commonParams, config.enableRetry ? 2 : 1);
            }
        } else {
            // Without a listener the method returns before logging; onRequestEnd and
            // onRequestError likewise log only inside their listener branch.
            return;
        }

        // commonParams must be non-null here whenever a listener exists, since toString is called
        // on it.
        SuperBowlLog.info("iNetProcessor onRequestBefore params = " + config.commonParams.toString());
    }


    /**
     * 网络请求成功结束后调用。
     * <p>
     * 这里通知监听器请求已经完成。
     */
    public static void onRequestEnd(String pageCode, PageConfig config, PageComponentResponse pageComponentResponse) {
        if (PatchProxy.applyVoidThreeRefs(pageCode, config, pageComponentResponse, null, NetRequestDispatcher.class, "3")) {
            return;
        }
        ComponentEventListener processor = getProcessor(pageCode);
        if (processor != null) {
            if (config.keepAlive) {
                // Success also hands over the response and config.showLoading; unlike start and
                // failure, no PageListReporter call is made on this path.
                processor.onStageSucceeded(config.cacheKey, config.commonParams,pageComponentResponse, 3,config.showLoading);
            } else {
                processor.onStageSucceeded(config.cacheKey, config.commonParams,pageComponentResponse, config.enableRetry ? 2 : 1,config.showLoading);
            }
            SuperBowlLog.info("iNetProcessor onRequestEnd params = " + config.commonParams.toString());
        }
    }


    /**
     * 网络请求失败时调用。
     */
    public static void onRequestError(String pageCode, PageConfig config, Throwable th) {
        if (PatchProxy.applyVoidThreeRefs(pageCode, config, th, null, NetRequestDispatcher.class, "4")) {
            return;
        }
        // The failure and its throwable are reported before the listener lookup, so this happens
        // with or without a listener.
        PageListReporter.reportNetworkRequestFail(pageCode, config, th);
        ComponentEventListener processor = getProcessor(pageCode);
        if (processor != null) {
            if (config.keepAlive) {
                processor.onStageFailed(config.cacheKey, config.commonParams, 3,th);
            } else {
                processor.onStageFailed(config.cacheKey, config.commonParams, config.enableRetry ? 2 : 1,th);
            }
            SuperBowlLog.info("iNetProcessor onRequestError params = " + config.commonParams.toString());
        }
    }
}
