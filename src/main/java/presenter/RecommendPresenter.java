package presenter;

import com.kuaishou.merchant.message.chat.recommendwords.panel.presenter.CMWordPanelVisibilityPresenter;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * Root of the recommend words panel: the panel's close button and count down, bound from the
 * values the panel agent provides ("PANEL_SHOW", "RECOMMEND_CM_MODEL").
 */
public class RecommendPresenter extends PresenterV2 {

    public RecommendPresenter() {
        add(new CMWordPanelVisibilityPresenter());
    }
}
