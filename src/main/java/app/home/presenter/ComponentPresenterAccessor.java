/*
 * Exposes fields of a MerchantLoadingCallerContext through string-keyed Accessor objects, plus one
 * class-keyed Accessor for the context itself, each passed to the a_2 wrapper. The untyped
 * addToWrapper casts its argument and forwards it to the typed overload. createWrapper and init
 * pass this factory to AccessorUtils.
 */
package app.home.presenter;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import merchant.home.BaseLoadingFragment;

import io.reactivex.subjects.PublishSubject;

import com.kuaishou.biz_home.homepage.presenter.MerchantLoadingCallerContext;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class ComponentPresenterAccessor implements AccessorFactory {
    @Override
    public void addToWrapper(com.smile.gifshow.annotation.provider.v2.a_2 ProviderRegistry, Object obj) {
        addToWrapper(ProviderRegistry, (MerchantLoadingCallerContext) obj);
    }

    public final void addToWrapper(com.smile.gifshow.annotation.provider.v2.a_2 ProviderRegistry, final MerchantLoadingCallerContext context) {
    	// Only get is overridden here and for key_refresh_disable, so neither subject has a setter
    	// that writes back to the context.
    	ProviderRegistry.o("key_component_observable", new Accessor<PublishSubject>() {
       		@Override
       		public PublishSubject get() {
      			return context.componentObservable;
    		}
  	});
    	// The same key is used by HomeContextAccessor, but here it reads and writes the fragment
    	// of this captured context.
    	ProviderRegistry.o("key_fragment", new Accessor<BaseLoadingFragment>() {
       		@Override
       		public BaseLoadingFragment get() {
      			return context.fragment;
    		}
       		@Override
       		public void set(BaseLoadingFragment newValue) {
      			context.fragment = newValue;
    		}
  	});
    	ProviderRegistry.o("key_refresh_disable", new Accessor<PublishSubject>() {
       		@Override
       		public PublishSubject get() {
      			return context.refreshDisableSubject;
    		}
  	});
    	// An IllegalArgumentException from the class-keyed call is swallowed, so the method still
    	// returns normally after the three keyed accessors were passed.
    	try {
    		ProviderRegistry.n(MerchantLoadingCallerContext.class, new Accessor<MerchantLoadingCallerContext>() {
    			@Override
    			public MerchantLoadingCallerContext get() {
    				return context;
    			}
    		});
    	} catch (IllegalArgumentException e) {}
    }
	@Override
	public com.smile.gifshow.annotation.provider.v2.a_2 createWrapper(Object obj) {
		return AccessorUtils.createWrapper(this,obj);
	}
	@Override
	public AccessorFactory init() {
		return AccessorUtils.init(this);
	}
}
