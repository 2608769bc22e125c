/*
 * Checks for an app upgrade by sending one request through an Azeroth requester named "upgrade",
 * then passes the typed response or the error to the caller's listener. buildParams supplies the
 * only request parameter.
 */
package upgrade2;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.upgrade.network.CheckUpgradeRequestListener;

import upgrade.UpgradeChecker;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

public class UpgradeRequester implements UpgradeChecker {

    @Override
    public void checkUpgrade(final CheckUpgradeRequestListener listener, boolean checkRelease, boolean refresh) {
        // When the patch hook handles the call, no request is sent and the listener is never
        // notified.
        if (PatchProxy.isSupport(UpgradeRequester.class)) {
            if (PatchProxy.applyVoidThreeRefs(listener, checkRelease, refresh, this, UpgradeRequester.class, "1")) {
                return;
            }
        }
        // refresh goes to the requester builder, while checkRelease reaches the request only
        // through buildParams.
        Azeroth.get().newRequesterBuilder("upgrade")
                .setRefresh(refresh)
                .build()
                .request("/rest/zt/appsupport/checkupgrade",
                        buildParams(checkRelease),
                        CheckUpgradeRequestListener.UpgradeResponse.class,
                        new ResultCallback<CheckUpgradeRequestListener.UpgradeResponse>() {
                    @Override
                    public void onSuccess(CheckUpgradeRequestListener.UpgradeResponse data) {
                        // Success and failure each reach the listener once, unless the hook
                        // handles them first and skips the listener.
                        if (PatchProxy.applyVoidOneRefs(data, this, getClass(), "1")) {
                            return;
                        }
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.applyVoidOneRefs(error, this, getClass(), "2")) {
                            return;
                        }
                        listener.onError(error);
                    }
                });
    }

    public final Map<String, String> buildParams(boolean manuallyCheckRelease) {
        if (PatchProxy.isSupport(UpgradeRequester.class)) {
            Object result = PatchProxy.applyOneRefs(manuallyCheckRelease, this, UpgradeRequester.class, "2");
            if (result != PatchProxyResult.class) {
                return (Map<String, String>) result;
            }
        }
        // Builds a new map on each call with a single entry; for example, true gives
        // {manuallyCheckRelease=true}.
        Map<String, String> params = new HashMap<>();
        params.put("manuallyCheckRelease", String.valueOf(manuallyCheckRelease));
        return params;
    }
}
