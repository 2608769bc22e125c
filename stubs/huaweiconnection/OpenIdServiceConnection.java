// Device-id supplier SDK (outside code): the connection to the Huawei open-id service; hands the bound service to its client and releases the client's wait.
package huaweiconnection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kuaishou.romid.providers.huawei.AdvertisingIdClient;
import com.kuaishou.romid.providers.huawei.OpenIdService;

public class OpenIdServiceConnection implements ServiceConnection {
    private final AdvertisingIdClient client;

    public OpenIdServiceConnection(AdvertisingIdClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.mService = new OpenIdService(service);
        client.mCb.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.mService = null;
    }
}
