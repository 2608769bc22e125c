/*
 * Supplies the intents for the background-run and auto-start settings on devices that
 * PermissionManager maps to this subclass, for PermissionFit.openPermissionPage to pass to
 * startIntentsOrFallback. Both getters build the same single intent, aimed at the system manager's
 * main screen. Unlike the other subclasses, they also launch that intent themselves before
 * returning it.
 */
package app.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class HuaweiPermissionFit extends PermissionFit {
    public HuaweiPermissionFit(String manufacturer) {
        super(manufacturer);
    }

    @Override
    public List<Intent> getBackgroundRunIntents(Context context) {
        // A non-sentinel result from PatchProxy replaces the whole body, including the launch
        // below.
        Object result = PatchProxy.applyOneRefs(context, this, HuaweiPermissionFit.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<Intent> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setPackage("com.huawei.systemmanager");
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"));
        // The launch happens inside the getter, so an exception here propagates out of
        // openPermissionPage before startIntentsOrFallback runs; when it succeeds, the returned
        // list is started again by startIntentsOrFallback.
        context.startActivity(intent);
        list.add(intent);
        return list;
    }

    @Override
    public List<Intent> getAutoStartIntents(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, HuaweiPermissionFit.class, "2");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<Intent> list = new ArrayList<>();
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setPackage("com.huawei.systemmanager");
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"));
        context.startActivity(intent);
        list.add(intent);
        return list;
    }
}
