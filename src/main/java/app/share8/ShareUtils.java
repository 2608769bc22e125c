/*
 * bindCallback accepts a ShareCallback; its body is empty, so calls have no effect.
 */
package app.share8;

public final class ShareUtils {

    public static void bindCallback(ShareCallback shareCallback) {
    }

}
