/*
 * Builds the quick reply panel from two child presenters, added in this order: the reply pager
 * first, then the bottom group tabs.
 */
package quickreply.panel;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * 快捷回复面板Presenter
 */
public class QuickReplyPresenter extends PresenterV2 {

    public QuickReplyPresenter() {
        add(new QuickReplyPagerPresenter());
        add(new QuickReplyBottomTabPresenter());
    }

}
