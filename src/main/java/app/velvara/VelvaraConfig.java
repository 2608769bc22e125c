package app.velvara;

import params.ParamsProcessor;

public interface VelvaraConfig {

    String getAppId();

    String getAppKey();

    boolean isDebug();

    /**
     * The returned processor is handed to the client builder in VelvaraClientHolder.
     */
    ParamsProcessor getLogger();

    String getEnvironment();

    /** Host of the account system's requests (scheme included). */
    String getHost();
}
