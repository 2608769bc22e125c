/*
 * A second brand-keyed map of package/activity component strings, using the same four lower-case
 * keys as PermissionConstants$1 but pointing to different screens. Only the last key's entry is
 * identical in both maps. The entries are added by an instance initializer when an instance is
 * created.
 */
package com.kuaishou.merchant.core.permission;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PermissionConstants$2 extends HashMap<String, List<String>> {
    {
        put("xiaomi",
                Arrays.asList("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity"));
        put("huawei",
                Arrays.asList("com.huawei.systemmanager/com.huawei.systemmanager.power.ui.HwPowerManagerActivity",
                        "com.huawei.systemmanager"));
        put("vivo", Arrays.asList("com.vivo.permissionmanager/.activity.BgStartUpManagerActivity"));
        put("oppo",
                Arrays.asList("com.android.settings/com.android.settings.applications.InstalledAppDetails"));
    }
}
