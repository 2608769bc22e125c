/*
 * Maps a Uri within a Context to a UriResult; DEFAULT delegates to UriResolvers.resolve.
 */
package app.uri;

import android.content.Context;
import android.net.Uri;

import app.resolved.UriResult;

public interface UriResolver {
    UriResolver DEFAULT = UriResolvers::resolve;

    UriResult resolve(Context context, Uri uri);
}
