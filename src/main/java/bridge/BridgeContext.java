package bridge;

import android.content.Context;

/** Where a bridge call comes from: the Android context of the caller and the bridge module it addresses. */
public interface BridgeContext {
    Context getContext();

    String getModuleName();
}
