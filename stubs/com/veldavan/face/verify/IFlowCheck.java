// Face-verify SDK (outside code): moves a multi-step verify session on to its next step.
package com.veldavan.face.verify;

import android.content.Context;

import java.util.Map;

public interface IFlowCheck {
    /** Opens the next step after one ended with {@code result}; false when there is none. */
    boolean gotoNextFlow(Context context, String result, String app, Map<String, Object> config);

    String getCurrentFlow();
}
