// React-Native runtime (outside code): the life states of a JS instance, from idle to ready, dirty or failed.
package com.kuaishou.krn.instance;

public enum KrnReactInstanceState {
    IDLE,
    LOADING,
    READY,
    BUSINESS_LOADING,
    DIRTY,
    ERROR,
}
