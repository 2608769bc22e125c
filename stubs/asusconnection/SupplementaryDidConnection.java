// Device-id supplier SDK (outside code): the connection to the Asus SupplementaryDID service; hands the bound service to its manager and releases the manager's wait.
package asusconnection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kuaishou.romid.providers.asus.SupplementaryDIDManager;
import com.kuaishou.romid.providers.asus.SupplementaryDidService;

public class SupplementaryDidConnection implements ServiceConnection {
    private final SupplementaryDIDManager manager;

    public SupplementaryDidConnection(SupplementaryDIDManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.mDidService = new SupplementaryDidService(service);
        manager.mCb.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.mDidService = null;
    }
}
