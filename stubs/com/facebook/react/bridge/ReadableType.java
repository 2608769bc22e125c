// Stand-in for the React-Native bridge value kinds: the type of one entry of a bridge map or array.
package com.facebook.react.bridge;

public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
