// Stand-in for React Native's layout shadow node: the shadow node of views laid out by style props.
package com.facebook.react.uimanager;

public class LayoutShadowNode extends ReactShadowNodeImpl {
}
