package com.kuaishou.krn.nsr;

/** Debug override of the NSR state: unset, forced true or forced false. */
public enum KrnNsrState {
    DEFAULT,
    TRUE,
    FALSE
}
