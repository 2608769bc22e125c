/*
 * Supplies the single-intent lists for the background-run and auto-start settings on devices that
 * PermissionManager maps to this subclass. Launching and falling back are left to
 * PermissionFit.startIntentsOrFallback.
 */
package app.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class XiaomiPermissionFit extends PermissionFit {
    public XiaomiPermissionFit(String manufacturer) {
        super(manufacturer);
    }

    @Override
    public List<Intent> getBackgroundRunIntents(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, XiaomiPermissionFit.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<Intent> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        // Among these adapters, this background-run intent is the only one that passes this app's
        // package name, under the package_name extra.
        intent.putExtra("package_name", context.getPackageName());
        intent.setPackage("com.miui.powerkeeper");
        list.add(intent);
        return list;
    }

    @Override
    public List<Intent> getAutoStartIntents(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, XiaomiPermissionFit.class, "2");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<Intent> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.addFlags(268435456);
        // Auto-start uses a different system package than background run; if that activity is
        // absent or refuses the start, startActivityByIntents returns false and the application
        // info page opens instead.
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        intent.setPackage("com.miui.securitycenter");
        list.add(intent);
        return list;
    }
}
