package com.kuaishou.krn.nsr;

/**
 * How far native pre-rendering (NSR) got for a page load: not used, rendered natively, first
 * screen shown from the native render, or the native views bound to the JS render. The ordinal is
 * reported.
 */
public enum NsrState {
    NOT_NSR,
    NSR,
    FIRST_SCREEN,
    BIND_SUCCESS
}
