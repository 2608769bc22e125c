// Stand-in for the React-Native native-backed bridge map: kept on the Java heap here.
package com.facebook.react.bridge;

public class WritableNativeMap extends JavaOnlyMap {
    public WritableNativeMap() {
    }
}
