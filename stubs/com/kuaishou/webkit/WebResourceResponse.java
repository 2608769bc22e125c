// Stand-in for the in-app WebView engine: the response to a page's resource request, as the platform WebView holds it.
package com.kuaishou.webkit;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
