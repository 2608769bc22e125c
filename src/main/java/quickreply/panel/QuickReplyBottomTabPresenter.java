/*
 * Shows the page model's tab names as a horizontal tab strip that stays in step with the reply
 * pager. Tab 0 opens the rapid reply web page, and tab n (n ≥ 1) stands for pager page n−1. A
 * click on tab n sends page n−1 on viewSubject with smooth scrolling on. Page changes come back on
 * tabSubject already shifted by one. The adapter is built on the first bind, and later binds only
 * refill its names.
 */
package quickreply.panel;

import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.message.chat.quickreply.panel.adapter.QuickReplyBottomTabAdapter;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyPageModel;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.config3.ViewIds;
import app.config9.UrlConfig;
import app.util.UrlRouter;
import app.util.ViewBinder;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import quickreply.QuickReplyListener;

/**
 * 速捷方式下方，跳转至指定文本对应的分组的tab列表Presenter
 */
public class QuickReplyBottomTabPresenter extends PresenterV2 {

    public QuickReplyPageModel pageModel;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public QuickReplyBottomTabAdapter adapter;
    /**
     * The adapter is constructed with this very list, so it is cleared and refilled in place
     * rather than replaced.
     */
    public List<String> tabNames = new ArrayList<>();
    public int selectedIndex;

    public PublishSubject<Integer> tabSubject;
    public PublishSubject<Pair<Integer, Boolean>> viewSubject;

    @Nullable
    public QuickReplyListener interactCallback;

    @Override
    public void D() {
        pageModel = K("PAGE_MODEL_PROVIDER");
        tabSubject = K("CHOOSE_TO_TAB_SUBJECT");
        viewSubject = K("CHOOSE_TO_VIEW_SUBJECT");
        interactCallback = O("INTERACT_CALLBACK");
    }

    @Override
    public void N(View root) {
        super.N(root);
        recyclerView = ViewBinder.findView(root, ViewIds.quickReplyTabList);
    }

    @Override
    public void Y() {
        super.Y();

        // Refilled before the adapter is created or updated, so the adapter sees the model's
        // current names.
        tabNames.clear();
        tabNames.addAll(pageModel.getTabNames());

        if (null == adapter) {
            adapter = new QuickReplyBottomTabAdapter(tabNames);
            adapter.setOnTabClickListener(this::onTabClick);
            pageModel.setTabAdapter(adapter);

            layoutManager = new LinearLayoutManager(F(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateTabs(tabNames);
        }
        // A new subscription is made on every bind, not only when the adapter is first created.
        s(tabSubject.subscribe(this::onTabSelected));
    }

    private void onTabClick(int index) {
        // Position 0 is the rapid reply entry and has no pager page, so clicking it opens that
        // page instead of selecting a group.
        if (0 != index) {
            selectedIndex = index - 1;
            adapter.setSelectedIndex(index); // adapter positions include the leading rapid-reply tab
            viewSubject.onNext(new Pair<>(selectedIndex, true));
            if (interactCallback != null) {
                interactCallback.onPanelClosed();
            }
        } else {
            openRapidReplyPage();
            UrlRouter.openUrl("");
        }
    }

    private void onTabSelected(Integer index) throws Exception {
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        // Scrolls only when the target tab is not fully visible. For example, with tabs 4 to 8
        // fully shown, index 2 scrolls and index 6 does not.
        boolean scroll = layoutManager.findFirstCompletelyVisibleItemPosition() > selectedIndex
                || layoutManager.findLastCompletelyVisibleItemPosition() < selectedIndex;
        adapter.setSelectedIndex(selectedIndex);
        if (scroll) {
            recyclerView.smoothScrollToPosition(selectedIndex);
        }
        // For the first three tabs the strip is also scrolled back to position 0, so the leading
        // tabs come into view.
        if (selectedIndex < 3) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public final void openRapidReplyPage() {
        // Builds the rapid reply URL from the configured service URL, a fixed path and query, and
        // a percent-encoded launch options value appended as is.
        String base = UrlConfig.serviceUrl + "/h5/rapid_reply?layoutType=3&role=1&";
        String __launch_options__ = "%7B%22enableWKWebView%22%3Atrue%2C%22topBarBorderColor%22%3A%22%23e2e2e2%22%2C%22topBarPosition%22%3A%22fixed%22%7D";
        UrlRouter.openUrl(base.concat("__launch_options__=").concat(__launch_options__));
    }
}
