/*
 * Deprecated holder of task fields: action, task type, status, operation type and direction,
 * session id, content and element parameters.
 */
package com.kwai.evmero.js;

import androidx.annotation.Keep;

import data.DataConfig;

@Keep
@Deprecated
public final class JsTask extends JsParams {
    public String action;
    public DataConfig content;
    public DataConfig elementParams;
    public int operationDirection;
    public int operationType;
    public String sessionId;
    public int status;
    public int taskType;
}
