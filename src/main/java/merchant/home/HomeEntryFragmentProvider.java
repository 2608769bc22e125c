/*
 * Generated accessor factory that exposes a HomeEntryFragment through a ProviderRegistry. It
 * registers the fragmentProvider field under the key key_fragment and the fragment itself under
 * its class. HomeEntryFragment hands out a new instance of it for the provider tag.
 */
package merchant.home;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;

import provider.AccessorFactory;
import provider.AccessorUtils;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class HomeEntryFragmentProvider implements AccessorFactory {

    @Override
    public AccessorFactory init() {
        return AccessorUtils.initFactory(this);
    }

    @Override
    public void addToWrapper(ProviderRegistry providers, Object object) {
        // Casts the object to HomeEntryFragment; any other type throws ClassCastException.
        addToWrapper(providers, (HomeEntryFragment) object);
    }

    public final void addToWrapper(ProviderRegistry providers, HomeEntryFragment fragment) {
        providers.registerByKey("key_fragment", new Accessor<BaseVMFragment>() {
            @Override
            public BaseVMFragment get() {
                return fragment.fragmentProvider;
            }
        });
        // An IllegalArgumentException from the type registration is ignored, so the key
        // registration made just before it still stands.
        try {
            providers.registerByType(HomeEntryFragment.class, new Accessor<HomeEntryFragment>() {
                @Override
                public HomeEntryFragment get() {
                    return fragment;
                } });
        } catch (IllegalArgumentException ignored) {}
    }

    @Override
    public ProviderRegistry createWrapper(Object object) {
        return AccessorUtils.createWrapper(this, object);
    }
}
