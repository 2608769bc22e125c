package com.kwai.yoda.kernel.bridge;

/**
 * One JS bridge call as the web view delivered it: {@link #a} the call id, {@link #b} the method
 * (namespace.command), {@link #c} the target and {@link #d} the raw JSON params.
 */
public class BridgeInvokeContext {
    public String a;
    public String b;
    public String c;
    public String d;

    public BridgeInvokeContext() {
    }

    public BridgeInvokeContext(String callbackId, String method, String target, String params) {
        this.a = callbackId;
        this.b = method;
        this.c = target;
        this.d = params;
    }

    public String getCallbackId() {
        return a;
    }

    public String getMethod() {
        return b;
    }

    public String getTarget() {
        return c;
    }

    public String getParams() {
        return d;
    }
}
