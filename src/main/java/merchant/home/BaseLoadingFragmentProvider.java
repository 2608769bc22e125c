/*
 * Registers a BaseLoadingFragment's injectable values in a ProviderRegistry: its
 * loadingOrErrorComplete subject under "key_loading_or_error_complete", and the fragment itself by
 * class. The Object overload casts and delegates, so any other type throws ClassCastException.
 * createRegistry and init pass this factory to AccessorUtils.
 */
package merchant.home;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import io.reactivex.subjects.PublishSubject;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

@KwaiAptGenerated(
    value = "com.smile.gifshow.annotation.provider.processing.AccessorProcessor"
)
public final class BaseLoadingFragmentProvider implements AccessorFactory {
    @Override
    public void addToWrapper(ProviderRegistry providerRegistry,
                             final Object object) {
        addToWrapper(providerRegistry, (BaseLoadingFragment) object);
    }

    @SuppressWarnings("unchecked")
    public final void addToWrapper(ProviderRegistry providerRegistry,
                              final BaseLoadingFragment translateTo) {
        // The accessor reads the field at each get rather than capturing the subject here.
        providerRegistry.addNamed("key_loading_or_error_complete", new Accessor<PublishSubject>() {
            @Override
            public PublishSubject get() {
                return translateTo.loadingOrErrorComplete;
            }
        });

        // An IllegalArgumentException from the by-type registration is swallowed, leaving the
        // named entry above in place.
        try {
            providerRegistry.addByType(BaseLoadingFragment.class, new Accessor<BaseLoadingFragment>() {
                @Override
                public BaseLoadingFragment get() {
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
