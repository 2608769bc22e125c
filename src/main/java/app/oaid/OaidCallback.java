/*
 * Receives the result of a remote OAID request and stores the returned id into the shared holder's
 * info. It then releases the holder's latch so a waiting thread can continue.
 */
package app.oaid;

import android.os.Bundle;

import app.oaidremote.OaidCallbackStub;

public class OaidCallback extends OaidCallbackStub {

    public final OaidHolder infoHolder;

    public OaidCallback(OaidHolder infoHolder) {
        this.infoHolder = infoHolder;
    }

    @Override
    public void onPrimitives(int retCode, long time, boolean bool, float fl, double dl, String str) {
    }

    @Override
    public void handleResult(int retCode, Bundle retInfo) {
        new StringBuilder().append("OAIDCallBack handleResult retCode=").append(retCode).append(" retInfo=").append(retInfo);

        // A nonzero code or a missing bundle leaves oaid unchanged. The latch is still counted
        // down below, so the waiter is not left blocked.
        if (retCode != 0 || retInfo == null) {
            new StringBuilder().append("OAIDCallBack handleResult error retCode=$ ").append(retCode);
        } else if (infoHolder.info != null) {
            // The id is read under the key oa_id_flag and is null when the bundle lacks that key.
            String oaid = retInfo.getString("oa_id_flag");
            infoHolder.info.oaid = oaid;
        }

        infoHolder.latch.countDown();
    }
}
