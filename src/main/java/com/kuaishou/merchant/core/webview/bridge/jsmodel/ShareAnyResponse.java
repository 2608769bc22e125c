package com.kuaishou.merchant.core.webview.bridge.jsmodel;

import java.util.HashMap;

/** What a share platform answered, as the JSON object it sent, handed on to the page unchanged. */
public class ShareAnyResponse extends HashMap<String, Object> {
}
