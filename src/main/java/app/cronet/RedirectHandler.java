/*
 * Decides, for a request and its response, whether to follow the redirect to newLocationUrl.
 */
package app.cronet;

import aegon.chrome.net.UrlRequest;
import aegon.chrome.net.UrlResponseInfo;

public interface RedirectHandler {
  boolean shouldRedirect(UrlRequest request, UrlResponseInfo info, String newLocationUrl);
}
