// Stand-in for the React-Native UI implementation (the shadow tree and its layout): no JS runtime
// builds a shadow tree here; it keeps the performance recorder of the tree.
package com.facebook.react.uimanager;

public class UIImplementation {

    private final b_2 perfRecorder = new b_2();

    /** The recorder of this implementation's view-tree performance metrics. */
    public b_2 v() {
        return perfRecorder;
    }
}
