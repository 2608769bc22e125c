/*
 * Registers a SellerHomeFragmentV2 in a ProviderRegistry twice: as a BaseVMFragment under
 * "key_fragment", read from mvvmFragment, and as itself by class. The Object overload casts and
 * delegates, so any other type throws ClassCastException. createRegistry and init pass this
 * factory to AccessorUtils.
 */
package merchant.home;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;

@KwaiAptGenerated(
    value = "com.smile.gifshow.annotation.provider.processing.AccessorProcessor"
)
public final class SellerHomeFragmentV2Provider implements AccessorFactory {
    @Override
    public void addToWrapper(ProviderRegistry providerRegistry,
                             final Object object) {
        addToWrapper(providerRegistry, (SellerHomeFragmentV2) object);
    }

    @SuppressWarnings("unchecked")
    public final void addToWrapper(ProviderRegistry providerRegistry,
                              final SellerHomeFragmentV2 translateTo) {
        providerRegistry.addNamed("key_fragment", new Accessor<BaseVMFragment>() {
            @Override
            public BaseVMFragment get() {
                // Read at each lookup. The field always holds the fragment itself, so both entries
                // resolve to the same object.
                return translateTo.mvvmFragment;
            }
        });

        // An IllegalArgumentException here is swallowed, leaving only the named entry registered.
        try {
            providerRegistry.addByType(SellerHomeFragmentV2.class, new Accessor<SellerHomeFragmentV2>() {
                @Override
                public SellerHomeFragmentV2 get() {
                    return translateTo;
                }
            });
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public ProviderRegistry createRegistry(Object target) {
        return AccessorUtils.createRegistry(this, target);
    }

    @Override
    public AccessorFactory init() {
        return AccessorUtils.initFactory(this);
    }
}
