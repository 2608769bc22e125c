package app.bridgehandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handles the native calls of hybrid pages: each "namespace.method" is answered by the function
 * registered for it; unknown calls are not handled.
 */
public class HybridBridgeHandler {
    private final Map<String, Function> functions = new ConcurrentHashMap<>();

    public void register(String namespace, String method, Function function) {
        functions.put(namespace + "." + method, function);
    }

    /** The function's JSON result, or null when no function is registered for the call. */
    public String handle(String namespace, String method, String params) {
        Function function = functions.get(namespace + "." + method);
        return function == null ? null : function.invoke(params);
    }

    public boolean canHandle(String namespace, String method) {
        return functions.containsKey(namespace + "." + method);
    }

    public interface Function {
        String invoke(String params);
    }
}
