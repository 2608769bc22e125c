/*
 * Wires each @Provider field of a HomeContext to an Accessor under the same string key, and passes
 * the whole context under its class. The untyped addToWrapper casts and delegates. Every accessor
 * closes over the one context passed in, so get reflects later field changes and set writes
 * straight into that object.
 */
package app.home.presenter;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import merchant.home.BaseLoadingFragment;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class HomeContextAccessor implements AccessorFactory {
    @Override
    public void addToWrapper(com.smile.gifshow.annotation.provider.v2.a_2 ProviderRegistry, Object obj) {
        // Throws ClassCastException when obj is not a HomeContext.
        addToWrapper(ProviderRegistry, (HomeContext) obj);
    }

    public final void addToWrapper(com.smile.gifshow.annotation.provider.v2.a_2 ProviderRegistry, final HomeContext context) {
    	// Only get is overridden because loadingOrErrorSubject is final in HomeContext.
    	ProviderRegistry.o("key_loading_or_error_complete", new Accessor<PublishSubject>() {
       		@Override
       		public PublishSubject get() {
      			return context.loadingOrErrorSubject;
    		}
  	});
    	// Writes through to context.fragment, so every later get on this key returns the
    	// replacement.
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
    	// A set swaps the field itself. Anyone who kept the previous subject keeps observing that
    	// old instance, not the new one.
    	ProviderRegistry.o("key_home_bg", new Accessor<Subject>() {
       		@Override
       		public Subject get() {
      			return context.homeBgSubject;
    		}
       		@Override
       		public void set(Subject newValue) {
      			context.homeBgSubject = newValue;
    		}
  	});
    	ProviderRegistry.o("key_common_t3_subject", new Accessor<Subject>() {
       		@Override
       		public Subject get() {
      			return context.commonT3Subject;
    		}
       		@Override
       		public void set(Subject newValue) {
      			context.commonT3Subject = newValue;
    		}
  	});
    	// An IllegalArgumentException from the class-keyed call is swallowed so the keyed
    	// accessors above stay passed and the method returns normally.
    	try {
    		ProviderRegistry.n(HomeContext.class, new Accessor<HomeContext>() {
    			@Override
    			public HomeContext get() {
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
