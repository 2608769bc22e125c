package com.kuaishou.biz_home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.WholeSearchFragment;
import merchant.home.ToBHomeFragment;

/** Job 25 (from home): the home page's search bar opens the search page with the back end's word. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    @Test
    public void theSearchBarOpensTheSearchPageWithItsWord() throws Exception {
        MainActivity main = ShopStart.signIn("13950139502");
        android.view.View cards = ShopStart.homeCards(main);
        // the home list shows the back end's word once it has come (a list built before it came
        // shows the app's default word): the user pulls the home page down to refresh it
        ToBHomeFragment home = ShopStart.fragment(main.getSupportFragmentManager(), ToBHomeFragment.class);
        HomeViewModel model = home.getFragmentViewModel(HomeViewModel.class);
        ShopStart.runUntil(() -> model.searchShadingBean != null && model.searchShadingBean.mData != null
            && "搜索订单、商品、功能".equals(model.searchShadingBean.mData.underPainting));
        ShopStart.pullDown(Start.findId(home.getView(), "home_refresh_viewGroup"));
        TextView[] bar = new TextView[1];
        ShopStart.runUntil(() -> (bar[0] = (TextView) Start.findId(cards, "searchText")) != null
            && "搜索订单、商品、功能".equals(bar[0].getText().toString()));
        bar[0].performClick();

        Intent opened = ShopStart.started(SearchActivity.class);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        WholeSearchFragment search = ShopStart.fragment(page.getSupportFragmentManager(), WholeSearchFragment.class);
        assertEquals("搜索订单、商品、功能", search.recommendTitle);
        assertEquals("搜索订单、商品、功能", search.titleView.getText().toString());
    }
}
