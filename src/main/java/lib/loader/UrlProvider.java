/*
 * Callback interface that supplies a URL string when asked.
 */
package lib.loader;

public interface UrlProvider {
    String getUrl();
}
