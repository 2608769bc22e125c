package com.kuaishou.krn.nsr;

/** Debug override of NSR (native server render): follow the online switch, or force it on/off. */
public enum KrnForceNsrType {
    ON_LINE,
    FORCE_OPEN,
    FORCE_CLOSE
}
