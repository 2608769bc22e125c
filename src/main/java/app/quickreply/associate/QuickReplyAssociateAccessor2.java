/*
 * Registers accessors for QuickReplyAssociatePresenter2 on an a_2 wrapper. One, under the key
 * QUICK_REPLY_ASSOCIATE_TEXT_CHANGE, reads and replaces the presenter's textChangeSubject. The
 * other, keyed by the presenter class, returns the presenter itself. Wrapper creation and init are
 * handed to AccessorUtils.
 */
package app.quickreply.associate;

import app.accessor.AccessorFactory;
import app.accessor.AccessorUtils;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.a_2;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import io.reactivex.subjects.BehaviorSubject;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class QuickReplyAssociateAccessor2 implements AccessorFactory {
  @Override
  public void addToWrapper(a_2 wrapper, Object o) {
    // The cast throws ClassCastException when o is not a QuickReplyAssociatePresenter2.
    addToWrapper(wrapper, (QuickReplyAssociatePresenter2) o);
  }

  public final void addToWrapper(a_2 wrapper,
      final QuickReplyAssociatePresenter2 parent) {
    wrapper.o("QUICK_REPLY_ASSOCIATE_TEXT_CHANGE",new Accessor<BehaviorSubject>() {
      @Override
      public BehaviorSubject get() {
        return parent.textChangeSubject;
      }

      @Override
      public void set(BehaviorSubject value) {
        parent.textChangeSubject = value;
      }
    });
    // An IllegalArgumentException from the class-keyed registration is dropped, so the text-change
    // accessor registered above stays in place.
    try {
      wrapper.n(QuickReplyAssociatePresenter2.class, new Accessor<QuickReplyAssociatePresenter2>() {
        @Override
        public QuickReplyAssociatePresenter2 get() {
          return parent;
        }
      });
    } catch (IllegalArgumentException e) {
      // ignore
    }
  }

  @Override
  public a_2 createWrapper(Object o) {
    return AccessorUtils.createWrapper(this, o);
  }

  @Override
  public AccessorFactory init() {
    return AccessorUtils.init(this);
  }
}
