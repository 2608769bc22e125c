/*
 * Supplies the Provider for tkconfig: each createProvider call builds a new ShopProvider unless
 * PatchProxy hands back a replacement object.
 */
package app.errorreport;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import provider.ShopProvider;

import tkconfig.Provider;
import tkconfig.ProviderFactoryApi;

public class ProviderFactory implements ProviderFactoryApi {

    @Override
    public Provider createProvider() {
        Object result = PatchProxy.apply(null, this, ProviderFactory.class, "1");
        if (result != PatchProxyResult.class) {
            return (Provider) result;
        }
        return new ShopProvider();
    }
}
