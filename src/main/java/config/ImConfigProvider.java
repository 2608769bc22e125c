package config;

import app.im.config.KwaiIMConfigProvider;

/** Where IM code outside the SDK reads the IM switches: the SDK's config provider of the main business. */
public final class ImConfigProvider {
    private ImConfigProvider() {
    }

    public static KwaiIMConfigProvider getInstance() {
        return KwaiIMConfigProvider.getInstance();
    }
}
