package com.kuaishou.biz_home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.WholeSearchFragment;

/** Job 25 (from home): the home page's search bar opens the search page with the back end's word. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @Test
    public void theSearchBarOpensTheSearchPageWithItsWord() throws Exception {
        MainActivity main = ShopStart.signIn("13950139502");
        View cards = ShopStart.homeCards(main);
        View[] bar = new View[1];
        ShopStart.runUntil(() -> Start.find(cards, "搜索订单、商品、功能") != null
            && (bar[0] = Start.findId(cards, "searchText")) != null);
        bar[0].performClick();

        Intent opened = ShopStart.started(SearchActivity.class);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        WholeSearchFragment search = ShopStart.fragment(page.getSupportFragmentManager(), WholeSearchFragment.class);
        assertEquals("搜索订单、商品、功能", search.recommendTitle);
        assertEquals("搜索订单、商品、功能", search.titleView.getText().toString());
    }
}
