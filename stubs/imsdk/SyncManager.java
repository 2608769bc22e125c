// Stand-in for the IM SDK's sync manager: syncing conversations and groups needs the IM server, which is not reachable here, so a sync fails with "not available".
package imsdk;

import com.kwai.chat.sdk.client.MessageSDKException;
import com.kwai.middleware.azeroth.network.EmptyResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

public class SyncManager {
    private static final Map<String, SyncManager> INSTANCES = new ConcurrentHashMap<>();

    public static SyncManager getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        SyncManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new SyncManager();
            SyncManager old = INSTANCES.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    public Observable<EmptyResponse> sync() {
        return Observable.error(new MessageSDKException(-1, "IM service not available"));
    }
}
