// Bridge-call context of the app's JS bridge framework (outside code) for calls made from dynamic-UI (TK) card scripts.
package bridgecontext;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.bridge.context.AbsBridgeContext;

/** Context of a bridge call from a card script: the page the card runs in. */
public class TKBridgeContext extends AbsBridgeContext {
    public static final String BIZ_ID = "TK";

    @Nullable
    private final Context context;

    public TKBridgeContext(@Nullable Context context) {
        this.context = context;
    }

    @Nullable
    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public String getBizId() {
        return BIZ_ID;
    }
}
