// Stand-in for Google Play services: told when a client could not connect to the service.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public interface OnConnectionFailedListener {
    void onConnectionFailed(Status result);
}
