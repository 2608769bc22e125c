/*
 * Supplies the single-intent lists for the background-run and auto-start settings on devices that
 * PermissionManager maps to this subclass. Neither getter launches anything:
 * PermissionFit.startIntentsOrFallback starts the list, and opens the application info page if the
 * start fails.
 */
package app.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class VivoPermissionFit extends PermissionFit {
    public VivoPermissionFit(String manufacturer) {
        super(manufacturer);
    }

    @Override
    public List<Intent> getBackgroundRunIntents(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, VivoPermissionFit.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<Intent> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setPackage("com.iqoo.powersaving");
        // Points at the system power saving screen by explicit component; on a device without that
        // component the start fails and the caller falls back.
        intent.setComponent(new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"));
        list.add(intent);
        return list;
    }

    @Override
    public List<Intent> getAutoStartIntents(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, VivoPermissionFit.class, "2");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<Intent> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.addFlags(268435456);
        // Auto-start goes to the permission manager's background start-up screen, which is in a
        // different system package from the background-run intent.
        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        intent.setPackage("com.vivo.permissionmanager");
        list.add(intent);
        return list;
    }
}
