/*
 * Callback that receives one map of named parameters through onParams.
 */
package app.render2;

import java.util.Map;

public interface ParamsCallback {
    void onParams(Map<String, Object> params);
}
