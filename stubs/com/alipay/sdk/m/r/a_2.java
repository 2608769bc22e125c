// Stand-in for the payment SDK's scheme-action kinds (its short-named enum): the payment SDK is not in this build, so it knows no action of its pages and every name maps to None.
package com.alipay.sdk.m.r;

public enum a_2 {
    None;

    /** The kind of the action named; None for every name here. */
    public static a_2 a(String actionName) {
        return None;
    }
}
