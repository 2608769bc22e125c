package talvedex;

/**
 * Holds bridge parameter and result key strings as interface constants, which Java makes public,
 * static and final. Being compile-time constants, they are copied into each calling class, so a
 * changed value reaches callers only once those callers are recompiled.
 */
public interface BridgeParamKeys {
    // js-bridge param keys
    String recordsKey = "records";
    String progressKey = "progress";
    String onReceivedErrorKey = "onReceivedError";
    String namespaceKey = "namespace";
    String commandKey = "command";
    String paramsKey = "params";
    String callbackIdKey = "callbackId";
    String securityPolicyCheckResultKey = "securityPolicyCheckResult";
    String identifierKey = "identifier";
    String dataKey = "data";
    String launchOptionsKey = "launchOptions";
    String viewTypeKey = "viewType";
    String roleKey = "role";
    String behaviorKey = "behavior";
    String textKey = "text";
    String idKey = "id";
    String resultKey = "result";
    String messageKey = "message";
    String nameKey = "name";
    String bizIdKey = "bizId";
    String urlKey = "url";
    String titleKey = "title";
    String didKey = "did";
    String systemNameKey = "systemName";
    String systemVersionKey = "systemVersion";
    String brandKey = "brand";
    String modelKey = "model";
    String imeiKey = "imei";
    /**
     * Holds the same "did" string as didKey, so writing both into one map leaves a single entry
     * holding the later value.
     */
    String didSecondaryKey = "did";
    String typeKey = "type";
    String netKey = "net";
    String listenerKey = "listener";
    String latKey = "lat";
    String lonKey = "lon";
    String speedKey = "speed";
    String accuracyKey = "accuracy";
    String installedKey = "installed";
    String schemeKey = "scheme";
    String costKey = "cost";
    String launchedKey = "launched";
    String localInjectedKey = "localInjected";
}
