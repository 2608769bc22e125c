// Stand-in for the A/B experiment SDK's manager as the URL fetcher knows it: the config is the one
// AbTestManager was initialised with; there is no experiment server here.
package com.velbeno.experiment;

import abtest.AbTestConfigBuilder;
import abtest.AbTestManager;

public class ABManager {
    private static final ABManager INSTANCE = new ABManager();

    private volatile ABServiceTokenListener serviceTokenListener;

    public static ABManager getInstance() {
        return INSTANCE;
    }

    /** The config given to AbTestManager.init, or null before init. */
    public AbTestConfigBuilder getConfig() {
        return AbTestManager.getInstance().getConfig();
    }

    /** Null: the app registers no service-token listener. */
    public ABServiceTokenListener getServiceTokenListener() {
        return serviceTokenListener;
    }
}
