// KRN (React-Native container) SDK (outside code): the answer to a request that the container sent ahead of the page (pre-request). The app's code only passes it on.
package com.kuaishou.krn.prerequest;

public class KrnNetResponse {
}
