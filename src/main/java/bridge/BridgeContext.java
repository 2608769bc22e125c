package bridge;

import android.content.Context;

import androidx.annotation.Nullable;

import bv.PageHost;

/** Where a bridge call comes from: the Android context of the caller and the bridge module it addresses. */
public interface BridgeContext {
    Context getContext();

    String getModuleName();

    /** The page host (React Native page) the call comes from; null when the caller is no such page. */
    @Nullable
    default PageHost getPageHost() {
        return null;
    }
}
