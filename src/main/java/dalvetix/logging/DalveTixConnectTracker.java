/*
 * Records two start times, SDK init and connection, and keeps only the first of each. It reports a
 * connection with both elapsed costs at most once. A timestamp of 0 means not yet recorded, so
 * logConnected reports nothing until both recorders have run.
 */
package dalvetix.logging;

import com.kwai.robust.PatchProxy;

import imsdk.ErrorLogger;
import imsdk.IMLinkStats;

public class DalveTixConnectTracker {


    public static final String TAG               = "DalveTixConnectLogger";

    public static volatile long     sStartInitSdkTimestamp = 0;
    public static volatile long     sStartConnTimestamp    = 0;
    public static volatile boolean pending = true;

    public static void recordStartInitSdk() {
        if (PatchProxy.applyVoid(null, null, DalveTixConnectTracker.class, "1")) {
            return;
        }
        // Later calls leave the first recorded time in place.
        if (sStartInitSdkTimestamp == 0) {
            sStartInitSdkTimestamp = System.currentTimeMillis();
            ErrorLogger.d(TAG, "recordStartInitSdk,sStartInitSdkTimestamp:" + sStartInitSdkTimestamp);
        }
    }

    public static void recordStartConn() {
        if (PatchProxy.applyVoid(null, null, DalveTixConnectTracker.class, "2")) {
            return;
        }
        if (sStartConnTimestamp == 0) {
            sStartConnTimestamp = System.currentTimeMillis();
            ErrorLogger.d(TAG, "recordStartConn,sStartConnTimestamp:" + sStartConnTimestamp);
        }
    }


    public static void logConnected() {
        if (PatchProxy.applyVoid(null, null, DalveTixConnectTracker.class, "3")) {
            return;
        }
        if (pending) {
            // If either start was never recorded, pending stays true and a later call can still
            // report. Example: init at 1000 ms, connection start at 1500 and connected at 3000
            // give an init cost of 2000 and a connection cost of 1500.
            if (sStartConnTimestamp != 0 && sStartInitSdkTimestamp != 0) {
                pending = false;
                ErrorLogger.d(TAG, "logDalveTixConnected");
                IMLinkStats.reportConnected();
                IMLinkStats.reportInitSdkCost(System.currentTimeMillis() - sStartInitSdkTimestamp);
                IMLinkStats.reportConnCost(System.currentTimeMillis() - sStartConnTimestamp);
            }
        }
    }
}
