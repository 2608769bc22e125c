/*
 * Maps a lower-case device brand key to one or more settings screens, written as package/activity
 * component strings. A leading dot means the class sits inside that package, and one list ends
 * with a bare package name. Map lookups are case-sensitive, so callers must use lower-case keys.
 * An instance initializer adds the entries, so each new instance builds its own copy.
 */
package com.kuaishou.merchant.core.permission;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PermissionConstants$1 extends HashMap<String, List<String>> {
    {
        put("xiaomi", Arrays.asList("com.miui.powerkeeper/com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        // This key has several candidate screens, listed in insertion order.
        put("huawei",
                Arrays.asList("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity",
                        "com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity",
                        "com.huawei.systemmanager/.optimize.process.ProtectActivity",
                        "com.huawei.systemmanager/.optimize.bootstart.BootStartActivity",
                        "com.huawei.systemmanager"));
        put("vivo", Arrays.asList("com.iqoo.powersaving/com.iqoo.powersaving.PowerSavingManagerActivity"));
        put("oppo",
                Arrays.asList("com.android.settings/com.android.settings.applications.InstalledAppDetails"));
    }
}
