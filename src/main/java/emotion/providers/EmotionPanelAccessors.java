/*
 * Registers three fields of an EmotionPanelPresenter by name in a ProviderRegistry: the emoji edit
 * text, the interaction callback and the panel config. It also registers the presenter itself by
 * class. createWrapper and init delegate to the AccessorUtils defaults with this factory, and
 * addToWrapper casts the root before registering anything. Every accessor reads or writes the
 * presenter's field at call time, so values stay in step between the registry and the presenter.
 */
package emotion.providers;

import android.widget.EditText;

import com.kwai.emotionsdk.panel.EmotionPanelConfig;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import app.accessor.AccessorFactory;
import app.accessor.AccessorUtils;

import emotion.callback.InteractCallback;

@KwaiAptGenerated(
        value = "com.smile.gifshow.annotation.provider.processing.AccessorProcessor"
)
public final class EmotionPanelAccessors implements AccessorFactory {
  @Override
  public ProviderRegistry createWrapper(Object root) {
    return AccessorUtils.createWrapperDefault(this, root);
  }

  @Override
  public void addToWrapper(ProviderRegistry _p, Object root) {
    // A root that is not an EmotionPanelPresenter throws ClassCastException here.
    addToWrapper(_p,(EmotionPanelPresenter) root);
  }

  public final void addToWrapper(ProviderRegistry _p, final EmotionPanelPresenter emotionPanelPresenter) {
    // editText is marked @Nullable on the presenter, so get may return null and users of this
    // entry must allow for it.
    _p.putByName("EMOJI_EDIT_TEXT", new Accessor<EditText>() {
      public EditText get() {
        return emotionPanelPresenter.editText;
      }

      public void set(final EditText value) {
        emotionPanelPresenter.editText = value;
      }
    });

    _p.putByName("EMOTION_INTERACT_CALLBACK", new Accessor<InteractCallback>() {
      public InteractCallback get() {
        return emotionPanelPresenter.interactCallback;
      }

      public void set(final InteractCallback value) {
        emotionPanelPresenter.interactCallback = value;
      }
    });

    _p.putByName("EMOTION_PANEL_CONFIG", new Accessor<EmotionPanelConfig>() {
      public EmotionPanelConfig get() {
        return emotionPanelPresenter.panelConfig;
      }

      public void set(final EmotionPanelConfig value) {
        emotionPanelPresenter.panelConfig = value;
      }
    });

    // An IllegalArgumentException from putByClass is swallowed, which drops only the by-class
    // entry while the three named entries remain.
    try {
        _p.putByClass(EmotionPanelPresenter.class, new Accessor<EmotionPanelPresenter>() {
        public EmotionPanelPresenter get() {
          return emotionPanelPresenter;
        }
      });
    } catch (IllegalArgumentException ignore) {};
  }

  @Override
  public AccessorFactory init() {
    return AccessorUtils.initDefault(this);
  }
}
