/*
 * Implements the bridge by forwarding each call to the TroubleShooting singleton and turning
 * bridge-friendly arguments into its model types. Node-adding calls build a KeyNode or
 * ComponentNode, add it, and then report its id through the optional callback. Log calls decode
 * the optional misarenParams JSON with the shared Gson before forwarding. addErrorLog also wraps
 * non-empty error text in a Throwable. getPageLogContext is the only method that does its own
 * validation and error reporting.
 */
package app.node;

import android.app.Activity;
import android.widget.Toast;

import com.kwaishou.merchant.troubleshooting.core.TroubleShooting;
import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode;
import com.kwaishou.merchant.troubleshooting.core.model.KeyNode;
import com.kwaishou.merchant.troubleshooting.core.model.MisarenParams;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import java.util.Map;

import app.bridge4.ResultCallback;
import app.json.JsonUtil;
import app.json.TroubleShootingLogger;
import troubleshoot.log.TroubleShootingLog;
import bridgecontext.BridgeContext;

public class TroubleShootingBridgeImpl implements TroubleShootingBridge {
    @Override
    public void registerTroubleShooting(String pageId) {
        // Passes null as the first argument, so the pageId is the only value supplied.
        TroubleShooting.INSTANCE.register(null, pageId);
    }

    @Override
    public void getPageLogContext(BridgeContext $context, Activity activity, String pageId, ResultCallback<Object> $result) {
        try {
            // Rejects a null or empty pageId with code 100 before the singleton is touched.
            if (pageId == null || pageId.isEmpty()) {
                $result.onError(100, "pageId is null", null);
                return;
            }
            Object logContext = TroubleShooting.INSTANCE.getPageLogContext(pageId);
            // Hands over the raw object. An exception from the lookup or from the callback falls
            // into the JSON retry below.
            $result.onSuccess(logContext);
        } catch (Exception e) {
            // fall back to handing the context over as a JSON string
            try {
                // Fetches the context a second time and serialises it with the shared Gson, so a
                // failure in the first lookup or delivery is retried once in string form.
                Object context = TroubleShooting.INSTANCE.getPageLogContext(pageId);
                $result.onSuccess(JsonUtil.getGson().toJson(context));
            } catch (Exception e2) {
                String error = TroubleShootingLogger.getErrorInfo(e2);
                // Code 300 means both attempts failed. The message carries the error info from the
                // second exception only.
                $result.onError(300, "getPageLogContext error:" + error, null);

                // When debug mode is on, the failure is also shown as a long toast on the given
                // activity and written to the debug log.
                if (TroubleShooting.INSTANCE.isDebug()) {
                    String msg = "排障系统error:" + error;
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    Log.d("TroubleShootingSDK", msg);
                }
            }
        }
    }

    @Override
    public void clearEnv(String pageId) {
        TroubleShooting.INSTANCE.clearEnv(pageId);
    }

    @Override
    public void addKeyNode(String pageId, String parentNodeId, String name, String belong, ResultCallback<AddNodeResult> $result) {
        // The KeyNode is built here so that getId can be read from the same reference after the
        // singleton adds it.
        KeyNode keyNode = new KeyNode(name, belong);
        TroubleShooting.INSTANCE.addKeyNode(pageId, parentNodeId, keyNode);
        // A null callback is allowed, and the node is still added. The reply always carries true,
        // but if the add throws, no reply is sent.
        if ($result != null) {
            AddNodeResult addNodeResult = new AddNodeResult(keyNode.getId(), true);
            $result.onSuccess(addNodeResult);
        }
    }

    @Override
    public void addErrorLog(String pageId, String nodeId, String belong, String tag, String msg, String error,
                            Map<String, Object> params, long timeStamp, boolean isMarkNodeFailed, String misarenParamsString) {
        // An empty or unparsable misarenParamsString leaves misarenParams null; a parse failure is
        // logged and does not stop the call.
        MisarenParams misarenParams = null;
        if (!TextUtils.isEmpty(misarenParamsString)) {
            try {
                misarenParams = JsonUtil.getGson().fromJson(misarenParamsString, MisarenParams.class);
            } catch (Exception e) {
                TroubleShootingLog.logError("Bridge addDetailLog error", e);
            }
        }
        // For example, an error of "timeout" becomes new Throwable("timeout"), while a null or
        // empty error passes null.
        Throwable exception = (TextUtils.isEmpty(error) ? null : new Throwable(error));
        // timeStamp moves to the last position of the singleton call, after misarenParams.
        TroubleShooting.INSTANCE.addErrorLog(pageId, nodeId, belong, tag, msg, exception, params, isMarkNodeFailed, misarenParams, timeStamp);
    }

    @Override
    public void clearPageLogContext(String pageId) {
        TroubleShooting.INSTANCE.clearPageLogContext(pageId);
    }

