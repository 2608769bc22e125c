package app.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Oppo (ColorOS) variant. Intents are only built here, not started, so launch and fallback are
 * left to startIntentsOrFallback.
 */
public class OppoPermissionFit extends PermissionFit {
    public OppoPermissionFit(String manufacturer) {
        super(manufacturer);
    }

    @Override
    public List<Intent> getBackgroundRunIntents(Context context) {
        List<Intent> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The battery page of the app; absent on some ColorOS versions, then the caller falls back.
        intent.setComponent(new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity"));
        list.add(intent);
        return list;
    }

    @Override
    public List<Intent> getAutoStartIntents(Context context) {
        List<Intent> list = new ArrayList<>();
        Intent safeCenter = new Intent();
        safeCenter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safeCenter.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"));
        list.add(safeCenter);
        Intent older = new Intent();
        older.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        older.setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
        list.add(older);
        return list;
    }
}
