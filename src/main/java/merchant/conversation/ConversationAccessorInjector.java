/*
 * Registers accessors that expose a conversation list presenter to a provider registry: its page
 * list view model under one key, a constant true search flag under another, and the presenter
 * itself by class. The untyped entry point casts and forwards to the typed overload. Binder
 * creation and initialization go to the AccessorUtils defaults with this factory.
 */
package merchant.conversation;

import com.kuaishou.merchant.message.home.conversation.presenter.ConversationListPresenter;
import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.ProviderRegistry;
import com.smile.gifshow.annotation.utils.KwaiAptGenerated;

import app.accessor.AccessorFactory;
import accessor.AccessorUtils;

import app.message.conversation.ConversationViewModel;

@KwaiAptGenerated("com.smile.gifshow.annotation.provider.processing.AccessorProcessor")
public final class ConversationAccessorInjector implements AccessorFactory {
    @Override
    public void addToWrapper(ProviderRegistry registry, Object presenter) {
        // The cast throws ClassCastException if the object is not a ConversationListPresenter.
        addToWrapper(registry, (ConversationListPresenter) presenter);
    }

    /**
     * Class: com.kuaishou.merchant.message.home.conversation.presenter.ConversationListPresenter
     * Accessor: ConversationViewModel MESSAGE_PAGE_LIST_OBSERVABLE
     * Accessor: Boolean MESSAGE_SEARCH_ENABLED
     */
public final void addToWrapper(final ProviderRegistry registry, final ConversationListPresenter
        presenter) {
    // The accessor reads the presenter field each time get is called, so it sees later changes to
    // mPageListObservable.
    registry.putByKey("MESSAGE_PAGE_LIST_OBSERVABLE", new Accessor<ConversationViewModel>() {
        @Override
        public ConversationViewModel get() {
            return presenter.mPageListObservable;
        }
    });
    registry.putByKey("MESSAGE_SEARCH_ENABLED", new Accessor<Boolean>() {
        @Override
        public Boolean get() {
            return Boolean.TRUE;
        }
    });
    // A failing class registration throws IllegalArgumentException, which is swallowed here, and
    // the key-based entries above stay registered.
    try {
        registry.putByClass(ConversationListPresenter.class, new Accessor<ConversationListPresenter>() {
            @Override
            public ConversationListPresenter get() {
                return presenter;
            }
        });
    } catch (IllegalArgumentException ignored) {
    }
}

    @Override
    public ProviderRegistry createAccessorBinder(Object obj) {
        return AccessorUtils.defaultAccessorBinder(this, obj);
    }

    @Override
    public AccessorFactory init() {
        return AccessorUtils.defaultInit(this);
    }
}
