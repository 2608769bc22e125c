/*
 * Static fallbacks for NetworkPacketBridge: each takes the bridge as _this, ignores every argument
 * and returns null, so callers must handle a missing preferences object and a missing replacement
 * packet.
 */
package elvoto;

import android.content.SharedPreferences;

import com.kwai.kds.networkoptimize.klink.KrnNetworkPacketData;

import okhttp3.Interceptor;
import okhttp3.Request;

public final class ElvoToDefaults {

    public static SharedPreferences getSharedPreferences(NetworkPacketBridge _this, String name, int mode) {
        return null;
    }

    public static KrnNetworkPacketData interceptPacket(NetworkPacketBridge _this, Request request, Interceptor.Chain chain, int chainOrder, KrnNetworkPacketData data) {
        return null;
    }
}
