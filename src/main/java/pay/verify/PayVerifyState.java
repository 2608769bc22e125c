/*
 * Declares two independent boolean status queries: passed, and verification in progress.
 */
package pay.verify;

public interface PayVerifyState {
    boolean isPassed();

    boolean isVerifying();
}
