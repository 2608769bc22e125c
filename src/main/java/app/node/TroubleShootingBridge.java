/*
 * Declares the calls a bridge caller can make, each exposed under its @Bridge name, with arguments
 * bound by @Param keys. Every call takes the pageId that registerTroubleShooting sets up. The
 * calls fall into these groups: registering a page, adding nodes under a parent node, writing logs
 * against a node id, recording origin data, clearing page state, and opening diagnostic screens.
 * Node-adding calls reply through a ResultCallback with the new node's id. Calls that open screens
 * or read the log context also receive the BridgeContext and an Activity.
 */
package app.node;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;

import java.util.Map;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;
import bridgecontext.BridgeContext;

public interface TroubleShootingBridge extends BridgeModule {
	/**
	 * The implementation also returns this value from getName, through BridgeNames.
	 */
	String namespace = "merchant";

    @Override
    @NonNull
    String getName();

    @Bridge("registerTroubleShooting")
    void registerTroubleShooting(@Param("pageId") String pageId);

    @Bridge("getPageLogContext")
    void getPageLogContext(BridgeContext $context,Activity activity,@Param("pageId") String pageId, ResultCallback<Object> $result);

    @Bridge("clearEnv")
    void clearEnv(@Param("pageId") String pageId);

    @Bridge("addKeyNode")
    void addKeyNode(@Param("pageId") String pageId, @Param("parentNodeId") String parentNodeId, @Param("name") String name, @Param("belong") String belong, ResultCallback<AddNodeResult> $result);

    /**
     * error arrives as a message string, and misarenParams as a JSON string that the implementation
     * parses; both may be empty.
     */
    @Bridge("addErrorLog")
    void addErrorLog(@Param("pageId") String pageId, @Param("nodeId") String nodeId, @Param("belong") String belong, @Param("tag") String tag, @Param("msg") String msg, @Param("error") String error, @Param("params") Map<String, Object> params, @Param("timeStamp") long timeStamp, @Param("isMarkNodeFailed") boolean isMarkNodeFailed, @Param("misarenParams") String misarenParamsString);

    @Bridge("clearPageLogContext")
    void clearPageLogContext(@Param("pageId") String pageId);

    @Bridge("addEnvKeyNode")
    void addEnvKeyNode(@Param("pageId") String pageId, @Param("parentNodeId") String parentNodeId, @Param("name") String name, @Param("belong") String belong, ResultCallback<AddNodeResult> $result);

    @Bridge("openTroubleShootingPage")
    void openTroubleShootingPage(BridgeContext $context,Activity activity,@Param("routerSessionId") String routerSessionId,@Param("pageId") String pageId);

    @Bridge("clearNodeList")
    void clearNodeList(@Param("pageId") String pageId);

    @Bridge("clearOriginData")
    void clearOriginData(@Param("pageId") String pageId);

    @Bridge("addKeyLog")
    void addKeyLog(@Param("pageId") String pageId, @Param("nodeId") String nodeId, @Param("belong") String belong, @Param("tag") String tag, @Param("msg") String msg, @Param("params") Map<String, Object> params, @Param("timeStamp") long timeStamp, @Param("isMarkNodeSuccess") boolean isMarkNodeSuccess, @Param("misarenParams") String misarenParamsString);

    @Bridge("addComponentNode")
    void addComponentNode(@Param("pageId") String pageId, @Param("parentNodeId") String parentNodeId, @Param("componentId") String componentId, @Param("componentCode") String componentCode, ResultCallback<AddNodeResult> $result);

    @Bridge("addOriginData")
    void addOriginData(@Param("pageId") String pageId, @Param("name") String name, @Param("type") String type, @Param("keyMsg") String keyMsg, @Param("content") String content);

    @Bridge("addDetailLog")
    void addDetailLog(@Param("pageId") String pageId, @Param("nodeId") String nodeId, @Param("belong") String belong, @Param("tag") String tag, @Param("msg") String msg, @Param("params") Map<String, Object> params, @Param("timeStamp") long timeStamp, @Param("isMarkNodeSuccess") boolean isMarkNodeSuccess, @Param("misarenParams") String misarenParamsString, @Param("logLevel") int logLevel);

    @Bridge("unRegisterTroubleShooting")
    void unRegisterTroubleShooting(@Param("pageId") String pageId);

    @Bridge("openTroubleShootingFloating")
    void openTroubleShootingFloating(BridgeContext $context,Activity activity,@Param("routerSessionId") String routerSessionId,@Param("liveStreamId") String liveStreamId,@Param("pageId") String pageId);

    @Bridge("addWarnLog")
    void addWarnLog(@Param("pageId") String pageId, @Param("nodeId") String nodeId, @Param("belong") String belong, @Param("tag") String tag, @Param("msg") String msg, @Param("params") Map<String, Object> params, @Param("timeStamp") long timeStamp, @Param("misarenParams") String misarenParamsString);
}
