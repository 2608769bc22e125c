// KRN (React-Native container) SDK (outside code): why a pre-request of the container failed. The app's code only passes it on.
package com.kuaishou.krn.prerequest;

public class KrnNetErrorInfo {
}
