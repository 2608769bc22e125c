/*
 * Builds the common parameter map for logging requests: it starts from the parent processor's map
 * and adds user id, iuid, product name, device id and platform, taken from the EventLogger config
 * and Azeroth2.J.z(), then merges any extra parameters and may drop "mcc". processRequest lets the
 * parent handle the request first and then copies the second map into the first.
 */
package app.logging;

import androidx.annotation.NonNull;

import app.evmero.BuildConfig2;
import app.evmero.ScalerWorker;
import app.evmero.api.Supplier2;

import appinfo.AppInfo;

import com.kwai.evmero.EventLogger;
import com.kwai.evmero.interfaces.EvmeroInitConfig;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import okhttp3.Request;

import params.ParamsProcessor;

import util.EventIdChecker;

public class CommonParams extends ParamsProcessor {

    @NonNull
    @Override
    public Map<String, String> buildParams() {
        Object result = PatchProxy.apply(null, this, CommonParams.class, "1");
        Map<String, String> map;
        EvmeroInitConfig config;
        AppInfo info;
        String platform;
        if (result != PatchProxyResult.class) {
            map = (Map) result;
        } else {
            // The parent's map is changed in place and returned, so its existing entries survive
            // unless a key below overwrites them.
            map = super.buildParams();
            config = EventLogger.get().getConfig();
            info = Azeroth2.J.z();
            map.put("ud", info.getUserId());
            map.put("iuid", config.getIuid());
            map.put("productName", info.getProductName());
            String str = (String) config.getDeviceIdSupplier().get();
            map.put("did", EventIdChecker.emptyIfNull(str));
            platform = ScalerWorker.getPlatformName(config.getPlatform());
            // An unknown platform is always passed to config.getErrorSink(), but it is thrown only when
            // Azeroth2.J.N() is true. Otherwise the value is still put under "platform".
            if (EventIdChecker.isEmpty(platform)) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Unknown platform : " + config.getPlatform());
                config.getErrorSink().reportError(illegalArgumentException);
                if (Azeroth2.J.N()) {
                    throw illegalArgumentException;
                }
            }
            map.put("platform", platform);
            Supplier2<Map<String, String>> extraParams = EventLogger.get().getConfig().getExtraParamsSupplier();
            // Extra parameters are copied last, so a key such as "ud" or "platform" in them
            // replaces the value set above; a null supplier or a null or empty result adds
            // nothing.
            if (!(extraParams == null || extraParams.get() == null || extraParams.get().isEmpty())) {
                for (Map.Entry<String, String> entry : extraParams.get().entrySet()) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
            if (BuildConfig2.DEFAULT_FLAG) {
                Supplier2<Boolean> reportMcc = EventLogger.get().getConfig().getReportMccSupplier();
                // "mcc" is removed only when the flag is set, a supplier exists and it answers
                // false; a null supplier keeps it.
                if (reportMcc != null && !reportMcc.get().booleanValue()) {
                    map.remove("mcc");
                }
            }
        }
        return map;
    }

    @Override
    public String processRequest(Request request, Map<String, String> map, Map<String, String> map2) {
        Object result = PatchProxy.applyThreeRefs(request, map, map2, this, CommonParams.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String processed = super.processRequest(request, map, map2);
        // The parent sees both maps before the merge; on a duplicate key the value from map2 wins
        // in map.
        map.putAll(map2);
        return processed;
    }

}
