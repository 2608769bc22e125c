/*
 * Runs a search screen with a text box, a history of past search words and a list of hot words,
 * and any of these can start a search. A search goes through performSearch. It opens either the
 * landing URL that KeywordLandingManager returns for the word or the search result page. It then
 * puts the word at the front of historyList and writes the list, with its times, to
 * SearchHistoryStore. History is read from the store in initData and again on each onResume, then
 * sorted. It is shown either trimmed to maxHistoryRows lines with an expand item by
 * fitHistoryToWidth, or in full with a collapse item by refreshHistoryList(true), and historyFull
 * records which form is showing. Hot words are loaded by HotSearchViewModel in initData and
 * observed from onStart, while focus on the text box drives the soft keyboard.
 */
package app.search;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.account.RouterPlugin;
import app.common.CollectionUtils2;
import app.common.ScreenUtils;
import app.common.UriQueryUtils;
import dialog.DialogBuilder;
import app.dialog.DialogHelper;
import app.landing.KeywordLandingManager;
import app.resource2.ResourceUtils;
import app.search.ui.R;
import app.service2.ServiceRegistry;
import app.storage.SearchHistoryStore;
import ui.decoration.SpacingItemDecoration;
import app.util.StatLogger2;
import app.util.TextHelper;
import app.util.UrlRouter;

import com.kuaishou.merchant.core.base.MerchantBaseFragment;
import com.kwai.biz_search.search.history.FallLayoutManager;
import com.kwai.biz_search.search.history.HistoryAdapter;
import com.kwai.biz_search.search.history.SearchHistoryData;
import com.kwai.biz_search.search.hot.HotSearchAdapter;
import com.kwai.biz_search.search.hot.HotSearchData;
import com.kwai.biz_search.search.hot.HotSearchViewModel;
import com.kwai.library.widget.edittext.SafeEditText;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Fields are public and shared with the nested listeners. The views are assigned only in
 * initViews, so any method that touches them needs onCreateView to have run first.
 */
public class WholeSearchFragment extends MerchantBaseFragment {
    /**
     * Serves as the page name and as the page key of every StatLogger2 event sent from this class.
     */
    public static final String PAGE_NAME = "MERCHANT_WHOLE_SEARCH";
    public LinearLayout rootLayout;
    public View hideKeyboardArea;
    public LinearLayout emptyHintLayout;
    public SafeEditText searchEditText;
    public TextView cancelText;
    public LinearLayout historyLayout;
    public RecyclerView historyRecyclerView;
    public ImageView deleteHistoryButton;
    public HistoryAdapter historyAdapter;
    public TextView hotSearchTitle;
    public RecyclerView hotRecyclerView;
    public HotSearchAdapter hotSearchAdapter;
    /**
     * Created with the fragment, so it outlives each view; initData starts its load and onStart
     * observes its hotWordsLiveData.
     */
    public HotSearchViewModel hotSearchViewModel = new HotSearchViewModel();
    /**
     * Raw words last read from SearchHistoryStore, replaced in initData and onResume and emptied
     * by clearHistory; it is used only to build historyList.
     */
    public List<String> cachedWords = new ArrayList<>();
    /**
     * Full history as items of type 0 only. The adapter gets this list or a trimmed or extended
     * copy of it, so the expand item (type 1) and collapse item (type 2) never enter it.
     */
    public List<SearchHistoryData> historyList = new ArrayList<>();
    /**
     * Set in onCreateView from the intent's recommend query parameter or a default string. It
     * fills titleView and is searched when the search key is pressed on an empty box.
     */
    public String recommendTitle;
    public FallLayoutManager historyLayoutManager;
    public FallLayoutManager hotLayoutManager;
    public TextView titleView;
    public ImageView clearIcon;
    public LinearLayout clearButtonLayout;
    /**
     * Line limit fitHistoryToWidth uses before it cuts the history and appends the expand item.
     */
    public int maxHistoryRows = 2;
    /**
     * Set true by refreshHistoryList(true), and false when fitHistoryToWidth overflows or
     * clearHistory runs; onResume reads it to keep the expanded or collapsed form across visits.
     */
    public boolean historyFull = false;

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public String getPageTitle() {
        return "卖家端搜索页";
    }

    /**
     * Runs from the task onResume posts, after its 100 ms delay.
     */
    private void focusSearchEditOnResume() {
        this.searchEditText.requestFocusFromTouch();
    }

