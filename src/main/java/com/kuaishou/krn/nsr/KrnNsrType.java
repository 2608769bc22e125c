package com.kuaishou.krn.nsr;

/** Which NSR flavour a debug session asks for. */
public enum KrnNsrType {
    NONE,
    TEMPLATE_NSR,
    UI_NSR
}
