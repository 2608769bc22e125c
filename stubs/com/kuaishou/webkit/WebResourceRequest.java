// Stand-in for the in-app WebView engine: a resource request of a page, as the platform WebView describes it.
package com.kuaishou.webkit;

public interface WebResourceRequest extends android.webkit.WebResourceRequest {
}
