// Stand-in for the HTTP client helpers' media type constants.
package okhttp3;

public final class MediaTypes {

    public static final MediaType JSON_UTF_8 = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TEXT_PLAIN = MediaType.parse("text/plain; charset=utf-8");

    private MediaTypes() {
    }
}
