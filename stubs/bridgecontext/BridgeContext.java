// Bridge-call context of the app's JS bridge framework (outside code): the Android context a bridge call runs in.
package bridgecontext;

import android.content.Context;

/** Context of one bridge call: the caller's Android context and the business it belongs to. */
public class BridgeContext implements app.jsbridge.BridgeContext {
    private final Context context;

    public BridgeContext() {
        this(null);
    }

    public BridgeContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Business the call belongs to; subclasses name theirs. */
    public String getBizId() {
        return "default";
    }

    /** Human-readable origin of the call, or null. */
    public String getDescription() {
        return null;
    }

    /** The activity of the call, when its context is one. */
    @Override
    public android.app.Activity getActivity() {
        Context c = getContext();
        return c instanceof android.app.Activity ? (android.app.Activity) c : null;
    }
}
