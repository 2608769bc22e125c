/*
 * Adapts a bridge Callback to a stored ChatParams: invoke hands the listener and the raw arguments
 * to MediaSourceManager.CallbackHandler, while invokeNew passes this callback, the success flag
 * and the error messages to CallbackUtil.
 */
package prerequest;

import com.facebook.react.bridge.Callback;
import com.kuaishou.krn.prerequest.MediaSourceManager;
import com.kwai.kds.networkoptimize.prerequest.PreRequestManager.ChatParams;

import reactnative.utils.CallbackUtil;

public final class NativeCallback implements Callback {
    public final ChatParams listener;

    public NativeCallback(ChatParams listener) {
        this.listener = listener;
    }

    @Override
    public final void invoke(Object... args) {
        MediaSourceManager.CallbackHandler.onInvoke(listener, args);
    }

    @Override
    public void invokeNew(Boolean success, String... errorMsg) {
        CallbackUtil.resolveCallback(this, success, errorMsg);
    }
}
