package com.kuaishou.biz_home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.search.WholeSearchFragment;

/** Job 25: the global search page takes a keyword and opens the search results page for it. */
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
}
