/*
 * Keeps one string and, when asked to handle a uri, passes that string to
 * CheckOrderPresenter.handleUri, which opens it and returns false.
 */
package app.message.presenter;

import android.content.Context;
import android.net.Uri;

import app.uri2.UriHandler;

public final class RouteUriHandler implements UriHandler {
    public final String targetId;

    public RouteUriHandler(String targetId) {

        this.targetId = targetId;
    }

    @Override
    public final boolean handle(Context context, Uri url) {
        return CheckOrderPresenter.handleUri(targetId, context, url);
    }
}
