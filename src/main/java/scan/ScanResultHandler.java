package scan;

/** One handler in the chain that acts on a scanned code; the first that accepts the result ends the chain. */
public interface ScanResultHandler {

    /**
     * @param isSuc whether decoding succeeded
     * @param content the decoded text
     * @return true if this handler took care of the result
     */
    boolean onScanResult(boolean isSuc, String content);
}
