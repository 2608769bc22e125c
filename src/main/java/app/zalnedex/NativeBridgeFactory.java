/*
 * Builds a JsBridgeHandler that sends each JavaScript action to a native bridge and logs every
 * call against a ComponentInfoNode built from the container. Before running their own bodies,
 * buildLogEvent and createBridge, as well as the handler's invoke, ask PatchProxy for a
 * replacement result. createBridge creates a page bridge and a storage bridge when the handler is
 * constructed. invoke tests them with canHandle before turning to the caller's bridge. Any
 * exception is logged with the action name and then rethrown.
 */
package app.zalnedex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import jsbridge.ContinuationCallback;
import jsbridge.JsBridgeDefaults;
import jsbridge.JsBridgeHandler;

import app.troubleshoot.log.TroubleshootLogger;
import app.component.ComponentInfoNode;
import app.bridge9.PageBridge;

public class NativeBridgeFactory {
    @NonNull
    public static ComponentInfoNode buildLogEvent(@NonNull TKContainer tKContainer, String str) {
        // Any result other than the PatchProxyResult.class sentinel is returned in place of the
        // method's own result.
        Object applyTwoRefs = PatchProxy.applyTwoRefs(tKContainer, str, null, NativeBridgeFactory.class, "2");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ComponentInfoNode) applyTwoRefs;
        }
        ComponentInfoNode componentInfoNode = new ComponentInfoNode(tKContainer.getBundleId(), "", tKContainer.getBundleId(), str, null);
        if (tKContainer.containerInfo != null) {
            // For example, a bizType of 7 gives the label "7", while 0 or -1 gives the empty
            // string, as does a missing containerInfo.
            int labelValue = tKContainer.containerInfo.bizType;
            // Only positive values are used as the label
            if (labelValue > 0) {
                componentInfoNode.setLabel(String.valueOf(labelValue));
            } else {
                componentInfoNode.setLabel("");
            }
        } else {
            componentInfoNode.setLabel("");
        }
        return componentInfoNode;
    }

    public static JsBridgeHandler createBridge(TKContainer tKContainer, NativeBridge nativeBridge, String str, String str2) {
        Object applyFourRefs = PatchProxy.applyFourRefs(tKContainer, nativeBridge, str, str2, null, NativeBridgeFactory.class, "1");
        if (applyFourRefs != PatchProxyResult.class) {
            return (JsBridgeHandler) applyFourRefs;
        }
        return new JsBridgeHandler() {
            public NativeBridge fallbackBridge;
            public NativeBridge primaryBridge;

            // The storage bridge is tried first, then the page bridge, then the caller's bridge
            @Override
            public Object invoke(String action, @Nullable String jsMessage, @Nullable ContinuationCallback continuationCallback) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(action, jsMessage, continuationCallback, this, getClass(), "1");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return applyThreeRefs;
                }
                try {
                    if (tKContainer != null) {
                        // Logging happens only when a container exists, and action + "" turns a
                        // null action into the text "null".
                        TroubleshootLogger.INSTANCE.recordComponentInfo(NativeBridgeFactory.createLogEvent(tKContainer, str), action + "", jsMessage);
                    }
                    if (this.fallbackBridge.canHandle(action)) {
                        // The storage bridge's result goes only to the callback, and invoke then
                        // returns null, while the page bridge's return value is passed back to the
                        // caller.
                        Object invokeSync = this.fallbackBridge.invokeSync(action, jsMessage);
                        if (continuationCallback != null) {
                            continuationCallback.call(invokeSync);
                        }
                    } else if (this.primaryBridge.canHandle(action)) {
                        return this.primaryBridge.invoke(action, jsMessage, continuationCallback);
                    } else {
                        // With a null caller bridge, an action that neither bridge handles ends
                        // quietly with null, and the callback is never called.
                        if (nativeBridge != null) {
                            Object invokeSync2 = nativeBridge.invokeSync(action, jsMessage);
                            if (continuationCallback != null) {
                                continuationCallback.call(invokeSync2);
                            }
                        }
                    }
                } catch (Exception e) {
                    // The error is recorded under str and then rethrown, so the JavaScript side
                    // still sees the failure.
                    TroubleshootLogger.INSTANCE.addEnvError(str, "COMPONENT_GLOBAL_LOG_ERROR", "invoke: " + action + " failed", e, null);
                    throw e;
                }
                return null;
            }

            @Override
            public Object invokeWithTarget(String str, String str2, String str3, ContinuationCallback continuationCallback) {
                return JsBridgeDefaults.invokeWithTarget(this, str, str2, str3, continuationCallback);
            }

            {
                // The instance initializer runs at construction, so both bridges exist before the
                // first invoke. Without a container, the storage bridge gets a null activity and a
                // null bundle id.
                this.primaryBridge = new PageBridge(tKContainer, str2, str);
                this.fallbackBridge = new StorageBridge(tKContainer != null ? tKContainer.getActivity() : null, tKContainer != null ? tKContainer.getBundleId() : null);
            }
        };
    }

    /**
     * Forwards to buildLogEvent, which makes its own PatchProxy check.
     */
    public static ComponentInfoNode createLogEvent(TKContainer tKContainer, String str) {
        return buildLogEvent(tKContainer, str);
    }
}
