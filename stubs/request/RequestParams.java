// Request settings of the emotion SDK (outside code): base URL and the endpoint paths it calls.
package request;

/** Where the emotion SDK sends its requests: one base URL plus a path per endpoint. */
public class RequestParams {
    public String baseUrl;
    public String listPackagesPath;
    public String favoriteListPath;
    public String favoriteDeletePath;
    public String favoriteChangeOrderPath;
    public String favoriteUploadImagePath;
    public String favoriteAddPath;
    public String favoriteUploadImageUriPath;
    public String packageInfoDetailPath;
    public String defaultPath;

    /** baseUrl joined with path, with exactly one slash between them. */
    public String resolve(String path) {
        String base = baseUrl == null ? "" : baseUrl;
        String p = path == null ? "" : path;
        if (base.endsWith("/") && p.startsWith("/")) {
            return base + p.substring(1);
        }
        if (!base.isEmpty() && !p.isEmpty() && !base.endsWith("/") && !p.startsWith("/")) {
            return base + "/" + p;
        }
        return base + p;
    }
}
