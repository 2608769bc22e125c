package security.dfp;

/**
 * Contract for fetching data with a retry count and running a function at a level.
 */
public interface DfpProvider {
    Object getDfpData(int retryCount);

    void doDfpFunction(int figLevel);
}
