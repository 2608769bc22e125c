// React-Native container SDK (outside code): why a page's pre-request failed.
package com.kuaishou.krn.prerequest;

public class KrnNetErrorInfo {
    public int code;
    public String message;
}
