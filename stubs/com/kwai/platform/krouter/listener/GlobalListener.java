// Outside code (the router library): a listener told of every routed request and its result.
package com.kwai.platform.krouter.listener;

import androidx.annotation.NonNull;

import app.routing.RouteRequest;
import app.resolved.UriResult;

public interface GlobalListener {

    void onStart(@NonNull RouteRequest request);

    void onResult(@NonNull RouteRequest request, @NonNull UriResult result);
}
