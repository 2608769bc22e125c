package app.bridge3;

import android.content.Context;

import app.bridge.context.BridgeContext;

/** Bridge context of a page that may be shown as a dialog; pages opened from a dialog open as dialogs too. */
public class DialogBridgeContext implements BridgeContext {
    private final Context context;
    private final boolean dialog;

    public DialogBridgeContext(Context context, boolean dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public boolean isDialog() {
        return dialog;
    }
}
