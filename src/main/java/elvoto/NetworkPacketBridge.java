package elvoto;

import android.content.SharedPreferences;

import com.kwai.kds.networkoptimize.klink.KrnNetworkPacketData;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Host hooks for packet interception and preference storage. ElvoToDefaults supplies fallbacks
 * that return null.
 */
public interface NetworkPacketBridge {
    KrnNetworkPacketData interceptPacket(Request request, Interceptor.Chain chain, int callerCount, KrnNetworkPacketData data);

    SharedPreferences getSharedPreferences(String listener, int request);
}
