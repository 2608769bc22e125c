// Native-side-render (NSR) engine's template node (outside engine, not rebuilt here): a node of a view-tree template read from JSON.
package com.facebook.react.views.nsr.uimanager;

import java.util.Map;

/** A template node: view class name and props. */
public class TemplateNsrNode {
    public String mClassName;
    public Map<String, Object> mProps;
}
