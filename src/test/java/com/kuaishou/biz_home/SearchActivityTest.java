package com.kuaishou.biz_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.search.WholeSearchFragment;

import com.kwai.biz_search.search.hot.HotSearchAdapter;
import com.kwai.biz_search.search.hot.HotSearchData;

import java.util.Collections;

/**
 * Job 25: the global search page takes a keyword and opens the search results page for it; its hot
 * word rows show the words of the latest hot words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {

    @Test
    public void searchingAKeywordOpensTheResultsPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class,
            new Intent(app, SearchActivity.class)).setup().get();
        WholeSearchFragment search = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WholeSearchFragment) search = (WholeSearchFragment) f;
        }
        assertNotNull(search);

        EditText input = search.searchEditText;
        input.setText("连衣裙");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();

        Intent results = shadowOf(app).getNextStartedActivity();
        assertNotNull(results);
        assertTrue(String.valueOf(results), String.valueOf(results.getData()).contains("KwaishopBSearchResult"));
    }

    @Test
    public void aHotWordRowRefreshedToAnUntitledWordShowsNoOldTitle() {
        // the app starts as the start does; its images are what the rows' icon views need
        Application app = ShopStart.withConsent();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class,
            new Intent(app, SearchActivity.class)).setup().get();
        WholeSearchFragment search = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof WholeSearchFragment) search = (WholeSearchFragment) f;
        }
        assertNotNull(search);

        // the hot words come as the page's view model publishes the back end's answer (its request
        // names no call that could be sent here): first "连衣裙", then a refresh whose word has no title
        search.hotSearchViewModel.hotWordsLiveData.setValue(hotWords("连衣裙"));
        assertEquals("连衣裙", hotWordRowTitle(search.hotRecyclerView));
        search.hotSearchViewModel.hotWordsLiveData.setValue(hotWords(""));
        assertEquals("", hotWordRowTitle(search.hotRecyclerView));
    }

    private static HotSearchData.Data hotWords(String title) {
        HotSearchData.HotSearchItem word = new HotSearchData.HotSearchItem();
        word.title = title;
        HotSearchData.Data data = new HotSearchData.Data();
        data.hotWords = Collections.singletonList(word);
        return data;
    }

    /** The title of the first hot word row, once the list is laid out as on a phone's screen. */
    private static String hotWordRowTitle(RecyclerView hot) {
        hot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        hot.layout(0, 0, 1080, 600);
        ShadowLooper.idleMainLooper();
        return ((HotSearchAdapter.HotSearchViewHolder) hot.findViewHolderForAdapterPosition(0)).titleView.getText().toString();
    }
}
