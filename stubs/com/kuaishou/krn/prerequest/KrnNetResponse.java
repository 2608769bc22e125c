// React-Native container SDK (outside code): the response of a pre-request made for a page.
package com.kuaishou.krn.prerequest;

import java.util.Map;

public class KrnNetResponse {
    public int code;
    public String body;
    public Map<String, String> headers;
}
