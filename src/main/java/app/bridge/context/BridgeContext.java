package app.bridge.context;

import android.content.Context;

/** Where a bridge call comes from: the Android context of the page that made it. */
public interface BridgeContext {
    Context getContext();
}
