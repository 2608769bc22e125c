package app.config9;

/** Base URLs of the pay and message servers, taken from {@link UrlConfig} when first used. */
public final class ServerHosts {
    public static final String payHost = UrlConfig.paymentUrl;
    public static final String messageHost = UrlConfig.serviceUrl;

    private ServerHosts() {
    }
}
