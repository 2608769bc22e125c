package com.kuaishou.merchant.message.home.conversation.presenter;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.registry.ProviderRegistry;
import config.ConfigSource;
import conversation.ConversationListener;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter of the all-conversations page: hands the customer-service config (the current one,
 * then every update) to the page when the page listens for it.
 */
public class AllConversationPresenter extends PresenterV2 {

    public Object fragment;

    @Override
    public void injectDependencies() {
        fragment = inject("MESSAGE_CONVERSATION_FRAGMENT");
    }

    @Override
    public void subscribeEvents() {
        super.subscribeEvents();
        if (!(fragment instanceof ConversationListener)) {
            return;
        }
        ConversationListener listener = (ConversationListener) fragment;
        ConfigSource source = (ConfigSource) ProviderRegistry.getProvider(-459026006);
        autoDispose(source.getConfigsSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onConfigDataReceived));
    }
}
