// Stand-in for the custom WebView engine's resource response: the engine is not present, so it is the platform's response, which a WebView client can hand back as it is.
package com.kuaishou.webkit;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
