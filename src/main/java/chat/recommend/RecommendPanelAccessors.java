/*
 * Makes values held by a RecommendWordsPanelAgent available under string keys. The generic
 * addToWrapper casts its Object to the agent type. Each key string is then passed to wrapper.o
 * with an Accessor whose get calls the matching agent getter at read time rather than copying the
 * value. Last, the agent itself is passed to wrapper.n keyed by its class. wrap and init hand this
 * factory to AccessorUtils.
 */
package chat.recommend;

import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.recommendwords.panel.RecommendWordsPanelAgent;
import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.a_2;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import interact.InteractCallback;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class RecommendPanelAccessors implements AccessorFactory {
  @Override
  public a_2 wrap(Object obj) {
    return AccessorUtils.wrap(this, obj);
  }

  @Override
  public AccessorFactory init() {
    return AccessorUtils.init(this);
  }

  @Override
  public void addToWrapper(a_2 wrapper, Object obj) {
    // Throws ClassCastException when obj is not a RecommendWordsPanelAgent.
    addToWrapper(wrapper, (RecommendWordsPanelAgent) obj);
  }

  public final void addToWrapper(final a_2 wrapper, final RecommendWordsPanelAgent agent) {
    // Each accessor captures the final agent reference and calls its getter on every get, so
    // replacing a subject inside the agent later is seen by readers.
    wrapper.o("ASSOCIATE_REPLY_PANEL_SHOW", new Accessor<BehaviorSubject>() {
      @Override
      public BehaviorSubject get() {
        return agent.getAssociateReplyPanelShow();
      }
    });

    wrapper.o("INTERACT_CALLBACK", new Accessor<InteractCallback>() {
      @Override
      public InteractCallback get() {
        return agent.getInteractCallback();
      }
    });

    wrapper.o("EDIT_TEXT_VIEW", new Accessor<KEmojiEditText>() {
      @Override
      public KEmojiEditText get() {
        return agent.getEditTextView();
      }
    });

    wrapper.o("PAGE_LIST", new Accessor<MsgChatPageList>() {
      @Override
      public MsgChatPageList get() {
        return agent.getPageList();
      }
    });

    wrapper.o("RECOMMEND_CM_MODEL", new Accessor<PublishSubject>() {
      @Override
      public PublishSubject get() {
        return agent.getRecommendCmModel();
      }
    });

    wrapper.o("PANEL_SHOW", new Accessor<PublishSubject>() {
      @Override
      public PublishSubject get() {
        return agent.getPanelShow();
      }
    });

    wrapper.o("PANEL_TEXT_SHOW", new Accessor<PublishSubject>() {
      @Override
      public PublishSubject get() {
        return agent.getPanelTextShow();
      }
    });

    wrapper.o("RECOMMEND_TYPE", new Accessor<PublishSubject>() {
      @Override
      public PublishSubject get() {
        return agent.getRecommendType();
      }
    });

    // This key and SUBBIZ, TARGET_ID, TARGET_TYPE and UNREAD_MSG_COUNT match ChatKeys values but
    // are written as literals, so renaming either side breaks the pairing.
    wrapper.o("SHOW_RECOMMEND_CARD_ON_NO_UNREAD_SIGNAL", new Accessor<BehaviorSubject>() {
      @Override
      public BehaviorSubject get() {
        return agent.getShowRecommendCardOnNoUnreadSignal();
      }
    });

    wrapper.o("SUBBIZ", new Accessor<String>() {
      @Override
      public String get() {
        return agent.getSubbiz();
      }
    });

    wrapper.o("TARGET_ID", new Accessor<String>() {
      @Override
      public String get() {
        return agent.getTargetId();
      }
    });

    wrapper.o("TARGET_TYPE", new Accessor<Integer>() {
      @Override
      public Integer get() {
        return agent.getTargetType();
      }
    });

    wrapper.o("UNREAD_MSG_COUNT", new Accessor<BehaviorSubject>() {
      @Override
      public BehaviorSubject get() {
        return agent.getUnreadMsgCount();
      }
    });

    // The agent itself is also provided by its class; an IllegalArgumentException here is ignored.
    try {
      // Runs after all named keys are passed in, so those keys stay registered even if this step
      // throws.
      wrapper.n(RecommendWordsPanelAgent.class, new Accessor<RecommendWordsPanelAgent>(){
        @Override
        public RecommendWordsPanelAgent get() {
          return agent;
        }
      });
    } catch (IllegalArgumentException ignored){

    }
  }
}
