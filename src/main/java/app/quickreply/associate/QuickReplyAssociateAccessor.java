/*
 * Registers accessors on a provider registry so that the binder's edit text, callback and
 * panel-show subject can be read and replaced by string key, and the binder itself can be looked
 * up by class. The untyped addToWrapper casts its argument to the binder and delegates to the
 * typed one; init and wrap hand this factory to AccessorUtils. Each accessor reads or writes the
 * binder's field at call time, so the registry reflects whatever the binder currently holds.
 */
package app.quickreply.associate;

import app.accessor.AccessorFactory;
import app.accessor.AccessorUtils;

import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.a_2;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import io.reactivex.subjects.BehaviorSubject;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class QuickReplyAssociateAccessor implements AccessorFactory {
    public final void addToWrapper(a_2 providerRegistry, final QuickReplyAssociateBinder quickReplyAssociateBinder) {
        providerRegistry.o("QUICK_REPLY_ASSOCIATE_EDIT_VIEW", new Accessor<KEmojiEditText>() {
            public KEmojiEditText get() {
                return quickReplyAssociateBinder.editText;
            }

            public void set(KEmojiEditText value) {
                quickReplyAssociateBinder.editText = value;
            }
        });
        providerRegistry.o("QUICK_REPLY_ASSOCIATE_CALLBACK", new Accessor<QuickReplyAssociateCallback>() {
            public QuickReplyAssociateCallback get() {
                return quickReplyAssociateBinder.callback;
            }

            public void set(QuickReplyAssociateCallback value) {
                quickReplyAssociateBinder.callback = value;
            }
        });
        providerRegistry.o("ASSOCIATE_REPLY_PANEL_SHOW", new Accessor<BehaviorSubject<Boolean>>() {
            public BehaviorSubject<Boolean> get() {
                return quickReplyAssociateBinder.panelShowSubject;
            }

            public void set(BehaviorSubject<Boolean> value) {
                quickReplyAssociateBinder.panelShowSubject = value;
            }
        });
        // An IllegalArgumentException from registering by class is swallowed; the three string
        // keys registered above stay in place.
        try {
            providerRegistry.n(QuickReplyAssociateBinder.class, new Accessor<QuickReplyAssociateBinder>() {
                public QuickReplyAssociateBinder get() {
                    return quickReplyAssociateBinder;
                }
            });
        } catch (IllegalArgumentException unused) {
        }
    }

    @Override // app.accessor.AccessorFactory
    public AccessorFactory init() {
        return AccessorUtils.initAccessor(this);
    }

    @Override // app.accessor.AccessorFactory
    public void addToWrapper(a_2 providerRegistry, Object obj) {
        // An object that is not a QuickReplyAssociateBinder throws ClassCastException here.
        addToWrapper(providerRegistry, (QuickReplyAssociateBinder) obj);
    }

    @Override // app.accessor.AccessorFactory
    public a_2 wrap(Object obj) {
        return AccessorUtils.wrapObject(this, obj);
    }
}
