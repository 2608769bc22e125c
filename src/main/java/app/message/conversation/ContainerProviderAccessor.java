/*
 * Registers a CsContainer's adapter and fragment with a ProviderRegistry under the keys
 * "cs_container_fragment_adapter" and "cs_container_fragment", and the container itself by type.
 * createRegistry and init just hand this factory to AccessorUtils. CsContainer returns a new
 * instance of this class for the "provider" tag.
 */
package app.message.conversation;

import androidx.fragment.app.Fragment;

import app.accessor.AccessorFactory;
import app.accessor.AccessorUtils;

import com.kwai.library.widget.viewpager.tabstrip.TabFragmentAdapter;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class ContainerProviderAccessor implements AccessorFactory {
  @Override
  public ProviderRegistry createRegistry(Object target) {
    return AccessorUtils.createRegistry(this, target);
  }

  @Override
  public AccessorFactory init() {
    return AccessorUtils.initFactory(this);
  }

  @Override
  public void addToWrapper(ProviderRegistry registry, Object target) {
    // The cast is unchecked, so a target that is not a CsContainer throws ClassCastException.
    addToWrapper(registry, (CsContainer) target);
  }

  public final void addToWrapper(ProviderRegistry registry, CsContainer container) {
    // Each accessor reads the container only when get() is called; both fields are final, so it
    // yields the values given to the constructor, which may be null.
    registry.addProvider("cs_container_fragment_adapter", new Accessor<TabFragmentAdapter>() {
      @Override
      public TabFragmentAdapter get() {
        return container.getAdapter();
      }
    });
    registry.addProvider("cs_container_fragment", new Accessor<Fragment>() {
      @Override
      public Fragment get() {
        return container.getFragment();
      }
    });

    // An IllegalArgumentException from the typed registration is caught and ignored, so the two
    // keyed providers stay registered either way.
    try {
      registry.addTypedProvider(CsContainer.class, new Accessor<CsContainer>() {
        @Override
        public CsContainer get() {
          return container;
        }
      });
    } catch (IllegalArgumentException e) {
    }

  }
}
