/*
 * Registers getters and setters for each @Provider field of an EmotionPanelController into a
 * ProviderRegistry under the same string names the annotations use, plus a class-keyed entry
 * returning the controller itself. Every accessor reads or writes the controller's field directly
 * at call time, so a value set through the registry replaces that field on the controller and
 * later gets see the latest value. EmotionPanelController.getObjectByTag and getObjectsByTag hand
 * out instances of this factory for the tag "provider".
 */
package app.emotion.panel;

import android.widget.EditText;

import com.kwai.emotionsdk.panel.EmotionPanelConfig;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import io.reactivex.subjects.PublishSubject;

import emotioncallback.CustomPageDelegate;
import emotion.callback.InteractCallback;
import app.accessor.AccessorFactory;
import accessor.AccessorUtils;
import emotionmodel.PageModelProvider;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class EmotionProviderAccessors implements AccessorFactory {
   @Override
   public void addToWrapper(ProviderRegistry registry, Object source) {
      // The cast throws ClassCastException for a source that is not an EmotionPanelController.
      addToWrapper(registry, (EmotionPanelController) source);
   }

   public final void addToWrapper(ProviderRegistry registry, final EmotionPanelController controller) {
      registry.registerByName("EMOTION_CUSTOM_PAGE_DELEGATE", new Accessor<CustomPageDelegate>() {
         public CustomPageDelegate get() {
            return controller.customDelegate;
         }

         public void set(CustomPageDelegate value) {
            controller.customDelegate = value;
         }
      });
      registry.registerByName("EMOJI_EDIT_TEXT", new Accessor<EditText>() {
         public EditText get() {
            return controller.emojiEditText;
         }

         public void set(EditText value) {
            controller.emojiEditText = value;
         }
      });
      // The subject accessors use the raw PublishSubject type, so set accepts any subject without
      // checking its element type.
      registry.registerByName("EMOTION_PANEL_SHOW", new Accessor<PublishSubject>() {
         public PublishSubject get() {
            return controller.showSubject;
         }

         public void set(PublishSubject value) {
            controller.showSubject = value;
         }
      });
      registry.registerByName("EMOTION_INTERACT_CALLBACK", new Accessor<InteractCallback>() {
         public InteractCallback get() {
            return controller.interactCallback;
         }

         public void set(InteractCallback value) {
            controller.interactCallback = value;
         }
      });
      registry.registerByName("EMOTION_PAGE_CHOOSE_TO_TAB_SUBJECT", new Accessor<PublishSubject>() {
         public PublishSubject get() {
            return controller.tabSubject;
         }

         public void set(PublishSubject value) {
            controller.tabSubject = value;
         }
      });
      registry.registerByName("EMOTION_PAGE_CHOOSE_TO_VIEW_SUBJECT", new Accessor<PublishSubject>() {
         public PublishSubject get() {
            return controller.viewSubject;
         }

         public void set(PublishSubject value) {
            controller.viewSubject = value;
         }
      });
      registry.registerByName("EMOTION_PAGE_MODEL_PROVIDER", new Accessor<PageModelProvider>() {
         public PageModelProvider get() {
            return controller.pageModelProvider;
         }

         public void set(PageModelProvider value) {
            controller.pageModelProvider = value;
         }
      });
      registry.registerByName("EMOTION_PAGE_RESET_TOP_SUBJECT", new Accessor<PublishSubject>() {
         public PublishSubject get() {
            return controller.resetTopSubject;
         }

         public void set(PublishSubject value) {
            controller.resetTopSubject = value;
         }
      });
      registry.registerByName("EMOTION_PANEL_CONFIG", new Accessor<EmotionPanelConfig>() {
         public EmotionPanelConfig get() {
            return controller.config;
         }

         public void set(EmotionPanelConfig value) {
            controller.config = value;
         }
      });
      // Integer accessors unbox into the int field on set, so setting null throws
      // NullPointerException.
      registry.registerByName("PANEL_TYPE_WITH_EDITTEXT", new Accessor<Integer>() {
         public Integer get() {
            return controller.panelType;
         }

         public void set(Integer value) {
            controller.panelType = value;
         }
      });
      // Exposes the width setupPanelView computed; a get before setup returns 0.
      registry.registerByName("EMOTION_PANEL_WIDTH", new Accessor<Integer>() {
         public Integer get() {
            return controller.panelWidth;
         }

         public void set(Integer value) {
            controller.panelWidth = value;
         }
      });

      // If the class-keyed registration throws IllegalArgumentException, the name-based entries
      // added above are kept and only this entry is skipped.
      try {
         registry.registerByClass(EmotionPanelController.class, new Accessor<EmotionPanelController>() {
            public EmotionPanelController get() {
               return controller;
            }
         });
      } catch (IllegalArgumentException ignored) {
      }

   }

   @Override
   public ProviderRegistry toWrapper(Object source) {
      // Both remaining overrides delegate to AccessorUtils with this factory.
      return AccessorUtils.toWrapper(this, source);
   }

   @Override
   public AccessorFactory init() {
      return AccessorUtils.init(this);
   }

}
