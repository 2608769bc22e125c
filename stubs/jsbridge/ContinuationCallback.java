// Stand-in for the script bridge's continuation: hands a native result back to the waiting script callback.
package jsbridge;

public interface ContinuationCallback {

    /** Delivers the results; returns whatever the script callback returned, or null. */
    Object call(Object... args);
}
