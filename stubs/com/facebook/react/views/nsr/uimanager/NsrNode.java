// Native-side-render (NSR) engine's view node (outside engine, not rebuilt here): one node of a pre-rendered view tree.
package com.facebook.react.views.nsr.uimanager;

import java.util.Map;

/** A node of the NSR tree: its view tag, view class name, props and the name it is monitored under. */
public class NsrNode {
    public final int mTag;
    public final String mClassName;
    public Map<String, Object> mProps;
    public String mMonitorName;

    public NsrNode(int tag, String className) {
        this.mTag = tag;
        this.mClassName = className;
    }
}
