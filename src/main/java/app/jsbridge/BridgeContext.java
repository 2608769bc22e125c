package app.jsbridge;

import android.app.Activity;

/**
 * The page a JS bridge call came from.
 */
public interface BridgeContext {

    Activity getActivity();
}
