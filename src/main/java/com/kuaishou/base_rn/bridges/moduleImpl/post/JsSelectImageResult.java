package com.kuaishou.base_rn.bridges.moduleImpl.post;

/**
 * The images the React Native page picked; the same result the web bridge returns (result 1 on
 * success, one {@code ImageData} per compressed image).
 */
public class JsSelectImageResult extends com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSelectImageResult {
    private static final long serialVersionUID = 1L;

    public JsSelectImageResult() {
    }

    public JsSelectImageResult(int result) {
        super(result);
    }
}
