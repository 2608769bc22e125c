/*
 * Supplies the ServiceHub for the ServiceHubProvider contract through one shared instance. Each
 * getServiceHub call returns a patch's value if a patch answers. Otherwise it calls
 * PictureController.create with the Kop configuration read at that moment.
 */
package kop.adapter;

import app.kit.service.ServiceHub;
import app.kit.service.ServiceHubProvider;

import com.kwai.kop.Kop;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public class KopConfigProvider implements ServiceHubProvider {

    public static final KopConfigProvider instance = new KopConfigProvider();

    @NotNull
    @Override
    public ServiceHub getServiceHub() {
        Object patchProxyResult = PatchProxy.apply(null, this, KopConfigProvider.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return (ServiceHub) patchProxyResult;
        }
        // The configuration is read on every call, so later changes to Kop's config reach the next
        // caller.
        return PictureController.create(Kop.INSTANCE.getKopConfig());
    }
}
