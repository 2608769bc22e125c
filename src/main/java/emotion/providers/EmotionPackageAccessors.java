/*
 * Exposes two public fields of an EmotionPackagePresenter through a ProviderRegistry for reading
 * and writing by name, and exposes the presenter itself by class. createWrapper and init hand this
 * factory to the AccessorUtils defaults, and addToWrapper casts the root and registers the
 * accessors. Each accessor reads or writes the live presenter field when it is called, so a set
 * through the registry changes the presenter directly.
 */
package emotion.providers;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;

import app.accessor.AccessorFactory;
import app.accessor.AccessorUtils;

import emotion.callback.InteractCallback;

@KwaiAptGenerated(
        value = "com.smile.gifshow.annotation.provider.processing.AccessorProcessor"
)
public final class EmotionPackageAccessors implements AccessorFactory {
  @Override
  public ProviderRegistry createWrapper(Object root) {
    return AccessorUtils.createWrapperDefault(this, root);
  }

  @Override
  public void addToWrapper(ProviderRegistry _p, Object root) {
    // The root must be an EmotionPackagePresenter, or this cast throws ClassCastException.
    addToWrapper(_p,(EmotionPackagePresenter) root);
  }

  public final void addToWrapper(ProviderRegistry _p, final EmotionPackagePresenter emotionPackagePresenter) {
    _p.putByName("EMOTION_PACKAGE_TYPE", new Accessor<Integer>() {
      public Integer get() {
        return emotionPackagePresenter.packageType;
      }

      // The value is unboxed into an int field, so set(null) throws NullPointerException.
      public void set(final Integer value) {
        emotionPackagePresenter.packageType = value;
      }
    });

    _p.putByName("EMOTION_INTERACT_CALLBACK", new Accessor<InteractCallback>() {
      public InteractCallback get() {
        return emotionPackagePresenter.interactCallback;
      }

      public void set(final InteractCallback value) {
        emotionPackagePresenter.interactCallback = value;
      }
    });

    // If putByClass throws IllegalArgumentException, only the by-class entry is lost and the two
    // named entries stay registered.
    try { 
        _p.putByClass(EmotionPackagePresenter.class, new Accessor<EmotionPackagePresenter>() {
        public EmotionPackagePresenter get() {
          return emotionPackagePresenter;
        }
      });
    } catch (IllegalArgumentException ignore) {}; 
  }

  @Override
  public AccessorFactory init() {
    return AccessorUtils.initDefault(this);
  }
}
