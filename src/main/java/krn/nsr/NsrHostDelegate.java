/*
 * The contract a host implements to set up NSR for a bundle, report app info and evaluate custom
 * props by method name.
 */
package krn.nsr;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public interface NsrHostDelegate {

    void init(Context context, String bundleId, boolean checkUpdate, boolean decoupling, NsrPropsCallback propsCallback);

    Map<String, Object> getAppInfo();

    Object invokeCustomProp(String method, Object propValue, Map<String, Object> nodeProp, Bundle extraData);
}
