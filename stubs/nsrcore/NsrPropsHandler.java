// Stand-in for the native-side-rendering (NSR) engine's props hook (the engine is not rebuilt here): the host resolves components, props and flags of the page's view-tree template through it.
package nsrcore;

import android.os.Bundle;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.views.nsr.uimanager.TemplateNsrNode;

import java.util.Map;

import app.zenvolio.ShadowNode;

public interface NsrPropsHandler {

    ShadowNode resolveComponent(String viewTag, ShadowNode baseNode, String realComponentName);

    String resolveStringProp(String viewTag, String realComponentName, String value);

    boolean isFlagEnabled(String viewTag, String componentName, String propValue);

    void updateTemplateNode(String viewTag, TemplateNsrNode dataSourceNode, String key, Object value);

    JavaOnlyMap resolveMapProp(String viewTag, String componentName, JavaOnlyMap props);

    Object handleCustomProps(String bundleId, String method, Object propValue, Map<String, Object> nodeProp, Bundle extraData);
}
