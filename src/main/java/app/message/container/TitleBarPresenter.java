/*
 * Groups the menu, search and tab-control presenters under one PresenterV2 by adding them as
 * children in its constructor. doInject pulls the container fragment by
 * ContainerKeys.KEY_FRAGMENT, the tag ContainerProvider uses for that field, after the parent
 * injection runs. The view-binding, bind and unbind overrides only defer to PresenterV2 unless
 * PatchProxy supplies a result.
 */
package app.message.container;

import android.view.View;

import com.kuaishou.merchant.message.home.CsContainerMenuPresenter;
import com.kuaishou.merchant.message.home.CsContainerSearchPresenter;
import com.kuaishou.merchant.message.home.CsContainerTabControlPresenter;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class TitleBarPresenter extends PresenterV2 {
    public static final String TAG = "CsContainerTitleBarPresenter";
    public ConversationContainerFragment fragment;

    public TitleBarPresenter() {
        add(new CsContainerMenuPresenter());
        add(new CsContainerSearchPresenter());
        add(new CsContainerTabControlPresenter());
    }

    @Override
    public void doBindView(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, TitleBarPresenter.class, "1")) {
            return;
        }
        super.doBindView(rootView);
    }

    @Override
    public void doInject() {
        if (PatchProxy.applyVoid(null, this, TitleBarPresenter.class, "2")) {
            return;
        }
        super.doInject();
        // The cast holds because ConversationContainerFragment binds a ContainerProvider that
        // supplies the fragment itself under this key.
        fragment = (ConversationContainerFragment) inject(ContainerKeys.KEY_FRAGMENT);
    }

    @Override
    public void onBind() {
        if (PatchProxy.applyVoid(null, this, TitleBarPresenter.class, "3")) {
            return;
        }
        super.onBind();
    }

    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, TitleBarPresenter.class, "4")) {
            return;
        }
        super.onUnbind();
    }
}
