/*
 * Wraps the TroubleShooting tracing library around one shared TsManager. registerLinkContext
 * creates a per-page TsContext with a root KeyNode and six named child nodes and stores it in
 * pageContexts under a page id; releaseLinkContext removes it. Logging helpers resolve a node by
 * name from that context, or from liveContexts, and pass its id with BIZ_SPB and TAG_PREFIX to
 * TroubleShooting.a. The node-based helpers send nothing when the lookup yields null. Most methods
 * first consult PatchProxy: a result other than PatchProxyResult.class, or true for void methods,
 * is returned in place of running the body.
 */
package app.troubleshooting;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwaishou.merchant.troubleshooting.core.TroubleShooting;
import com.kwaishou.merchant.troubleshooting.core.model.ComponentNode;
import com.kwaishou.merchant.troubleshooting.core.model.KeyNode;
import com.kwaishou.merchant.troubleshooting.core.model.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.bowl.log.SuperBowlLog;

/**
 * 日志端侧包装
 */
public class TsManager {

    /**
     * Prefix for this class's log lines and the tag argument in the TroubleShooting.a calls that
     * take one. LOCAL_TAG_PREFIX marks only the local SuperBowlLog lines from addComponentNode and
     * releaseLinkContext.
     */
    public static final String TAG_PREFIX = "SpbTsManager-";
    public static final String LOCAL_TAG_PREFIX = "LocalTsManager-";
    /**
     * Business id given to every KeyNode built here and passed alongside TAG_PREFIX.
     */
    public static final String BIZ_SPB = "SPB";
    /**
     * 业务名称
     */
    public static final List<String> LINK_PAGES = Arrays.asList(
            "BUYER_HOME_PAGE",
            "MERCHANT_BUYER_MALL",
            "MERCHANT_STORE"
    );

    /**
     * Fixed-size list from Arrays.asList: set works, but add or remove throws
     * UnsupportedOperationException. It adds NEWCOMER_BUYER_HOME_PAGE, MERCHANT_NEW_BUYER_MALL and
     * LIVE_WATCH to the three LINK_PAGES entries.
     */
    public static final List<String> SUPPORTED_PAGES = Arrays.asList(
            "BUYER_HOME_PAGE",
            "MERCHANT_BUYER_MALL",
            "MERCHANT_STORE",
            "NEWCOMER_BUYER_HOME_PAGE",
            "MERCHANT_NEW_BUYER_MALL",
            "LIVE_WATCH"
    );

    /**
     * Also fixed-size; LIVE_WATCH is its only entry shared with SUPPORTED_PAGES.
     */
    public static final List<String> LIVE_PAGES = Arrays.asList(
            "LIVE_WATCH",
            "MERCHANT_TROUBLE_SHOOTING",
            "FEATURED_PAGE"
    );

    public static boolean isEnabled() {
        return true;
    }

    /*************** 业务对象 ********************/
    public Map<String, TsContext> liveContexts = new ConcurrentHashMap<>();
    /**
     * Both maps are ConcurrentHashMaps, so they reject null keys and values. pageContexts is keyed
     * by the pageId given to registerLinkContext, while liveContexts is read by getEnvKeyNode.
     */
    public Map<String, TsContext> pageContexts = new ConcurrentHashMap<>();

    /**
     * Holder-class idiom: INSTANCE is built when SingletonHolder is first initialized, and JVM
     * class initialization runs that exactly once, even under concurrent calls.
     */
    public static final class SingletonHolder {
        public static final TsManager INSTANCE = new TsManager();
        public static TsManager getInstance() {
            return INSTANCE;
        }
    }

    public static TsManager getInstance() {
        Object result = PatchProxy.apply(null, null, TsManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (TsManager) result;
        }
        return SingletonHolder.getInstance();
    }

    // Node 端侧上报
    public void logNode(String pageName, Node node, String state, Map<String, Object> params) {
        // Sends nothing for a null node. Otherwise it reports under the page name exactly as
        // given, so callers that hold a page id resolve it with getPageName first.
        if (PatchProxy.applyVoidFourRefs(pageName, node, state, params, this, TsManager.class, "29")) {
            return;
        }
        if (node == null) return;
        TroubleShooting.a.m(
                pageName, node.getId(),
                BIZ_SPB, TAG_PREFIX,
                state,
                params
        );
    }

    /**
     * Looks the node up in liveContexts through getEnvKeyNode rather than in pageContexts, and
     * passes pageName on unresolved.
     */
    public void logNodeByName(String pageName, String nodeName, String state, Map<String, Object> params) {
        if (PatchProxy.applyVoidFourRefs(pageName, nodeName, state, params, this, TsManager.class, "25")) {
            return;
        }
        logNode(pageName, getEnvKeyNode(pageName, nodeName), state, params);
    }

