package com.kuaishou.merchant.message.search.result;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.pagelist.BasePageList;
import app.pagelist.PageListListener;

import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import java.net.SocketTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 31, the message search's results: when a later page of them fails, the results page shows its
 * error view over the list (EmptyStates.showErrorFor), with a text and a retry that loads them again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultErrorViewTest {

    @Test
    public void aFailedPageShowsItsErrorWithARetryThatLoadsAgain() throws Exception {
        ShopStart.signInElsewhere("13965065002");
        ShopStart.signIn("13965065001");
        // the message search opens the results of its keyword so (SearchResultActivity.startActivity)
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                        .putExtra(SearchResultActivity.EXTRA_SEARCH_WORD, "商家5002")).setup().get();
        ShopStart.runUntil(() -> Start.find(Start.top(page), "商家5002") != null);
        assertNotNull(Start.find(Start.top(page), "商家5002"));

        SearchResultFragment results = ShopStart.fragment(page.getSupportFragmentManager(), SearchResultFragment.class);
        BasePageList<?, ?> list = (BasePageList<?, ?>) results.getPageList();
        boolean[] loadsAgain = new boolean[1];
        list.addListener(new PageListListener() {
            @Override public void onError(boolean firstPage, Throwable th) { }
            @Override public void onFinishLoading(boolean firstPage, boolean cached) { }
            @Override public void onStartLoading(boolean firstPage, boolean cached) {
                loadsAgain[0] = firstPage;
            }
        });
        // the next page's request times out: the page list reports it to the page as it does a failed load
        list.notifier.dispatchError(false, new SocketTimeoutException("timeout"));
        ShopStart.runUntil(() -> Start.find(Start.top(page), "重试") != null);

        assertNotNull(Start.find(Start.top(page), "加载失败，请重试"));
        View retry = Start.find(Start.top(page), "重试");
        assertNotNull(retry);
        retry.performClick();
        assertTrue(loadsAgain[0]);
    }
}
