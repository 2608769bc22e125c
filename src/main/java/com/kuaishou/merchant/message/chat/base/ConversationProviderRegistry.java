/*
 * Exposes each field of a MessageConversationCallerContext to an a_2 wrapper as an Accessor,
 * passed in with a string key or, for two entries, a class. Every get reads the context field when
 * it is called rather than copying it at setup, so later writes to the context show through to
 * readers. The context itself is offered last, under its own class. createWrapper and init hand
 * this factory to AccessorUtils.
 */
package com.kuaishou.merchant.message.chat.base;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;
import com.kuaishou.merchant.message.home.conversation.presenter.slide.ReminderSlideHelper;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.a_2;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import observable.ValueObservable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class ConversationProviderRegistry implements AccessorFactory<MessageConversationCallerContext> {
  @Override
  public void addToWrapper(a_2 wrapper, MessageConversationCallerContext obj) {
    wrapper.o("MESSAGE_CONVERSATION_ERROR_CONSUMER", new Accessor<Consumer>() {
      @Override
      public Consumer get() {
        // Reads the errorConsumer field, which the context constructor sets to its reportError
        // method.
        return obj.errorConsumer;
      }
    });
    wrapper.o("folder_id", new Accessor<String>() {
      @Override
      public String get() {
        return obj.folderId;
      }
    });
    wrapper.o("MESSAGE_CONVERSATION_FRAGMENT", new Accessor<RecyclerFragment>() {
      @Override
      public RecyclerFragment get() {
        return obj.fragment;
      }
    });
    // This is the only entry that also defines set. Writing a value through the wrapper assigns
    // the context's selectObservable field, which replaces the Observable.just(true) default for
    // every later reader.
    wrapper.o("MESSAGE_FRAGMENT_SELECT_OBSERVABLE", new Accessor<Observable>() {
      @Override
      public Observable get() {
        return obj.selectObservable;
      }

      @Override
      public void set(Observable value) {
        obj.selectObservable = value;
      }
    });
    wrapper.o("MESSAGE_CONVERSATION_PAGE_PARAMS", new Accessor<MessageConversationCallerContext.ConversationPageParams>() {
      @Override
      public MessageConversationCallerContext.ConversationPageParams get() {
        return obj.pageParams;
      }
    });
    wrapper.o("CONVERSATION_LIST_RECEPTION_TAG", new Accessor<String>() {
      @Override
      public String get() {
        return obj.receptionTag;
      }
    });
    wrapper.o("CONVERSATION_LIST_REFRESH_CONFIG", new Accessor<PublishSubject>() {
      @Override
      public PublishSubject get() {
        return obj.conversationListRefresh;
      }
    });
    // Keyed by the ReminderSlideHelper class rather than by a string.
    wrapper.n(ReminderSlideHelper.class, new Accessor<ReminderSlideHelper>() {
      @Override
      public ReminderSlideHelper get() {
        return obj.reminderSlideHelper;
      }
    });
    wrapper.o("ACTIONBAR_SHOW_UNREAD_COUNT", new Accessor<Boolean>() {
      @Override
      public Boolean get() {
        // The primitive showUnreadCount is boxed into a Boolean on each call.
        return obj.showUnreadCount;
      }
    });
    wrapper.o("CONVERSATION_SHOWING_USER_STATUS_LOG", new Accessor<Map>() {
      @Override
      public Map get() {
        // Returns the context's own HashMap, not a copy, so entries put by one reader are seen by
        // all the others.
        return obj.showingUserStatusLog;
      }
    });
    wrapper.o("SUBBIZ", new Accessor<String>() {
      @Override
      public String get() {
        return obj.subBiz;
      }
    });
    wrapper.o("CONVERSATION_USER_INFO_REFRESH_OBSERVABLE", new Accessor<PublishSubject>() {
      @Override
      public PublishSubject get() {
        return obj.userInfoRefresh;
      }
    });
    wrapper.o("MESSAGE_CONVERSATION_USER_PACKAGES", new Accessor<ClientContent.IMUserPackage[]>() {
      @Override
      public ClientContent.IMUserPackage[] get() {
        // Returns the same one-element array every time, so all readers share its single
        // IMUserPackage slot.
        return obj.userPackages;
      }
    });
    wrapper.o("CONVERSATION_USER_ONLINE", new Accessor<ValueObservable>() {
      @Override
      public ValueObservable get() {
        return obj.userOnlineStatus;
      }
    });
    // An IllegalArgumentException from offering the context under its own class is caught and
    // dropped. addToWrapper still returns normally, and the field entries above have already been
    // passed in.
    try {
      wrapper.n(MessageConversationCallerContext.class, new Accessor<MessageConversationCallerContext>() {
        @Override
        public MessageConversationCallerContext get() {
          return obj;
        }
      });
    } catch(IllegalArgumentException e) { }
  }

  @Override
  public a_2 createWrapper(Object obj) {
    // Passes this factory and the target object to AccessorUtils.
    return AccessorUtils.createWrapper(this, obj);
  }

  @Override
  public AccessorFactory init() {
    return AccessorUtils.init(this);
  }
}