    /**
     * Mirrors logNode for errors: a null node sends nothing, and errorCode, throwable, params and
     * api go unchanged to TroubleShooting.a.t.
     */
    public void logNodeError(String pageName, Node node, String errorCode, Throwable throwable, Map<String, Object> params, boolean api) {
        if (PatchProxy.isSupport(TsManager.class) && PatchProxy.applyVoid(new Object[]{pageName, node, errorCode, throwable, params, Boolean.valueOf(api)}, this, TsManager.class, "35")) {
            return;
        }
        if (node == null) return;
        TroubleShooting.a.t(
             pageName, node.getId(),
            BIZ_SPB, TAG_PREFIX,
            errorCode,
            throwable,
            params,
            api,
            null
        );
    }

    /**
     * Needs no registered node: nodeName is passed as is, and only the page name is resolved
     * through getPageName.
     */
    public void logEvent(String pageName, String nodeName, String subBizName) {
        if (PatchProxy.applyVoidThreeRefs(pageName, nodeName, subBizName, this, TsManager.class, "37")) {
            return;
        }
        TroubleShooting.a.z(getPageName(pageName), nodeName, BIZ_SPB, TAG_PREFIX, subBizName);
    }

    /****************** Node *******************/
    public KeyNode recordKeyNode(String pageName, String name, KeyNode node) {
        // Hands the node to TroubleShooting.a.E together with pageName and name, then returns the
        // same instance, so createKeyNode can record a node and store it in one expression.
        Object result = PatchProxy.applyThreeRefs(pageName, name, node, this, TsManager.class, "23");
        if (result != PatchProxyResult.class) {
            return (KeyNode) result;
        }
        TroubleShooting.a.E(pageName, name, node);
        return node;
    }

    /**
     * materialId doubles as the pageContexts key, so it must be the page id given to
     * registerLinkContext. Otherwise the node is built and logged locally, then dropped with a
     * warning.
     */
    public void addComponentNode(String materialId, String name, String id) {
        if (PatchProxy.applyVoidThreeRefs(materialId, name, id, this, TsManager.class, "12")) {
            return;
        }
        // 端侧逻辑 用于本地分析
        if (!checkNotEmpty(materialId, "pageName") || !checkNotEmpty(name, "materialId")
                || !checkNotEmpty(id, "resourceCode")) {
            return;
        }
        try {
            // Example: materialId "p1" and name "banner" give component id "p1_banner"; the id
            // argument goes into the ComponentNode beside it.
            String componentId = materialId + "_" + name;
            ComponentNode node = new ComponentNode(componentId, id);
            node.addLabel("Link");
            SuperBowlLog.info(LOCAL_TAG_PREFIX + "addComponentNode id: " + componentId);
            TsContext tsContext = pageContexts.get(materialId);
            if (tsContext == null) {
                SuperBowlLog.warn(LOCAL_TAG_PREFIX + "addComponentNode error, tsContext not ready");
                return;
            }
            // Reported under the context's registered page name, not under materialId, before the
            // node is appended to its per-name list.
            TroubleShooting.a.k(tsContext.pageName, null, node);

            // Nodes sharing a name collect in one list in call order, so a repeated call adds
            // another node instead of replacing the earlier one.
            List<ComponentNode> componentNodes = tsContext.componentNodes.get(name);
            if (componentNodes == null) {
                componentNodes = new ArrayList<>();
                tsContext.componentNodes.put(name, componentNodes);
            }
            componentNodes.add(node);
        } catch (Exception e) {
            // 吞掉异常即可
            SuperBowlLog.warn(LOCAL_TAG_PREFIX + "addComponentNode error: " + e.getMessage());
        }
    }

    /**
     * Resolves the node from pageContexts by page id, then reports under the registered page name
     * with no params; logNodeWithExtra differs only in passing extraMap.
     */
    public void logNodeSimple(String pageName, String nodeName, String subBizName) {
        if (PatchProxy.applyVoidThreeRefs(pageName, nodeName, subBizName, this, TsManager.class, "26")) {
            return;
        }
        KeyNode node = getKeyNode(pageName, nodeName);
        logNode(getPageName(pageName), node, subBizName, null);
    }

    /**
     * registerLinkContext calls this right after creating the context, which is why that call
     * finds its node.
     */
    public void logNodeWithExtra(String pageName, String nodeName, String subBizName, Map<String, Object> extraMap) {
        if (PatchProxy.applyVoidFourRefs(pageName, nodeName, subBizName, extraMap, this, TsManager.class, "27")) {
            return;
        }
        KeyNode node = getKeyNode(pageName, nodeName);
        logNode(getPageName(pageName), node, subBizName, extraMap);
    }

