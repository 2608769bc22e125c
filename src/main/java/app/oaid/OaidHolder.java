package app.oaid;

import java.util.concurrent.CountDownLatch;

/**
 * What a caller waiting for the device's OAID shares with the callback: the info the callback
 * fills in, and the latch it counts down once the answer (or an error) came.
 */
public final class OaidHolder {

    public final OaidInfo info;

    public final CountDownLatch latch = new CountDownLatch(1);

    public OaidHolder(OaidInfo info) {
        this.info = info;
    }
}
