/*
 * A single props handler that the NSR core calls to resolve components and props. Each resolve
 * call runs a PatchProxy check first, then forwards to the shared KrnNsrComponentHelper, passing
 * the viewTag on only for map props. Custom props go instead to the host delegate taken from the
 * bridge's NSR provider. When no delegate is registered, the raw prop value is returned.
 */
package krn.nsr;

import android.os.Bundle;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.views.nsr.uimanager.TemplateNsrNode;
import com.kuaishou.krn.KrnBridge2;
import com.kuaishou.krn.nsr.KrnNsrComponentHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import app.zenvolio.ShadowNode;

import nsrcore.NsrPropsHandler;

import krnlog.KrnLogger;

public class KrnNsrComponentDelegate implements NsrPropsHandler {
    /**
     * Holds the lazily created single instance handed out by getInstance.
     */
    public static KrnNsrComponentDelegate instance;

    /**
     * Synchronized on the class so two threads making the first call cannot each create an
     * instance.
     */
    public synchronized static NsrPropsHandler getInstance() {
        Object apply = PatchProxy.apply(null, null, KrnNsrComponentDelegate.class, "1");
        if (apply != PatchProxyResult.class) {
            return (NsrPropsHandler) apply;
        }

        if (instance == null) {
            instance = new KrnNsrComponentDelegate();
        }
        return instance;
    }

    @Override
    public ShadowNode resolveComponent(String viewTag, ShadowNode baseNode, String realComponentName) {
        Object apply = PatchProxy.applyThreeRefs(viewTag, baseNode, realComponentName, this, KrnNsrComponentDelegate.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ShadowNode) apply;
        }

        // The viewTag is not passed on; only the base node and the real component name decide the
        // result.
        return KrnNsrComponentHelper.getInstance().resolveComponent(baseNode, realComponentName);
    }

    @Override
    public String resolveStringProp(String viewTag, String realComponentName, String value) {
        Object apply = PatchProxy.applyThreeRefs(viewTag, realComponentName, value, this, KrnNsrComponentDelegate.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }

        return KrnNsrComponentHelper.getInstance().resolveStringProp(realComponentName, value);
    }

    @Override
    public boolean isFlagEnabled(String viewTag, String componentName, String propValue) {
        Object apply = PatchProxy.applyThreeRefs(viewTag, componentName, propValue, this, KrnNsrComponentDelegate.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }

        return KrnNsrComponentHelper.getInstance().isFlagEnabled(componentName, propValue);
    }

    @Override
    public void updateTemplateNode(String viewTag, TemplateNsrNode dataSourceNode, String key, Object value) {
        if (PatchProxy.applyVoidFourRefs(viewTag, dataSourceNode, key, value, this, KrnNsrComponentDelegate.class, "5")) {
            return;
        }

        KrnNsrComponentHelper.getInstance().updateTemplateNode(dataSourceNode, key, value);
    }

    @Override
    public JavaOnlyMap resolveMapProp(String viewTag, String componentName, JavaOnlyMap props) {
        Object apply = PatchProxy.applyThreeRefs(viewTag, componentName, props, this, KrnNsrComponentDelegate.class, "6");
        if (apply != PatchProxyResult.class) {
            return (JavaOnlyMap) apply;
        }

        // Unlike the other resolve methods, this one passes the viewTag on to the helper.
        return KrnNsrComponentHelper.getInstance().resolveMapProp(viewTag, componentName, props);
    }

    @Override
    public Object handleCustomProps(String bundleId, String method, Object propValue, Map<String, Object> nodeProp, Bundle extraData) {
        // isSupport is checked first, so the five-element argument array is built only when a
        // patch may apply.
        if (PatchProxy.isSupport(KrnNsrComponentDelegate.class)) {
            Object apply = PatchProxy.apply(new Object[]{bundleId, method, propValue, nodeProp, extraData}, this, KrnNsrComponentDelegate.class, "7");
            if (apply != PatchProxyResult.class) {
                return apply;
            }
        }

        // getNsrProvider() must return a provider here; only the host delegate inside it is
        // allowed to be absent.
        NsrHostDelegate delegate = KrnBridge2.getInstance().getNsrProvider().getHostDelegate();
        if (null != delegate) {
            return delegate.invokeCustomProp(method, propValue, nodeProp, extraData);
        } else {
            // Without a host delegate the prop value goes back unchanged, e.g. a propValue of
            // "12px" stays "12px".
            KrnLogger.i("KdsNsr handleCustomProps failed! funcName:" + method);
            return propValue;
        }
    }
}
