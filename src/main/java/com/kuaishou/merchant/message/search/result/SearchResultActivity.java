/*
 * Shows the full result list for one keyword. startActivity puts the word into the intent under
 * EXTRA_SEARCH_WORD, onCreate reads it back into searchWord, and createFragment hands it to
 * SearchResultFragment.newInstance.
 */
package com.kuaishou.merchant.message.search.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.lanbemex.gifshow.activity.SingleFragmentActivity;

import utils.ActivityHelper;

public class SearchResultActivity extends SingleFragmentActivity {

    /**
     * Holds the same key string as SearchResultFragment.EXTRA_SEARCH_WORD, though the two are
     * separate constants.
     */
    public static final String EXTRA_SEARCH_WORD = "message_search_word";
    public String searchWord;

    public static void startActivity(Activity activity, String searchWord) {
        if (PatchProxy.applyVoidTwoRefs(activity, searchWord, null, SearchResultActivity.class, "1")) {
            return;
        }
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(EXTRA_SEARCH_WORD, searchWord);
        activity.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        Object apply = PatchProxy.apply(null, this, SearchResultActivity.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Fragment) apply;
        }
        return SearchResultFragment.newInstance(searchWord);
    }

    @Override
    public String getPageName() {
        return "SearchResultActivity";
    }

    public final void readSearchWord() {
        if (PatchProxy.applyVoid(null, this, SearchResultActivity.class, "4")) {
            return;
        }

        searchWord = getIntent().getStringExtra(EXTRA_SEARCH_WORD);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, SearchResultActivity.class, "3")) {
            return;
        }

        // Read before super.onCreate, so searchWord is already set before the base class can call
        // createFragment.
        readSearchWord();
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarStyle(this, -1, true, false);
    }
}
