/*
 * Lets a layout provider deliver NSR props after getNsrProps has returned, either as the first set
 * or as updates.
 */
package krn.nsr;

import java.util.Map;

public interface NsrPropsCallback {

    void onPropsReady(Map<String, Object> propsCurState);

    void onPropsUpdate(Map<String, Object> propsUpdateDeltaData);
}
