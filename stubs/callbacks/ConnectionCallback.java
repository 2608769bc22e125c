// Stand-in for Google Play services: told when a client connects or its connection is suspended.
package callbacks;

import android.os.Bundle;

public interface ConnectionCallback {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
