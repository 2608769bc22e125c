// Stand-in for the upgrade SDK's check listener: told the server's upgrade answer, or the error of the check.
package com.velbeno.upgrade.network;

public interface CheckUpgradeRequestListener {

    void onSuccess(UpgradeResponse response);

    void onError(Throwable error);

    /** The server's answer to an upgrade check, as its JSON body holds it. */
    class UpgradeResponse {
        public boolean canUpgrade;
        public String title;
        public String description;
        public String downloadUrl;
        public int versionCode;
        public String versionName;
        public boolean forceUpdate;
    }
}