    /**
     * Error counterpart of logNodeSimple: it looks the node up by page id, resolves the page name,
     * and then applies logNodeError's null-node guard.
     */
    public void logKeyNodeError(String pageName, String nodeName, String errorCode, Throwable throwable, Map<String, Object> params, boolean api) {
        if (PatchProxy.isSupport(TsManager.class) && PatchProxy.applyVoid(new Object[]{pageName, nodeName, errorCode, throwable, params, Boolean.valueOf(api)}, this, TsManager.class, "32")) {
            return;
        }
        KeyNode node = getKeyNode(pageName, nodeName);
        logNodeError(getPageName(pageName), node, errorCode, throwable, params, api);
    }

    /**
     * Calls TroubleShooting.a.S directly instead of going through logNode, with the same skip when
     * the node is missing.
     */
    public void logNodeEvent(String pageName, String nodeName, String state, Map<String, Object> params) {
        if (PatchProxy.applyVoidFourRefs(pageName, nodeName, state, params, this, TsManager.class, "33")) {
            return;
        }
        Node node = getKeyNode(pageName, nodeName);
        if (node != null) {
            // Like logNodeSimple, this reports with getPageName's result.
            TroubleShooting.a.S(getPageName(pageName), node.getId(), BIZ_SPB, TAG_PREFIX, state, params);
        }
    }

    /**
     * No node lookup: name, type, key and data pass straight through, and only pageName is
     * resolved.
     */
    public void logCustom(String pageName, String name, String type, String key, Object data) {
        if (PatchProxy.isSupport(TsManager.class) && PatchProxy.applyVoid(new Object[]{pageName, name, type, key, data}, this, TsManager.class, "17")) {
            return;
        }
        TroubleShooting.a.K(getPageName(pageName), name, type, key, data);
    }

