package nsrapi;

import android.content.Context;

/**
 * Lets a natively rendered (NSR) page call a bridge method before its JS runtime is up: the call
 * names the module and method and carries a JSON payload.
 */
public interface NsrBridgeInvoker {

    void invoke(Context themedContext, String module, String method, String payload);
}
