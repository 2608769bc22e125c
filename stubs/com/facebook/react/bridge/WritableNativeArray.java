// Stand-in for the React-Native native-backed bridge array: kept on the Java heap here.
package com.facebook.react.bridge;

public class WritableNativeArray extends JavaOnlyArray {
    public WritableNativeArray() {
    }
}
