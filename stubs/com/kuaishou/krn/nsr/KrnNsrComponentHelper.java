// Stand-in for the KRN native-side-rendering (NSR) engine's component helper (the engine is not rebuilt here): no custom components or flags are registered, so components and props pass through as the template gives them.
package com.kuaishou.krn.nsr;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.views.nsr.uimanager.TemplateNsrNode;

import java.util.HashMap;

import app.zenvolio.ShadowNode;

public final class KrnNsrComponentHelper {

    private static final KrnNsrComponentHelper INSTANCE = new KrnNsrComponentHelper();

    private KrnNsrComponentHelper() {
    }

    public static KrnNsrComponentHelper getInstance() {
        return INSTANCE;
    }

    /** The node for a component name; no custom component is registered, so the base node. */
    public ShadowNode resolveComponent(ShadowNode baseNode, String realComponentName) {
        return baseNode;
    }

    /** A string prop of a component; none is rewritten, so the value itself. */
    public String resolveStringProp(String realComponentName, String value) {
        return value;
    }

    /** Whether a component's flag prop is on; no flag is registered. */
    public boolean isFlagEnabled(String componentName, String propValue) {
        return false;
    }

    /** Writes a data-source value into the template node's props. */
    public void updateTemplateNode(TemplateNsrNode dataSourceNode, String key, Object value) {
        if (dataSourceNode == null || key == null) {
            return;
        }
        if (dataSourceNode.mProps == null) {
            dataSourceNode.mProps = new HashMap<>();
        }
        dataSourceNode.mProps.put(key, value);
    }

    /** A map prop of a component; none is rewritten, so the props themselves. */
    public JavaOnlyMap resolveMapProp(String viewTag, String componentName, JavaOnlyMap props) {
        return props;
    }
}
