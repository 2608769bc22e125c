/*
 * Writes every runtime event it receives, with its parameter map's text form, as one info line
 * under its tag.
 */
package app.krnevent;

import app.log3.ShopCodebaseLog;

import com.kuaishou.krn.event.a_2;

import java.util.Map;

/** Logs the KRN runtime's global events. */
public class KrnEventHandler implements a_2.Handler {

    public static final String TAG = "KrnEventHandler";

    @Override
    public void onEvent(String event, Map<String, Object> params) {
        ShopCodebaseLog.info(TAG, "event " + event + " " + params);
    }
}
