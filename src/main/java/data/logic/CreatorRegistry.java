/*
 * Keeps loaders in nested concurrent maps keyed by scope and then creator name, and runs
 * registerCreators once during class initialization; getCreators returns the map for one scope.
 */
package data.logic;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.invoker.annotation.ForInvoker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CreatorRegistry {

    public final static String creatorRegisterKey = "CREATOR_REGISTER";

    /*
    * scope -> (creatorName -> creator)
    */
    public final static ConcurrentHashMap<String /*scope*/,
            ConcurrentHashMap<String /*creatorName*/, LogicParamsLoader /*creator*/>> creatorsByScope = new ConcurrentHashMap<>();

    static {
        // Runs before any static method here can be used, since class initialization completes
        // first.
        registerCreators();
    }

    @Nullable
    public static Map<String, LogicParamsLoader> getCreators(String scope) {
        Object result = PatchProxy.applyOneRefs(scope, null, CreatorRegistry.class, "2");
        if (result != PatchProxyResult.class) {
            return (Map<String, LogicParamsLoader>) result;
        }
        // Returns the stored inner map itself, not a copy, or null for an unknown scope.
        return creatorsByScope.get(scope);
    }

    @ForInvoker(methodId = creatorRegisterKey)
    public static void registerCreators() {

    }
}
