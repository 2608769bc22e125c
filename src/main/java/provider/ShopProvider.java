package provider;

import tkconfig.Provider;

/** The shop app's provider handed to the dynamic-UI engine. */
public class ShopProvider implements Provider {
    public static final String NAME = "merchant_shop";

    @Override
    public String getName() {
        return NAME;
    }
}
