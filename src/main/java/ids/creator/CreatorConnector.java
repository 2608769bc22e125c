/*
 * Checks whether the "com.android.creator" package is installed and asks its service for an
 * identifier. Both isSupported and requestId first consult PatchProxy, and any result other than
 * the PatchProxyResult.class sentinel replaces the normal body. requestId builds an explicit
 * intent and passes it to ServiceBinder.bind together with a CreatorIdAdapter, whose readId turns
 * the bound binder into the identifier string.
 */
package ids.creator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import deviceid.IdCallback;
import deviceid.IdProvider;
import deviceid.ServiceBinder;

public class CreatorConnector implements IdProvider {
    public final Context context;

    /**
     * CONSTRUCTOR
     */
    public CreatorConnector(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        Object plugin = PatchProxy.apply(null, this, CreatorConnector.class, "1");
        if (plugin != PatchProxyResult.class) {
            return (boolean) plugin;
        }

        boolean exist = false;
        if (context == null) {
            return false;
        }
        // Any Throwable from the lookup, such as the package-not-found exception, leaves exist
        // false.
        try {
            ApplicationInfo pkg = context.getPackageManager().getApplicationInfo("com.android.creator", 0);
            if (pkg != null) {
                exist = true;
            }
        } catch (Throwable ignored) {
        }
        return exist;
    }

    @Override
    public void requestId(IdCallback callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, CreatorConnector.class, "2")) {
            return;
        }
        if (context == null || callback == null) {
            return;
        }
        Intent intent = new Intent("android.service.action.msa");
        intent.setPackage("com.android.creator");
        ServiceBinder.bind(context, intent, callback, new CreatorIdAdapter(this));
    }
}
