// Outside code (the router library): a request to open a routed uri.
package app.routing;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import request.Request;

public class RouteRequest extends Request {

    public RouteRequest(@NonNull Context context, @NonNull Uri uri) {
        super(context, uri);
    }
}