    /**
     * Runs from the task initViews posts, after its 100 ms delay.
     */
    private void focusSearchEdit() {
        this.searchEditText.requestFocusFromTouch();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // When PatchProxy reports that it handled the call, the method returns without running its
        // own body. Most methods below open with the same guard, and those with a result use
        // PatchProxy's value unless it is PatchProxyResult.class.
        if (PatchProxy.applyVoidOneRefs(bundle, this, WholeSearchFragment.class, "1")) {
            return;
        }
        super.onCreate(bundle);
        // Logs the page creation once per fragment creation, before any view exists.
        StatLogger2.logPageCreate(PAGE_NAME, null);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(layoutInflater, viewGroup, bundle, this, WholeSearchFragment.class, "2");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (View) applyThreeRefs;
        }
        // recommendTitle must be known before initViews, which copies it into titleView.
        if (getActivity().getIntent() != null) {
            Uri validUri = extractValidUri(getActivity().getIntent().getData());
            // The assignment sits inside the condition. A data URI whose query has recommend=shoes
            // sets "shoes". A usable URI with recommend empty or absent falls back to
            // search_recommend_default. With no usable URI, recommendTitle stays as it was, null
            // on first creation.
            if (validUri != null && TextUtils.isEmpty(this.recommendTitle = UriQueryUtils.getQueryParameter(validUri, "recommend"))) {
                this.recommendTitle = getActivity().getResources().getString(R.string.search_recommend_default);
            }
        }
        // initData must come first, because initViews builds the history adapter from the
        // historyList that initData fills.
        initData();
        initViews();
        // The root comes from inflate with a null parent, so the fragment attaches it itself.
        return this.rootLayout;
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, WholeSearchFragment.class, "5")) {
            return;
        }
        super.onResume();
        // The store is re-read because performSearch saves the new word order there while another
        // page is open; returning here rebuilds historyList from that saved state.
        this.cachedWords = SearchHistoryStore.getInstance().getHistory();
        List<SearchHistoryData> buildHistoryData = buildHistoryData(this.cachedWords);
        this.historyList = buildHistoryData;
        if (CollectionUtils2.isEmpty(buildHistoryData)) {
            this.historyLayout.setVisibility(View.GONE);
            this.historyRecyclerView.setVisibility(View.GONE);
        } else {
            // Ordering follows SearchHistoryData's own comparison, so the store's order is not
            // kept.
            Collections.sort(this.historyList);
            this.historyLayout.setVisibility(View.VISIBLE);
            this.historyRecyclerView.setVisibility(View.VISIBLE);
            // The full list is set first, and then fitHistoryToWidth or refreshHistoryList
            // replaces it with a trimmed or extended copy.
            this.historyAdapter.setList(this.historyList);
            this.historyAdapter.notifyDataSetChanged();
            if (!this.historyFull) {
                fitHistoryToWidth();
            } else {
                refreshHistoryList(true);
            }
        }
        // requestFocusFromTouch can only give focus in touch mode to a view that is focusable in
        // touch mode, so this is set before the delayed request.
        this.searchEditText.setFocusableInTouchMode(true);
        this.searchEditText.postDelayed(new Runnable() {
            @Override
            public final void run() {
                WholeSearchFragment.this.focusSearchEditOnResume();
            }
        }, 100L);
    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, WholeSearchFragment.class, "4")) {
            return;
        }
        super.onStart();
        // Removing earlier observers first keeps repeated onStart calls from stacking several
        // observers on the same LiveData.
        this.hotSearchViewModel.hotWordsLiveData.removeObservers(getViewLifecycleOwner());
        this.hotSearchViewModel.hotWordsLiveData.observe(getViewLifecycleOwner(), new Observer<HotSearchData.Data>() {
            public void onChanged(HotSearchData.Data data) {
                if (PatchProxy.applyVoidOneRefs(data, this, getClass(), "1")) {
                    return;
                }
                // Empty data hides only the title; the recycler keeps any items it already shows.
                if (data == null || CollectionUtils2.isEmpty(data.hotWords)) {
                    WholeSearchFragment.this.hotSearchTitle.setVisibility(View.GONE);
                    return;
                }
                WholeSearchFragment.this.hotSearchTitle.setVisibility(View.VISIBLE);
                // The adapter and its click listener are built on the first non-empty data; later
                // updates only swap the list.
                if (WholeSearchFragment.this.hotSearchAdapter == null) {
                    WholeSearchFragment.this.hotSearchAdapter = new HotSearchAdapter(WholeSearchFragment.this.getActivity(), data.hotWords);
                    WholeSearchFragment.this.hotSearchAdapter.setOnItemClickListener(new HotSearchAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClicked(HotSearchData.HotSearchItem hotSearchItem) {
                            // A hot item with an empty title is ignored, with no event and no
                            // search.
                            if (PatchProxy.applyVoidOneRefs(hotSearchItem, this, getClass(), "1") || TextUtils.isEmpty(hotSearchItem.title)) {
                                return;
                            }
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("key_word", hotSearchItem.title);
                            // search_type 2 marks a hot word, where history clicks send 1.
                            // landing_type is 2 when KeywordLandingManager has a URL for the word
                            // and 1 when it has none.
                            hashMap.put("search_type", 2);
                            String landingUrl = KeywordLandingManager.getInstance().getLandingUrl(hotSearchItem.title);
                            boolean noLanding = TextUtils.isEmpty(landingUrl);
                            int landingType = 2;
                            if (noLanding) {
                                landingType = 1;
                            }
                            hashMap.put("landing_type", landingType);
                            StatLogger2.logEventWithMap(WholeSearchFragment.PAGE_NAME, "SEARCH_KEY_BUTTON", hashMap);
                            // The box shows the chosen word with the cursor at its end before the
                            // search starts.
                            WholeSearchFragment.this.searchEditText.setText(hotSearchItem.title);
                            WholeSearchFragment.this.searchEditText.setSelection(WholeSearchFragment.this.searchEditText.getText().toString().length());
                            WholeSearchFragment.this.performSearch(hotSearchItem.title);
                        }
                    });
                    WholeSearchFragment.this.hotRecyclerView.setAdapter(WholeSearchFragment.this.hotSearchAdapter);
                    return;
                }
                WholeSearchFragment.this.hotSearchAdapter.setList(data.hotWords);
                WholeSearchFragment.this.hotSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void initData() {
        if (PatchProxy.applyVoid(null, this, WholeSearchFragment.class, "3")) {
            return;
        }
        // Starts the hot word load early, and the observer added in onStart receives the result.
        this.hotSearchViewModel.setPageInfo(getPageInfo());
        this.hotSearchViewModel.loadHotWords();
        this.cachedWords = SearchHistoryStore.getInstance().getHistory();
        List<SearchHistoryData> buildHistoryData = buildHistoryData(this.cachedWords);
        this.historyList = buildHistoryData;
        if (!CollectionUtils2.isEmpty(buildHistoryData)) {
            // Sorting an empty list is skipped.
            Collections.sort(this.historyList);
        }
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, WholeSearchFragment.class, "6")) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.search_whole_search_fragment, (ViewGroup) null);
        this.rootLayout = linearLayout;
        View findViewById = linearLayout.findViewById(R.id.hide_keyboard_area);
        this.hideKeyboardArea = findViewById;
        // Taps on the root or on the hide-keyboard area only hide the soft keyboard; the
        // recyclers' touch listeners also route finger-up here.
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                ScreenUtils.hideSoftInput(WholeSearchFragment.this.getActivity());
            }
        });
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                ScreenUtils.hideSoftInput(WholeSearchFragment.this.getActivity());
            }
        });
        this.emptyHintLayout = (LinearLayout) this.rootLayout.findViewById(R.id.layout_empty_hint);
        this.searchEditText = (SafeEditText) this.rootLayout.findViewById(R.id.search_edit_text);
        this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                Object applyThreeRefs;
                if (PatchProxy.isSupport(getClass()) && (applyThreeRefs = PatchProxy.applyThreeRefs(textView, Integer.valueOf(actionId), keyEvent, this, getClass(), "1")) != PatchProxyResult.class) {
                    return ((Boolean) applyThreeRefs).booleanValue();
                }
                // 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false and is left to
                // default handling.
                if (actionId == 3) {
                    String input = WholeSearchFragment.this.searchEditText.getText().toString();
                    // Pressing search on an empty box with recommendTitle "shoes" writes "shoes"
                    // into the box and searches it.
                    if (TextUtils.isEmpty(input) && !TextUtils.isEmpty(WholeSearchFragment.this.recommendTitle)) {
                        WholeSearchFragment.this.searchEditText.setText(WholeSearchFragment.this.recommendTitle);
                        WholeSearchFragment.this.searchEditText.setSelection(WholeSearchFragment.this.searchEditText.getText().toString().length());
                        WholeSearchFragment wholeSearchFragment = WholeSearchFragment.this;
                        wholeSearchFragment.performSearch(wholeSearchFragment.recommendTitle);
                    } else if (TextUtils.isEmpty(input.trim())) {
                        WholeSearchFragment.this.searchEditText.setText(input);
                        WholeSearchFragment.this.searchEditText.setSelection(input.length());
                        // Focus is requested again 10 ms later as well as right away below, so the
                        // box still holds focus once the toast is shown.
                        WholeSearchFragment.this.searchEditText.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                focusAfterBlankInput();
                            }
                        }, 10L);
                        ToastUtils.show(WholeSearchFragment.this.getActivity().getResources().getString(R.string.search_keyword_empty_tip));
                        WholeSearchFragment.this.searchEditText.requestFocusFromTouch();
                        WholeSearchFragment.this.searchEditText.setFocusable(true);
                        WholeSearchFragment.this.searchEditText.requestFocus();
                    } else {
                        // Valid input is written back and the cursor is put at its end before
                        // performSearch runs with the untrimmed text.
                        WholeSearchFragment.this.searchEditText.setText(input);
                        WholeSearchFragment.this.searchEditText.setSelection(input.length());
                        WholeSearchFragment.this.searchEditText.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                focusAfterSearch();
                            }
                        }, 10L);
                        WholeSearchFragment.this.searchEditText.requestFocusFromTouch();
                        WholeSearchFragment.this.searchEditText.setFocusable(true);
                        WholeSearchFragment.this.searchEditText.requestFocus();
                        WholeSearchFragment.this.performSearch(input);
                    }
                    // Returning true consumes the search action, so the keyboard does not run its
                    // default action too.
                    return true;
                }
                return false;
            }

            private void focusAfterBlankInput() {
                WholeSearchFragment.this.searchEditText.requestFocusFromTouch();
            }

            private void focusAfterSearch() {
                WholeSearchFragment.this.searchEditText.requestFocusFromTouch();
            }
        });
        this.clearIcon = (ImageView) this.rootLayout.findViewById(R.id.clear_icon);
        LinearLayout linearLayout2 = (LinearLayout) this.rootLayout.findViewById(R.id.clear_button_layout);
        this.clearButtonLayout = linearLayout2;
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                // Clearing the text also fires afterTextChanged, which hides these same views and
                // shows the empty hint.
                WholeSearchFragment.this.searchEditText.setText("");
                WholeSearchFragment.this.clearIcon.setVisibility(View.GONE);
                WholeSearchFragment.this.clearButtonLayout.setVisibility(View.GONE);
            }
        });
        this.cancelText = (TextView) this.rootLayout.findViewById(R.id.cancel_text);
        this.titleView = (TextView) this.rootLayout.findViewById(R.id.search_icon_text);
        // Without a recommendTitle, titleView keeps the text from the layout.
        if (!TextUtils.isEmpty(this.recommendTitle)) {
            this.titleView.setText(this.recommendTitle);
        }
        this.historyLayout = (LinearLayout) this.rootLayout.findViewById(R.id.history_layout);
        this.historyRecyclerView = (RecyclerView) this.rootLayout.findViewById(R.id.history_recycler_view);
        this.historyRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(view, motionEvent, this, getClass(), "1");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return ((Boolean) applyTwoRefs).booleanValue();
                }
                // Action 1 is MotionEvent.ACTION_UP. performClick runs the root's listener, which
                // hides the keyboard, and returning false lets the recycler keep handling the
                // touch so item clicks still work.
                if (motionEvent.getAction() == 1) {
                    WholeSearchFragment.this.rootLayout.performClick();
                    return false;
                }
                return false;
            }
        });
        this.hotRecyclerView = (RecyclerView) this.rootLayout.findViewById(R.id.hot_recycler_view);
        this.hotRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(view, motionEvent, this, getClass(), "1");
                if (applyTwoRefs != PatchProxyResult.class) {
                    return ((Boolean) applyTwoRefs).booleanValue();
                }
                // Same as the history list: finger-up hides the keyboard through the root, and
                // false keeps item clicks working.
                if (motionEvent.getAction() == 1) {
                    WholeSearchFragment.this.rootLayout.performClick();
                    return false;
                }
                return false;
            }
        });
        ImageView imageView = (ImageView) this.rootLayout.findViewById(R.id.delete);
        this.deleteHistoryButton = imageView;
        this.hotSearchTitle = (TextView) this.rootLayout.findViewById(R.id.hot_search_title);
        // Opens the confirm dialog that DeleteHistoryClickListener builds.
        imageView.setOnClickListener(new DeleteHistoryClickListener());
        this.historyLayoutManager = new FallLayoutManager();
        this.hotLayoutManager = new FallLayoutManager();
        this.historyRecyclerView.setLayoutManager(this.historyLayoutManager);
        this.hotRecyclerView.setLayoutManager(this.hotLayoutManager);
        // Item animations are turned off on both lists, so adapter changes redraw without
        // animation.
        this.historyRecyclerView.setItemAnimator(null);
        this.hotRecyclerView.setItemAnimator(null);
        this.historyRecyclerView.addItemDecoration(new SpacingItemDecoration());
        this.hotRecyclerView.addItemDecoration(new SpacingItemDecoration());
        // Nested scrolling is turned off so both lists scroll with their parent instead of on
        // their own.
        this.historyRecyclerView.setNestedScrollingEnabled(false);
        this.hotRecyclerView.setNestedScrollingEnabled(false);
        // Visibility follows the history loaded in initData; onResume sets it again from the
        // store.
        if (!CollectionUtils2.isEmpty(this.historyList)) {
            this.historyLayout.setVisibility(View.VISIBLE);
            this.historyRecyclerView.setVisibility(View.VISIBLE);
        } else {
            this.historyRecyclerView.setVisibility(View.GONE);
            this.historyLayout.setVisibility(View.GONE);
        }
        HistoryAdapter historyAdapter = new HistoryAdapter(getActivity(), this.historyList);
        this.historyAdapter = historyAdapter;
        historyAdapter.setOnItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(SearchHistoryData searchHistoryData) {
                if (PatchProxy.applyVoidOneRefs(searchHistoryData, this, getClass(), "1")) {
                    return;
                }
                // Type 0 is a word and starts a search. Type 1 is the expand item from
                // fitHistoryToWidth and shows the full list. Any other type, which is the type 2
                // collapse item, trims the list again.
                if (searchHistoryData.mType == 0) {
                    if (TextUtils.isEmpty(searchHistoryData.mSearchWord)) {
                        return;
                    }
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("key_word", searchHistoryData.mSearchWord);
                    // search_type 1 marks a history word, where hot words send 2.
                    hashMap.put("search_type", 1);
                    String landingUrl = KeywordLandingManager.getInstance().getLandingUrl(searchHistoryData.mSearchWord);
                    boolean noLanding = TextUtils.isEmpty(landingUrl);
                    int landingType = 2;
                    if (noLanding) {
                        landingType = 1;
                    }
                    hashMap.put("landing_type", landingType);
                    StatLogger2.logEventWithMap(WholeSearchFragment.PAGE_NAME, "SEARCH_KEY_BUTTON", hashMap);
                    WholeSearchFragment.this.searchEditText.setText(searchHistoryData.mSearchWord);
                    WholeSearchFragment.this.searchEditText.setSelection(WholeSearchFragment.this.searchEditText.getText().toString().length());
                    WholeSearchFragment.this.performSearch(searchHistoryData.mSearchWord);
                } else if (searchHistoryData.mType == 1) {
                    WholeSearchFragment.this.refreshHistoryList(true);
                } else {
                    WholeSearchFragment.this.fitHistoryToWidth();
                }
            }
        });
        // fitHistoryToWidth calls historyAdapter, so it can only run after the adapter exists.
        this.historyRecyclerView.setAdapter(this.historyAdapter);
        fitHistoryToWidth();
        ViewTreeObserver viewTreeObserver = this.rootLayout.getViewTreeObserver();
        // A one-element array lets the anonymous listener change the last seen height, since a
        // captured local must be effectively final.
        final int[] lastKeyboardHeight = {0};
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                int keyboardHeight = ScreenUtils.getKeyboardHeight(WholeSearchFragment.this.getActivity());
                int[] lastHeight = lastKeyboardHeight;
                // Only a change in keyboard height is handled. A drop to 0 means the keyboard
                // closed, so the box loses focus and hides its cursor, and losing focus also runs
                // the hideSoftInput branch of the focus listener.
                if (keyboardHeight != lastHeight[0]) {
                    lastHeight[0] = keyboardHeight;
                    if (keyboardHeight == 0) {
                        WholeSearchFragment.this.searchEditText.clearFocus();
                        WholeSearchFragment.this.searchEditText.setCursorVisible(false);
                    }
                }
            }
        });
        this.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                // Cancel closes the whole activity, not just this fragment.
                WholeSearchFragment.this.getActivity().finish();
            }
        });
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.applyVoidOneRefs(editable, this, getClass(), "1")) {
                    return;
                }
                // While the box has text the clear button shows and the empty hint hides, and the
                // reverse holds for empty text.
                WholeSearchFragment.this.clearIcon.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
                WholeSearchFragment.this.clearButtonLayout.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
                WholeSearchFragment.this.emptyHintLayout.setVisibility(TextUtils.isEmpty(editable) ? View.VISIBLE : View.GONE);
            }
        });
        this.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(view, Boolean.valueOf(hasFocus), this, getClass(), "1")) {
                    return;
                }
                // Gaining focus shows the keyboard, with 100 passed to ScreenUtils, and turns the
                // cursor back on after the layout listener hid it.
                if (hasFocus) {
                    ScreenUtils.showSoftInput(WholeSearchFragment.this.getActivity(), WholeSearchFragment.this.searchEditText, 100);
                    WholeSearchFragment.this.searchEditText.setCursorVisible(true);
                } else {
                    ScreenUtils.hideSoftInput(WholeSearchFragment.this.getActivity());
                }
            }
        });
        // Same deferred focus as in onResume, run once when the views are built.
        this.searchEditText.setFocusableInTouchMode(true);
        this.searchEditText.postDelayed(new Runnable() {
            @Override
            public final void run() {
                WholeSearchFragment.this.focusSearchEdit();
            }
        }, 100L);
    }

    /**
     * Shows a confirm dialog; only its positive button changes the history.
     */
    public class DeleteHistoryClickListener implements View.OnClickListener {
        DeleteHistoryClickListener() {
        }

        /**
         * Dismisses the dialog, resets historyFull, calls the store's removeStaleEntries, and
         * replaces both lists with new empty ones before hiding the history views.
         */
        private void clearHistory(DialogBuilder dialogBuilder, DialogPopup dialogPopup, View view) {
            dialogBuilder.getPopup().dismiss();
            WholeSearchFragment.this.historyFull = false;
            SearchHistoryStore.getInstance().removeStaleEntries();
            WholeSearchFragment.this.cachedWords.clear();
            WholeSearchFragment.this.cachedWords = null;
            WholeSearchFragment.this.cachedWords = new ArrayList<>();
            WholeSearchFragment.this.historyList.clear();
            WholeSearchFragment.this.historyList = null;
            WholeSearchFragment.this.historyList = new ArrayList<>();
            WholeSearchFragment.this.historyLayout.setVisibility(View.GONE);
            WholeSearchFragment.this.historyRecyclerView.setVisibility(View.GONE);
        }

        /**
         * The negative button only dismisses; the dialog is set not to dismiss itself.
         */
        public static void dismissDialog(DialogBuilder dialogBuilder, DialogPopup dialogPopup, View view) {
            dialogBuilder.getPopup().dismiss();
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.applyVoidOneRefs(view, this, DeleteHistoryClickListener.class, "1")) {
                return;
            }
            // Logs the delete tap before any confirmation, so the event is sent even when the user
            // cancels.
            StatLogger2.logEventWithMap(WholeSearchFragment.PAGE_NAME, "DELETE_HISTORY_SEARCH_RECORD", null);
            ScreenUtils.hideSoftInput(WholeSearchFragment.this.getActivity());
            DialogBuilder dialogBuilder = new DialogBuilder(WholeSearchFragment.this.getActivity());
            // Cancel and outside taps are off and neither button dismisses on its own, so the
            // dialog closes only through the two handlers below, each calling dismiss.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.setDismissOnPositive(false);
            dialogBuilder.setDismissOnNegative(false);
            dialogBuilder.setPopupType("popup_type_dialog");
            dialogBuilder.setContentGravity(17);
            dialogBuilder.setTitleText(WholeSearchFragment.this.getActivity().getResources().getString(R.string.search_clear_history_title));
            dialogBuilder.setContentText(WholeSearchFragment.this.getActivity().getResources().getString(R.string.search_clear_history_message));
            dialogBuilder.setPositiveText(WholeSearchFragment.this.getActivity().getResources().getString(R.string.search_clear_history_positive));
            dialogBuilder.setNegativeText(WholeSearchFragment.this.getActivity().getResources().getString(R.string.search_clear_history_negative));
            // Both handlers close over the local dialogBuilder to reach its popup.
            dialogBuilder.onPositive((popup, clickedView) -> clearHistory(dialogBuilder, popup, clickedView));
            dialogBuilder.onNegative((popup, clickedView) -> dismissDialog(dialogBuilder, popup, clickedView));
            DialogHelper.applyStyle(dialogBuilder).show(PopupInterface.EMPTY_VISIBILITY_LISTENER);
        }
    }

    /**
     * An empty word does nothing, so no page opens and history is unchanged.
     */
    public void performSearch(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, WholeSearchFragment.class, "9")) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            String landingUrl = KeywordLandingManager.getInstance().getLandingUrl(str);
            // With no landing URL, the word goes into the result page's searchKey through
            // Uri.encode, so "red shoes" becomes "red%20shoes".
            if (TextUtils.isEmpty(landingUrl)) {
                ((RouterPlugin) ServiceRegistry.getService(316833690)).openPage(getActivity(), "krn?bundleId=KwaishopBSearchResult&componentName=KwaishopBSearchResult&themeStyle=1&searchKey=" + Uri.encode(str));
            } else {
                UrlRouter.openUrl(landingUrl);
            }
            // recordSearchWord must run before saveHistory, because saveHistory writes out the
            // historyList that recordSearchWord has just changed.
            recordSearchWord(str);
            saveHistory();
        }
    }

    /**
     * Changes only the in-memory historyList, and saveHistory stores it. A null or empty word is
     * skipped.
     */
    public final void recordSearchWord(String word) {
        if (PatchProxy.applyVoidOneRefs(word, this, WholeSearchFragment.class, "11") || TextUtils.isEmpty(word)) {
            return;
        }
        if (!CollectionUtils2.isEmpty(this.historyList)) {
            for (SearchHistoryData searchHistoryData : this.historyList) {
                // An existing word gets the current time and swaps places with the first item. For
                // [a, b, c], searching c gives [c, b, a], with b left in place and no new item.
                if (searchHistoryData.mSearchWord.equals(word)) {
                    searchHistoryData.mSearchTime = System.currentTimeMillis();
                    Collections.swap(this.historyList, 0, this.historyList.indexOf(searchHistoryData));
                    return;
                }
            }
            SearchHistoryData searchHistoryData2 = new SearchHistoryData();
            searchHistoryData2.mSearchWord = word;
            searchHistoryData2.mSearchTime = System.currentTimeMillis();
            searchHistoryData2.mType = 0;
            // A new word goes to the front. When that makes 11 items, the last one is dropped,
            // keeping at most 10.
            this.historyList.add(0, searchHistoryData2);
            if (this.historyList.size() > 10) {
                List<SearchHistoryData> list = this.historyList;
                list.remove(list.size() - 1);
                return;
            }
            return;
        }
        // With an empty list the word is just appended, and no cap check is needed.
        SearchHistoryData searchHistoryData3 = new SearchHistoryData();
        searchHistoryData3.mSearchWord = word;
        searchHistoryData3.mSearchTime = System.currentTimeMillis();
        searchHistoryData3.mType = 0;
        this.historyList.add(searchHistoryData3);
    }

    public final void saveHistory() {
        if (PatchProxy.applyVoid(null, this, WholeSearchFragment.class, "12")) {
            return;
        }
        // Words and times are built as two parallel lists in the same order, so index i of each
        // describes the same item.
        List<String> arrayList = new ArrayList<>();
        List<Long> arrayList2 = new ArrayList<>();
        // An empty history writes nothing, so the store keeps its old contents.
        if (!CollectionUtils2.isEmpty(this.historyList)) {
            for (SearchHistoryData searchHistoryData : this.historyList) {
                // Items with empty words are left out of both lists.
                if (!TextUtils.isEmpty(searchHistoryData.mSearchWord)) {
                    arrayList.add(searchHistoryData.mSearchWord);
                    arrayList2.add(Long.valueOf(searchHistoryData.mSearchTime));
                }
            }
            // The store's removeStaleEntries runs first, and then the word list and the times
            // matched to those words are written.
            SearchHistoryStore.getInstance().removeStaleEntries();
            SearchHistoryStore.getInstance().saveHistoryList(arrayList);
            SearchHistoryStore.getInstance().saveHistoryTimes(arrayList, arrayList2);
        }
    }

    /**
     * Turns each stored word into an item of type 0 with its time from SearchHistoryStore. A null
     * or empty input gives an empty list.
     */
    public final List<SearchHistoryData> buildHistoryData(List<String> list) {
        Object applyOneRefs = PatchProxy.applyOneRefs(list, this, WholeSearchFragment.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (List) applyOneRefs;
        }
        List<SearchHistoryData> arrayList2 = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(list)) {
            for (String str : list) {
                SearchHistoryData searchHistoryData = new SearchHistoryData();
                searchHistoryData.mType = 0;
                searchHistoryData.mSearchWord = str;
                searchHistoryData.mSearchTime = SearchHistoryStore.getInstance().getSearchTime(str);
                arrayList2.add(searchHistoryData);
            }
        }
        return arrayList2;
    }

    /**
     * An empty history leaves the adapter unchanged.
     */
    public final void refreshHistoryList(Boolean bool) {
        if (PatchProxy.applyVoidOneRefs(bool, this, WholeSearchFragment.class, "8")) {
            return;
        }
        if (CollectionUtils2.isEmpty(this.historyList)) {
            return;
        }
        // The copy keeps historyList free of the appended item.
        List<SearchHistoryData> arrayList2 = new ArrayList<>();
        for (SearchHistoryData searchHistoryData : this.historyList) {
            arrayList2.add(searchHistoryData);
        }
        // true shows every word and adds the type 2 collapse item at the end and marks
        // historyFull. false would set the plain full list without changing historyFull.
        if (bool.booleanValue()) {
            this.historyFull = true;
            SearchHistoryData searchHistoryData2 = new SearchHistoryData();
            searchHistoryData2.mType = 2;
            arrayList2.add(searchHistoryData2);
        }
        if (!CollectionUtils2.isEmpty(arrayList2)) {
            this.historyAdapter.setList(arrayList2);
            this.historyAdapter.notifyDataSetChanged();
        }
    }

    // Lays history words out in at most maxHistoryRows lines and appends an expand item when they overflow.
    public final void fitHistoryToWidth() {
        if (PatchProxy.applyVoid(null, this, WholeSearchFragment.class, "7")) {
            return;
        }
        // The 15 sp size is set on a spare TextView's paint only to measure words.
        float textSize = ScreenUtils.spToPx(getActivity(), 15.0f);
        if (CollectionUtils2.isEmpty(this.historyList)) {
            return;
        }
        TextView textView = new TextView(getActivity());
        textView.getPaint().setTextSize(textSize);
        // The usable line width is the screen width less 30 dp.
        float lineWidth = ScreenUtils.getScreenWidth(getActivity()) - ResourceUtils.dpToPx(30.0f);
        List<SearchHistoryData> arrayList2 = new ArrayList<>();
        float remainingWidth = lineWidth;
        int rows = 1;
        for (SearchHistoryData searchHistoryData : this.historyList) {
            String ellipsize = TextHelper.ellipsize(searchHistoryData.mSearchWord, 8);
            // The width of each item is the measured text of TextHelper.ellipsize(word, 8) plus 40
            // dp.
            float measureText = textView.getPaint().measureText(ellipsize) + ResourceUtils.dpToPx(40.0f);
            if (remainingWidth >= measureText) {
                remainingWidth -= measureText;
                arrayList2.add(searchHistoryData);
            } else {
                rows++;
                if (rows > this.maxHistoryRows) {
                    SearchHistoryData searchHistoryData2 = new SearchHistoryData();
                    searchHistoryData2.mType = 1;
                    // When under 40 dp is left on the last line, the last kept word is removed
                    // before the expand item is added; in the example 90 px is under 120 px when
                    // 40 dp is 120 px.
                    if (remainingWidth < ResourceUtils.dpToPx(40.0f)) {
                        arrayList2.remove(arrayList2.size() - 1);
                    }
                    this.historyFull = false;
                    arrayList2.add(searchHistoryData2);
                    break;
                }
                // The item that did not fit opens the new line, so the new line's space is the
                // full width less this item.
                remainingWidth = lineWidth - measureText;
                arrayList2.add(searchHistoryData);
            }
        }
        // An empty result leaves the adapter as it was.
        if (!CollectionUtils2.isEmpty(arrayList2)) {
            this.historyAdapter.setList(arrayList2);
            this.historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the URI only when it is hierarchical and has a non-empty encoded query. null, an
     * opaque URI such as mailto:x, or a URI with no query gives null.
     */
    public final Uri extractValidUri(Uri uri) {
        Object applyOneRefs = PatchProxy.applyOneRefs(uri, this, WholeSearchFragment.class, "13");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Uri) applyOneRefs;
        }
        if (uri == null || !uri.isHierarchical() || TextUtils.isEmpty(uri.getEncodedQuery())) {
            return null;
        }
        return uri;
    }
}
