/*
 * Wraps two native calls for delivery parameters. The constructor pushes the MV config JSON from
 * ClipKitConfigManager into native code, and calcLocalExportRepostSizeAndFps hands a Repost to
 * native code for its size and frame-rate calculation.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.video.clipkit.config.ClipKitConfigManager;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.minecraft.model.nano.Minecraft;

@KeepClassWithPublicMembers
public class DeliveryParamsManager {
    public final Object lock = new Object();
    public Context context;
    public final String tag = "DeliveryParamsManager";
    public static final int CONFIG_TYPE_NONE = 0;
    public static final int CONFIG_TYPE_EXPORT = 1;
    public static final int CONFIG_TYPE_IMPORT = 2;
    public static final int CONFIG_TYPE_LOCAL_EXPORT = 3;

    public DeliveryParamsManager(Context _context) {
        // Every new manager calls the static native setter again with whatever config
        // ClipKitConfigManager returns at that moment, before the context is stored.
        synchronized (lock) {
            setDeliveryParamsConfigNative(ClipKitConfigManager.getInstance().getMVConfig());
            context = _context;
        }
    }

    public void calcLocalExportRepostSizeAndFps(Minecraft.Repost repost) {
        if (PatchProxy.applyVoidOneRefs(repost, this, DeliveryParamsManager.class, "1")) {
            return;
        }
        // A null Repost is logged and dropped, so this path never passes null to the native call.
        if (repost == null) {
            EditorSdkLogger.e(tag, "calcLocalExportRepostSizeAndFps input invalid");
            return;
        }
        calcLocalExportRepostSizeAndFpsNative(repost);
    }

    public static native void setDeliveryParamsConfigNative(String jsonStr);
    public static native void calcLocalExportRepostSizeAndFpsNative(Minecraft.Repost repost);
}
