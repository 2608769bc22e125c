/*
 * Reports upgrade-flow events to StatLogger2 under the page name of the last started activity.
 * Each report method drops the event when resultInfo is null or no page name is found. Otherwise
 * it builds the shared taskId, version and forceUpgrade params with buildParams, adds any
 * event-specific key and logs the event. Every public method first lets PatchProxy supply the
 * result.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.upgrade.model.UpgradeResultInfo;

import jsonutil.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class UpgradeTracker {

    /**
     * 升级检查结果
     */
    public static void reportUpgradeResult(UpgradeResultInfo resultInfo){
        // A true result from the patch hook means the call is fully handled.
        if (PatchProxy.applyVoidOneRefs(resultInfo, null, UpgradeTracker.class, "4")) {
            return;
        }

        if (resultInfo == null){
            return;
        }

        // An empty name means no usable page was found, and the event is skipped instead of being
        // logged without one.
        String pageName = currentPageName();
        if (!TextUtils.isEmpty(pageName)){
          Map<String, Object> params = buildParams(resultInfo);
          // Adds the whole result object as JSON next to the summary params.
          params.put("data", JsonUtils.toJson(resultInfo));
          StatLogger2.logEventWithMap(pageName, "MERCHANT_UPGRADE_CHECK_RESULT", params);
        }
    }

    /**
     * 升级弹窗展示
     */
    public static void reportDialogShown(UpgradeResultInfo resultInfo){
        if (PatchProxy.applyVoidOneRefs(resultInfo, null, UpgradeTracker.class, "1")) {
            return;
        }

        if (resultInfo == null){
            return;
        }
        String pageName = currentPageName();
        if (!TextUtils.isEmpty(pageName)){
            // Logged through logEventWithParams with only the shared params.
            StatLogger2.logEventWithParams(pageName, "MERCHANT_UPGRADE_DIALOG",
                    buildParams(resultInfo));
        }
    }

    /**
     * 升级弹窗点击
     */
    public static void reportDialogClick(UpgradeResultInfo resultInfo, String button){
        if (PatchProxy.applyVoidTwoRefs(resultInfo, button, null, UpgradeTracker.class, "2")) {
            return;
        }

        if (resultInfo == null){
            return;
        }
        String pageName = currentPageName();
        if (!TextUtils.isEmpty(pageName)){
            Map<String, Object> params = buildParams(resultInfo);
            params.put("button", button);
            StatLogger2.logEventWithMap(pageName, "MERCHANT_UPGRADE_DIALOG_CLICK", params);
        }
    }

    /**
     * 升级结果码
     */
    public static void reportResultCode(UpgradeResultInfo resultInfo, int code){
        // Unlike the other report methods, this one checks isSupport before it calls the patch
        // hook.
        if (PatchProxy.isSupport(UpgradeTracker.class) && PatchProxy.applyVoidTwoRefs(resultInfo, code, null, UpgradeTracker.class, "3")) {
            return;
        }

        if (resultInfo == null){
            return;
        }
        String pageName = currentPageName();
        if (!TextUtils.isEmpty(pageName)){
            Map<String, Object> params = buildParams(resultInfo);
            // The integer code goes in as a number, not as a string.
            params.put("result", code);
            StatLogger2.logEventWithMap(pageName, "MERCHANT_APP_UPGRADE_RESULT_CODE", params);
        }
    }

    /**
     * 升级流程节点监控
     */
    public static void reportProcessNode(UpgradeResultInfo resultInfo, String node){
        if (PatchProxy.applyVoidTwoRefs(resultInfo, node, null, UpgradeTracker.class, "5")) {
            return;
        }

        if (resultInfo == null){
            return;
        }
        String pageName = currentPageName();
        if (!TextUtils.isEmpty(pageName)){
            Map<String, Object> params = buildParams(resultInfo);
            params.put("process", node);
            StatLogger2.logEventWithMap(pageName, "MERCHANT_UPGRADE_PROCESS_NODE", params);
        }
    }

    public static String currentPageName(){

        Object proxyResult = PatchProxy.apply(null, null, UpgradeTracker.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        Activity activity = App.Companion.getInstance().getLastStartedActivity();
        String pageName = "";
        // Only a BaseFragmentActivity that is not finishing supplies a name; every other case,
        // including no activity, leaves the empty string.
        if (activity instanceof BaseFragmentActivity && !activity.isFinishing()){
            pageName = ((BaseFragmentActivity) activity).getPageName();
        }
        return pageName;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> buildParams(UpgradeResultInfo resultInfo){

        Object proxyResult = PatchProxy.applyOneRefs(resultInfo, null, UpgradeTracker.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (Map<String, Object>) proxyResult;
        }

        // A fresh map is built on every call, so callers can add their own keys; resultInfo must
        // be non-null, which every report method checks first.
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", resultInfo.taskId);
        // String concatenation turns version into text.
        map.put("version", "" + resultInfo.version);
        // The flag is sent as 1 or 0 rather than as a boolean.
        map.put("forceUpgrade", resultInfo.forceUpgrade ? 1 : 0);
        return map;
    }
}