    /*************** 直播上游链路 ********************/
    public void logLiveNode(String pageName, String nodeName, String subBizName, Map<String, Object> extraMap) {
        // Live counterpart of logNodeEvent: the node comes from liveContexts, and pageName is
        // passed unresolved.
        if (PatchProxy.applyVoidFourRefs(pageName, nodeName, subBizName, extraMap, this, TsManager.class, "36")) {
            return;
        }
        Node node = getEnvKeyNode(pageName, nodeName);
        if (node != null) {
            TroubleShooting.a.S(pageName, node.getId(), BIZ_SPB, TAG_PREFIX, subBizName, extraMap);
        }
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike; name only labels the log line.
     * Callers run this before map lookups because ConcurrentHashMap.get throws on a null key.
     */
    public final boolean checkNotEmpty(String text, String name) {
        Object valueOf = PatchProxy.applyTwoRefs(text, name, this, TsManager.class, "21");
        if (valueOf != PatchProxyResult.class) {
            return ((Boolean) valueOf).booleanValue();
        }
        if (TextUtils.isEmpty(text)) {
            SuperBowlLog.info(TAG_PREFIX + name + " is null");
            return false;
        }
        return true;
    }

    /**
     * 创建节点并记录
     */
    public KeyNode createKeyNode(String name, String pageName, String id) {
        // The id argument becomes recordKeyNode's name argument; createLinkEnvKeyNode passes the
        // root node's id there for each child.
        Object result = PatchProxy.applyThreeRefs(name, pageName, id, this, TsManager.class, "24");
        if (result != PatchProxyResult.class) {
            return (KeyNode) result;
        }
        return recordKeyNode(pageName, id, newKeyNode(name));
    }

    /**
     * Every KeyNode this class builds comes from here, tagged with BIZ_SPB.
     */
    public KeyNode newKeyNode(String name) {
        Object result = PatchProxy.applyOneRefs(name, this, TsManager.class, "22");
        if (result != PatchProxyResult.class) {
            return (KeyNode) result;
        }
        return new KeyNode(name, BIZ_SPB);
    }

    /**
     * registerLinkContext calls this with liveId as env. A second call with the same pageId
     * replaces the earlier context in pageContexts.
     */
    public void createLinkEnvKeyNode(String pageId, String pageName, String env) {
        if (PatchProxy.applyVoidThreeRefs(pageId, pageName, env, this, TsManager.class, "7")) {
            return;
        }
        SuperBowlLog.info(TAG_PREFIX + "createLinkEnvKeyNode");
        KeyNode rootNode = newKeyNode("全链路触达初始化");
        String rootNodeId = rootNode.getId();
        // The root is handed to TroubleShooting.a.r before any child is recorded against its id.
        TroubleShooting.a.r(pageName, rootNode, null);

        TsContext tsContext = new TsContext(pageName, rootNode);
        tsContext.env = env;
        // Stored under pageId before the six children go into its nodes map.
        pageContexts.put(pageId, tsContext);

        // Each child is created with its name, recorded under rootNodeId, and stored in nodes
        // under the same string, so getKeyNode(pageId, thatString) returns it.
        tsContext.nodes.put("注册上下文", createKeyNode("注册上下文", pageName, rootNodeId));
        tsContext.nodes.put("获取页面资源位数据", createKeyNode("获取页面资源位数据", pageName, rootNodeId));
        tsContext.nodes.put("触发", createKeyNode("触发", pageName, rootNodeId));
        tsContext.nodes.put("匹配", createKeyNode("匹配", pageName, rootNodeId));
        tsContext.nodes.put("反查（请求material接口）", createKeyNode("反查（请求material接口）", pageName, rootNodeId));
        tsContext.nodes.put("优先级控制", createKeyNode("优先级控制", pageName, rootNodeId));
    }

    /**
     * 从直播上下文获取节点
     */
    public KeyNode getEnvKeyNode(String pageId, String nodeName) {
        // Same checks as getKeyNode but against liveContexts: an empty pageId or nodeName, or no
        // context, gives null.
        Object result = PatchProxy.applyTwoRefs(pageId, nodeName, this, TsManager.class, "19");
        if (result != PatchProxyResult.class) {
            return (KeyNode) result;
        }
        if (!checkNotEmpty(pageId, "liveId") || !checkNotEmpty(nodeName, "nodeName")) {
            return null;
        }
        TsContext tsContext = liveContexts.get(pageId);
        if (tsContext == null) {
            SuperBowlLog.warn(TAG_PREFIX + "getEnvKeyNode error, has node tsContext");
            return null;
        }
        return tsContext.getNodeByName(nodeName);
    }

    /**
     * Returns null for an empty id or name, an unregistered page id, or a name that is not among
     * the context's nodes.
     */
    public KeyNode getKeyNode(String pageName, String nodeName) {
        Object result = PatchProxy.applyTwoRefs(pageName, nodeName, this, TsManager.class, "20");
        if (result != PatchProxyResult.class) {
            return (KeyNode) result;
        }
        if (!checkNotEmpty(pageName, "pageName") || !checkNotEmpty(nodeName, "nodeName")) {
            return null;
        }
        TsContext tsContext = pageContexts.get(pageName);
        if (tsContext == null) {
            SuperBowlLog.warn(TAG_PREFIX + "getEnvKeyNode error, has node tsContext");
            return null;
        }
        return tsContext.getNodeByName(nodeName);
    }

    /**
     * 已注册上下文时返回其页面名，否则原样返回
     */
    public String getPageName(String pageName) {
        // Example: after registerLinkContext("p1", "MERCHANT_STORE", "x"), getPageName("p1") gives
        // "MERCHANT_STORE" and getPageName("p2") gives "p2". A null argument throws, because
        // ConcurrentHashMap.get rejects null keys.
        Object result = PatchProxy.applyOneRefs(pageName, this, TsManager.class, "41");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        TsContext tsContext = pageContexts.get(pageName);
        return tsContext != null ? tsContext.pageName : pageName;
    };

    /**
     * Public, so instances other than the shared one can exist, each with its own empty maps.
     */
    public TsManager() {

    }

    /**
     * 注册新的链路上下文
     * @param pageId
     * @param pageName
     */
    public void registerLinkContext(String pageId, String pageName, String liveId) {
        // Order matters: v0 is called on pageName first, then the context is created, and only
        // then is the registration logged. logNodeWithExtra looks up the node just created and
        // would send nothing before it exists. The extra map records pageId under the key
        // "pageName".
        if (PatchProxy.applyVoidThreeRefs(pageId, pageName, liveId, this, TsManager.class, "5")) {
            return;
        }

        TroubleShooting.a.v0(pageName);

        createLinkEnvKeyNode(pageId, pageName, liveId);

        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("pageName", pageId);
        logNodeWithExtra(pageId, "注册上下文", "注册上下文成功 ", extraMap);
    }

    /**
     * Removes by the page id used at registration and returns the removed context. It returns null
     * if there is none or the id is empty; the empty check also keeps a null key away from
     * ConcurrentHashMap.remove.
     */
    public TsContext releaseLinkContext(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, this, TsManager.class, "39");
        if (result != PatchProxyResult.class) {
            return (TsContext) result;
        }
        if (TextUtils.isEmpty(pageName)) {
            SuperBowlLog.info(LOCAL_TAG_PREFIX + "releaseLinkContext pageName is null");
            return null;
        }
        return pageContexts.remove(pageName);
    }

    /**
     * Passes the registered page name to TroubleShooting.a.D0 when a context was removed, and
     * otherwise the argument itself, as getPageName does.
     */
    public void releaseLinkContextAndLog(String pageName) {
        if (PatchProxy.applyVoidOneRefs(pageName, this, TsManager.class, "6")) {
            return;
        }
        TsContext tsContext = releaseLinkContext(pageName);
        if (tsContext == null) {
            TroubleShooting.a.D0(pageName);
        } else {
            TroubleShooting.a.D0(tsContext.pageName);
        }
    }
}
