/*
 * Drives the reply ViewPager backed by the page model and keeps the page, the tabs and the
 * listener in step. The adapter is created once and given tagged values for its pages: the edit
 * text, the panel-show subject and, if present, the listener. Each page change publishes page+1 on
 * tabSubject and reports the group to the listener. Tab requests arrive on viewSubject as a page
 * and a smooth flag. Every bind resubscribes and returns to page 0.
 */
package quickreply.panel;

import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyPageModel;
import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.bind.TaggedValue;
import app.config3.ViewIds;
import app.util.ViewBinder;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import quickreply.QuickReplyListener;
import ui.quickreply.QuickReplyPagerAdapter;

/**
 * 快捷回复ViewPager Presenter
 */
public class QuickReplyPagerPresenter extends PresenterV2 {

    public ViewPager viewPager;
    public QuickReplyPagerAdapter pagerAdapter;

    /**
     * Stays at −1 until a page is chosen, so no real position matches it.
     */
    public int currentPage = -1;
    public QuickReplyPageModel pageModel;
    public PublishSubject<Boolean> panelShow;
    public KEmojiEditText editText;

    public PublishSubject<Integer> tabSubject;
    public PublishSubject<Pair<Integer, Boolean>> viewSubject;

    @Nullable
    public QuickReplyListener interactCallback;

    @Override
    public void D() {
        editText = K("EDIT_TEXT_VIEW");

        pageModel = K("PAGE_MODEL_PROVIDER");
        interactCallback = O("INTERACT_CALLBACK");
        tabSubject = K("CHOOSE_TO_TAB_SUBJECT");
        viewSubject = K("CHOOSE_TO_VIEW_SUBJECT"); /* Pair(page:Integer, smooth:Boolean) */

        panelShow = K("PANEL_SHOW");
    }

    @Override
    public void N(View root) {
        super.N(root);
        viewPager = ViewBinder.findView(root, ViewIds.replyPager);
    }

    @Override
    public void Y() {
        if (null == pagerAdapter) {
            pagerAdapter = new QuickReplyPagerAdapter(pageModel);
            pageModel.setPagerAdapter(pagerAdapter);

            List<Object> pageData = new ArrayList<>();
            // These tags use the same keys that QuickReplyItemPresenter passes to K for its edit
            // text and listener.
            pageData.add(new TaggedValue("EDIT_TEXT_VIEW", editText));
            pageData.add(new TaggedValue("PANEL_SHOW", panelShow));

            if (interactCallback != null) {
                pageData.add(new TaggedValue("INTERACT_CALLBACK", interactCallback));
            }

            pagerAdapter.setPageData(pageData);

            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Skips a page already recorded as current, so repeated events do not notify
                    // the tabs or the listener again.
                    if (currentPage == position) return;

                    // The old position is passed first, and on the first change it may still be
                    // −1.
                    pagerAdapter.updateSelection(currentPage, position);
                    currentPage = position;
                    // Tabs are offset by one because tab 0 is the rapid reply entry; for example,
                    // page 2 selects tab 3.
                    tabSubject.onNext(currentPage + 1);
                    if (interactCallback != null) {
                        interactCallback.onGroupSelected(pageModel.getGroup(currentPage));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        s(viewSubject.subscribe(this::onViewSelected));
        resetToFirstPage();
    }

    @Override
    public void a0() {
        // Holders exist only after Y has created the adapter.
        if (pagerAdapter != null) {
            pagerAdapter.clearHolders();
        }
    }

    private void onViewSelected(Pair s) throws Exception {
        // The pair carries the page and the smooth flag, and a request for the current page is
        // dropped.
        if (currentPage == (int) s.first) return;

        viewPager.setCurrentItem((int) s.first, (boolean) s.second);
    }

    public final void resetToFirstPage() {
        // Sets the state and notifies the tabs and the callback. The viewPager is moved back to
        // the first page as well.
        viewPager.setCurrentItem(0, false);
        // Set and published here so the tabs and the listener hear of page 0 even when currentPage
        // was already 0 and onPageSelected would return early.
        currentPage = 0;
        tabSubject.onNext(currentPage + 1);
        if (interactCallback != null) {
            interactCallback.onGroupSelected(pageModel.getGroup(currentPage));
        }
    }
}
