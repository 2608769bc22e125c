/*
 * Turns React Native JavaScript executor types into executor names and chooses the executor
 * strategy to start with. getCurrentExecutorName follows the context, react instance, catalyst
 * instance and executor, stopping at the first null, and passes the type it found (or null) to
 * toExecutorName. resolveExecutor picks a JsExecutorType from a debug override, then a switch
 * value, then a V8_JIT default. createExecutor maps that type to a strategy held by
 * KrnInternalManager. Every method first asks PatchProxy and returns its value unless that value
 * is the PatchProxyResult.class sentinel.
 */
package app.krn.executor;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.kuaishou.krn.KrnInternalManager;
import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kuaishou.krn.instance.KrnReactInstance;
import com.kuaishou.krn.jsexecutor.JsExecutorType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.krn.page.MelvaNixContext;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import storage.DebugMonitor;

import pairs.PairBuilder;

public final class JsExecutorResolver {
    @NotNull
    public static final String toExecutorName(@Nullable JavaScriptExecutor.Type type) {
        Object applyOneRefs = PatchProxy.applyOneRefs(type, (Object) null, JsExecutorResolver.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        JsExecutorType jsExecutorType;
        if (type != null) {
            // V8 and NEW_V8 both report as V8_JIT, and any other type or null gives UNKNOWN.
            // Unless PatchProxy supplies the value, the result is one of three names: V8_JIT,
            // V8_LITE or UNKNOWN.
            switch (type) {
                case V8:
                case NEW_V8:
                    jsExecutorType = JsExecutorType.V8_JIT;
                    break;
                case V8_LITE:
                    jsExecutorType = JsExecutorType.V8_LITE;
                    break;
                default:
                    jsExecutorType = JsExecutorType.UNKNOWN;
                    break;
            }
        } else {
            jsExecutorType = JsExecutorType.UNKNOWN;
        }
        return jsExecutorType.name();
    }

    @NotNull
    public static final String getCurrentExecutorName(@Nullable MelvaNixContext melvaNixContext) {
        Object applyOneRefs = PatchProxy.applyOneRefs(melvaNixContext, (Object) null, JsExecutorResolver.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        JavaScriptExecutor.Type type = null;
        KrnReactInstance reactInstance = melvaNixContext != null ? melvaNixContext.getReactInstance() : null;
        CatalystInstance catalystInstance = reactInstance != null ? reactInstance.getCatalystInstance() : null;
        JavaScriptExecutor jsExecutor = catalystInstance != null ? catalystInstance.getJsExecutor() : null;
        if (jsExecutor != null) {
            type = jsExecutor.getType();
        }
        return toExecutorName(type);
    }

    /**
     * The Boolean is true when the type came from the debug override or the switch, and false only
     * for the fallback. For example, no override and a switch of 2 yield (true, V8 lite strategy),
     * while any switch value other than 1 or 2 yields (false, V8 JIT strategy).
     */
    @NotNull
    public static final Pair<Boolean, JsExecutorStrategy> resolveExecutor() {
        Object apply = PatchProxy.apply((Object) null, (Object) null, JsExecutorResolver.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Pair) apply;
        }
        JsExecutorType forcedExecutorType = DebugMonitor.getInstance().getForcedExecutorType();
        // UNKNOWN means no override, and excluding it here keeps createExecutor from throwing on
        // this path.
        if (forcedExecutorType != JsExecutorType.UNKNOWN) {
            return PairBuilder.of(true, createExecutor(forcedExecutorType));
        }
        if (ExpConfigKt.getKrnLimitJsExecutorFromKSwitch() == 1) {
            return PairBuilder.of(true, createExecutor(JsExecutorType.V8_JIT));
        }
        if (ExpConfigKt.getKrnLimitJsExecutorFromKSwitch() == 2) {
            return PairBuilder.of(true, createExecutor(JsExecutorType.V8_LITE));
        }
        return PairBuilder.of(false, createExecutor(JsExecutorType.V8_JIT));
    }

    public static final JsExecutorStrategy createExecutor(JsExecutorType jsExecutorType) {
        Object applyOneRefs = PatchProxy.applyOneRefs(jsExecutorType, (Object) null, JsExecutorResolver.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (JsExecutorStrategy) applyOneRefs;
        }
        switch (jsExecutorType) {
            case V8_JIT:
                return KrnInternalManager.Companion.getInstance().getV8JitExecutorStrategy();
            case V8_LITE:
                return KrnInternalManager.Companion.getInstance().getV8LiteExecutorStrategy();
            default:
                // UNKNOWN reaches this branch, while a null type fails earlier with a
                // NullPointerException from the enum switch.
                throw new IllegalStateException(("Illegal js executor type: " + jsExecutorType).toString());
        }
    }
}
