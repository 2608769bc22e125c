/*
 * Registers accessors that let an AccessorWrapper expose a QConversation and its KwaiConversation
 * by type. The Object overloads cast to QConversation and defer to AccessorUtils for wrapping and
 * initialisation.
 */
package com.kuaishou.merchant.message.home.data;

import com.kwai.imsdk.KwaiConversation;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.AccessorWrapper;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class QConversationAccessor implements AccessorFactory {
  public final void addToWrapper(AccessorWrapper wrapper, final QConversation accessible) {
    wrapper.addAccessor(KwaiConversation.class, new Accessor<KwaiConversation>() {
      @Override
      public KwaiConversation get() {
        // The field is read on each get, so a conversation replaced after wrapping is still seen.
        return accessible.mConversation;
      }
    });
    // An IllegalArgumentException from registering the QConversation accessor is swallowed, and
    // the KwaiConversation accessor added above stays in place.
    try {
      wrapper.addAccessor(QConversation.class, new Accessor<QConversation>() {
        @Override
        public QConversation get() {
          return accessible;
        }
      });
    } catch (IllegalArgumentException e) {
    }
  }

  @Override
  public void addToWrapper(AccessorWrapper wrapper, Object obj) {
    // Throws ClassCastException when obj is not a QConversation.
    this.addToWrapper(wrapper, (QConversation)obj);
  }

  @Override
  public AccessorWrapper wrap(final Object obj) {
    return AccessorUtils.wrap(this, obj);
  }

  @Override
  public AccessorFactory init() {
    return AccessorUtils.init(this);
  }
}
