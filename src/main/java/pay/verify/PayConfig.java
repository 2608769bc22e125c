/*
 * Declares the configuration queries and the session setter for the payment flow; PayConfigHelper
 * has a static default with the same name for each of them.
 */
package pay.verify;

import java.util.List;

public interface PayConfig {
    List<String> getBlacklist();

    List<String> getWhitelist();

    boolean isPaymentEnabled();

    boolean isSupported();

    boolean isDebugMode();

    String resolveUrl(String urlPrefix);

    int getVersion();

    void setSession(String providerOaid);
}
