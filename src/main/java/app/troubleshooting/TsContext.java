/*
 * Holds one page's tracing state: its page name, an env string, the root KeyNode, a
 * name-to-KeyNode map and a name-to-ComponentNode-list map. TsManager builds one per registered
 * page, fills nodes in createLinkEnvKeyNode and componentNodes in addComponentNode, and resolves
 * node names through getNodeByName.
 */
package app.troubleshooting;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode;
import com.kwaishou.merchant.troubleshooting.core.model.KeyNode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bowl.log.SuperBowlLog;

/**
 * 日志追踪上下文
 */
public class TsContext {
    public static final String LOG_TAG = "SpbTsContext";
    public String pageName;
    /**
     * Starts empty; createLinkEnvKeyNode sets it from the liveId given to registerLinkContext.
     */
    public String env = "";
    public KeyNode rootNode;
    public Map<String, KeyNode> nodes;
    public Map<String, List<ComponentNode>> componentNodes;
    public TsContext(String pageName, KeyNode node) {
        this.pageName = pageName;
        this.rootNode = node;
        // Both maps are ConcurrentHashMap instances, so they reject null keys and null values.
        nodes = new ConcurrentHashMap<>();
        componentNodes = new ConcurrentHashMap<>();
    }

    /**
     * Returns null and logs when nodeName is null or empty or the map is null; otherwise it
     * returns the node stored under that name, or null if there is none. The empty check keeps a
     * null key away from ConcurrentHashMap.get, which would throw on it.
     */
    public KeyNode getNodeByName(String nodeName) {
        Object result = PatchProxy.applyOneRefs(nodeName, this, TsContext.class, "3");
        if (result != PatchProxyResult.class) {
            return (KeyNode) result;
        }
        if (nodes == null || TextUtils.isEmpty(nodeName)) {
            SuperBowlLog.info(LOG_TAG + "getByNodeName error");
            return null;
        }
        return nodes.get(nodeName);
    }
}