    @Override
    public void addEnvKeyNode(String pageId, String parentNodeId, String name, String belong, ResultCallback<AddNodeResult> $result) {
        KeyNode keyNode = new KeyNode(name, belong);
        // The argument order differs from addKeyNode: here the node comes before parentNodeId.
        TroubleShooting.INSTANCE.addEnvKeyNode(pageId, keyNode, parentNodeId);
        if ($result != null) {
            AddNodeResult addNodeResult = new AddNodeResult(keyNode.getId(), true);
            $result.onSuccess(addNodeResult);
        }
    }

    @Override
    public void openTroubleShootingPage(BridgeContext $context, Activity activity, String routerSessionId, String pageId) {
        TroubleShooting.INSTANCE.openTroubleShootingPage(activity, routerSessionId, pageId);
    }

    @Override
    public void clearNodeList(String pageId) {
        TroubleShooting.INSTANCE.clearNodeList(pageId);
    }

    @Override
    public void clearOriginData(String pageId) {
        TroubleShooting.INSTANCE.clearOriginData(pageId);
    }

    @Override
    public void addKeyLog(String pageId, String nodeId, String belong, String tag, String msg,
                          Map<String, Object> params, long timeStamp, boolean isMarkNodeSuccess, String misarenParamsString) {
        // Decodes the same way as addErrorLog: empty input or a parse failure leaves null, and the
        // log is still forwarded.
        MisarenParams misarenParams = null;
        if (!TextUtils.isEmpty(misarenParamsString)) {
            try {
                misarenParams = JsonUtil.getGson().fromJson(misarenParamsString, MisarenParams.class);
            } catch (Exception e) {
                TroubleShootingLog.logError("Bridge addKeyLog error", e);
            }
        }
        // timeStamp again moves to the end of the argument list.
        TroubleShooting.INSTANCE.addKeyLog(pageId, nodeId, belong, tag, msg, params, isMarkNodeSuccess, misarenParams, timeStamp);
    }

    @Override
    public void addComponentNode(String pageId, String parentNodeId, String componentId, String componentCode, ResultCallback<AddNodeResult> $result) {
        // As in addKeyNode, the node's id is read only after it has been added.
        ComponentNode componentNode = new ComponentNode(componentId, componentCode);
        TroubleShooting.INSTANCE.addComponentNode(pageId, parentNodeId, componentNode);
        if ($result != null) {
            AddNodeResult addNodeResult = new AddNodeResult(componentNode.getId(), true);
            $result.onSuccess(addNodeResult);
        }
    }

    @Override
    public void addOriginData(String pageId, String name, String type, String keyMsg, String content) {
        TroubleShooting.INSTANCE.addOriginData(pageId, name, type, keyMsg, content);
    }

    @Override
    public void addDetailLog(String pageId, String nodeId, String belong, String tag, String msg,
                             Map<String, Object> params, long timeStamp, boolean isMarkNodeSuccess, String misarenParamsString, int logLevel) {
        MisarenParams misarenParams = null;
        if (!TextUtils.isEmpty(misarenParamsString)) {
            try {
                misarenParams = JsonUtil.getGson().fromJson(misarenParamsString, MisarenParams.class);
            } catch (Exception e) {
                TroubleShootingLog.logError("Bridge addDetailLog error", e);
            }
        }
        // logLevel is forwarded just before timeStamp, which goes last.
        TroubleShooting.INSTANCE.addDetailLog(pageId, nodeId, belong, tag, msg, params, isMarkNodeSuccess, misarenParams, logLevel, timeStamp);
    }

    @Override
    public void unRegisterTroubleShooting(String pageId) {
        TroubleShooting.INSTANCE.unRegister(pageId);
    }

    @Override
    public void openTroubleShootingFloating(BridgeContext $context, Activity activity, String routerSessionId, String liveStreamId, String pageId) {
        TroubleShooting.INSTANCE.openTroubleShootingFloating(activity, routerSessionId, liveStreamId, pageId);
    }

    @Override
    public void addWarnLog(String pageId, String nodeId, String belong, String tag, String msg,
                           Map<String, Object> params, long timeStamp, String misarenParamsString) {
        // Decodes the same way as the other log calls, and a failed parse still forwards the
        // warning.
        MisarenParams misarenParams = null;
        if (!TextUtils.isEmpty(misarenParamsString)) {
            try {
                misarenParams = JsonUtil.getGson().fromJson(misarenParamsString, MisarenParams.class);
            } catch (Exception e) {
                TroubleShootingLog.logError("Bridge addWarnLog error", e);
            }
        }
        TroubleShooting.INSTANCE.addWarnLog(pageId, nodeId, belong, tag, msg, params, misarenParams, timeStamp);
    }

    @Override
    public String getName() {
        // Resolves to the interface's namespace constant.
        return BridgeNames.getNamespace(this);
    }
}
