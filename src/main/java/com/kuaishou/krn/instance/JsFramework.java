package com.kuaishou.krn.instance;

/** JS framework a KRN bundle is built for. */
public enum JsFramework {
    REACT,
    VUE
}
