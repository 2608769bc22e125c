/*
 * Drives a suggestion panel under a text input: as the user types, it searches the quick replies
 * held by QuickReplyService for the trimmed text and lists the matches in a RecyclerView. Y
 * subscribes to the panel-visibility subject, starts loading reply groups, builds the adapter and
 * attaches the debounced watcher. The watcher feeds onKeywordChanged, which runs the search off
 * the main thread and passes the result to updateReplies. updateReplies sizes the container, shows
 * or hides the panel through panelShowSubject, diffs the adapter's list and re-emits the keyword
 * on textChangeSubject. The root view's visibility follows whatever panelShowSubject emits.
 */
package app.quickreply.associate;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bind.TaggedObjectProvider;
import app.collection.CollectionUtils2;
import app.config3.DimenRes2;
import app.config3.DrawableIds;
import app.config3.ViewIds;
import app.log.ErrorLogger;
import app.quickreply.base.DebouncedTextWatcher;
import app.quickreply.base.QuickReplyService;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.scheduler.SchedulerHolder;
import app.util.ViewBinder;
import app.DividerDecoration;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReply;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;
import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickReplyAssociatePresenter2 extends PresenterV2 implements TaggedObjectProvider {

    public static final String TAG = "QuickReplyAssociatePresenter";
    public static final int DEBOUNCE_INTERVAL = 200;

    public QuickReplyAssociateAdapter adapter;
    public KEmojiEditText editText;
    public QuickReplyAssociateCallback callback;
    public BehaviorSubject<Boolean> panelShowSubject;
    /**
     * Published under this key through QuickReplyAssociateAccessor2 and also passed to the
     * adapter. It is created eagerly so both get a non-null subject, and updateReplies pushes the
     * current keyword into it after each result.
     */
    @Provider("QUICK_REPLY_ASSOCIATE_TEXT_CHANGE")
    public BehaviorSubject<String> textChangeSubject = BehaviorSubject.create();
    /**
     * Set once the service load started in Y succeeds, and while it is null onKeywordChanged
     * ignores typing. The search itself reads groups from the service, so this field serves only
     * as a ready flag.
     */
    public List<QuickReplyGroup> quickReplyGroups;
    /**
     * Last trimmed input text, stored even when empty; containsKeyword and updateReplies read it.
     */
    public String keyword;
    /**
     * Holds the running search so that a newer keyword can dispose it before starting another.
     */
    private Disposable searchDisposable;
    public RecyclerView recyclerView;
    public FrameLayout panelContainer;
    /**
     * Text edits go to onKeywordChanged, while cleared or invalid text hides the panel without
     * searching.
     */
    public DebouncedTextWatcher textWatcher = new DebouncedTextWatcher(DEBOUNCE_INTERVAL) {

        @Override
        public void onTextChanged(Editable editable) {
            QuickReplyAssociatePresenter2.this.onKeywordChanged(editable);
        }

        @Override
        public void onTextCleared() {
            QuickReplyAssociatePresenter2.this.hidePanel();
        }

        @Override
        public void onInvalidText(Editable s) {
            QuickReplyAssociatePresenter2.this.hidePanel();
        }
    };

    @Override
    public void D() {
        // Each K lookup casts an injected object found by key. panelShowSubject may be absent,
        // which is why every use of it checks for null.
        editText = (KEmojiEditText) K("QUICK_REPLY_ASSOCIATE_EDIT_VIEW");
        callback = (QuickReplyAssociateCallback) K("QUICK_REPLY_ASSOCIATE_CALLBACK");
        panelShowSubject = (BehaviorSubject<Boolean>) K("ASSOCIATE_REPLY_PANEL_SHOW");
    }

    @Override
    public void N(View view) {
        super.N(view);
        recyclerView = ViewBinder.findView(view, ViewIds.associateList);
        panelContainer = ViewBinder.findView(view, ViewIds.associateContainer);
    }

    @Override
    public void Y() {
        if (panelShowSubject != null) {
            s(panelShowSubject.subscribe(
                    visible -> onPanelVisibilityChange(visible),
                    error -> onPanelShowError(error)));
        }
        // The root view starts hidden and becomes visible only when panelShowSubject emits true.
        H().setVisibility(View.GONE);
        // Loads reply groups with the argument false and stores them in onGroupsLoaded. A load
        // error is only logged and leaves quickReplyGroups null, so typing then never starts a
        // search.
        s(((QuickReplyService) ProviderRegistry.getProvider(-1062268846)).fetchQuickReplyGroups(false).subscribe(list -> onGroupsLoaded(list), error -> onLoadError(error)));
        adapter = new QuickReplyAssociateAdapter(editText, textChangeSubject, new QuickReplyAssociateAdapter.ItemCallback() {
            @Override
            public void onTextItemClick(String item) {
                callback.onTextItemClick(item);
            }

            @Override
            public void onSendText(String keyword) {
                // Sending free text or a quick reply hides the panel after forwarding, while plain
                // item clicks leave it open.
                callback.onSendText(keyword);
                hideAssociatePanel(QuickReplyAssociatePresenter2.this);
            }

            @Override
            public void onSendQuickReply(QuickReply quickReply) {
                callback.onSendQuickReply(quickReply);
                hideAssociatePanel(QuickReplyAssociatePresenter2.this);
            }

            @Override
            public void onItemClick(QuickReply quickReply) {
                callback.onItemClick(quickReply);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(F(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        DividerDecoration itemDecoration = new DividerDecoration(F(), LinearLayout.VERTICAL);
        itemDecoration.setDrawable(F().getDrawable(DrawableIds.associateDivider));
        recyclerView.addItemDecoration(itemDecoration);
        // With no item animator, the DiffUtil updates dispatched in updateReplies apply without
        // change animations.
        recyclerView.setItemAnimator(null);

        // Attached last, after adapter and recyclerView are ready, because text changes lead to
        // updateReplies, which uses both.
        textWatcher.attach(editText);
    }

    @Override
    public void c0() {
        textWatcher.detach();
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "provider" yields a new accessor and any other tag gives null; a null tag
        // throws NullPointerException.
        if (tag.equals("provider")) {
            return new QuickReplyAssociateAccessor2();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always returns exactly one entry keyed by the presenter class: a fresh accessor for
        // "provider", or null for any other tag.
        Map<Class, Object> tag2Class = new HashMap<>();
        if (tag.equals("provider")) {
            QuickReplyAssociateAccessor2 accessor = new QuickReplyAssociateAccessor2();
            tag2Class.put(QuickReplyAssociatePresenter2.class, accessor);
        } else {
            tag2Class.put(QuickReplyAssociatePresenter2.class, null);
        }
        return tag2Class;
    }

    private void onAssociateResult(List<QuickReply> quickReplies) throws Exception {
        updateReplies(quickReplies);
    }

    public final void updateReplies(List<QuickReply> quickReplies) {
        // An empty list hides the panel and still runs the diff below, which removes the adapter's
        // old rows.
        if (CollectionUtils2.isEmpty(quickReplies)) {
            hidePanel();
        } else {
            ViewGroup.LayoutParams containerLayoutParams = panelContainer.getLayoutParams();
            // cap the panel height at three items
            if (quickReplies.size() > 3) {
                // For example, an item height of 48 px and a padding of 16 px give 3 × 48 + 16 =
                // 160 px for four or more results; three or fewer results wrap their content.
                containerLayoutParams.height = ResourceUtils.getDimensionPixelSize(DimenRes2.associateItemHeight) * 3
                        + ResourceUtils.getDimensionPixelSize(DimenRes2.associatePanelPadding);
            } else {
                containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            panelContainer.setLayoutParams(containerLayoutParams);
            panelContainer.requestLayout();

            showPanel();
        }
        // The old rows are copied before setList, so DiffUtil compares against the previous
        // contents even if the adapter reuses its list object.
        List<QuickReply> oldReplies = new ArrayList<>(adapter.getList());
        adapter.setList(quickReplies);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldReplies, quickReplies));
        result.dispatchUpdatesTo(adapter);
        // The list jumps back to the first match, and the keyword is re-emitted so subscribers of
        // textChangeSubject, the adapter among them, get the current text after each refresh.
        recyclerView.scrollToPosition(0);
        textChangeSubject.onNext(keyword);
    }

    public final void showPanel() {
        if (panelShowSubject != null) {
            panelShowSubject.onNext(true);
        }
    }

    public final void hidePanel() {
        if (panelShowSubject != null) {
            panelShowSubject.onNext(false);
        }
    }

    public final boolean containsKeyword(QuickReply quickReply) {
        if (quickReply == null || TextUtils.isEmpty(quickReply.mContent)) {
            return false;
        }
        // A null or empty keyword becomes "", which any non-empty content contains, so every reply
        // with content then matches. The test is case-sensitive: for example, "ok" matches "ok,
        // thanks" but not "OK".
        String containKeyword = TextUtils.isEmpty(keyword) ? "" : keyword;
        return quickReply.mContent.contains(containKeyword);
    }

    private boolean filterReply(QuickReply quickReply) throws Exception {
        return containsKeyword(quickReply);
    }

    public final void onKeywordChanged(Editable keywordObj) {
        if (quickReplyGroups == null) {
            return;
        }
        // The keyword is stored trimmed before the empty check, so whitespace-only input clears it
        // without searching or hiding the panel.
        keyword = keywordObj.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The filter lambda captures this final copy, so later changes to keyword do not alter a
        // search already running.
        final String searchKeyword = keyword;
        // Disposing the previous search keeps an older, slower result from overwriting newer
        // matches.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // Flattens every group's replies, skipping empty groups, keeps the non-null replies whose
        // content contains the keyword, and collects them into one list. The work runs on the
        // async scheduler and the result arrives on the main scheduler. No matches yields an empty
        // list, which hides the panel, and errors are swallowed. Example: "ship" over "We ship
        // today" and "Shipping soon" keeps only the first.
        searchDisposable = Observable.fromIterable(((QuickReplyService) ProviderRegistry.getProvider(-1062268846)).getQuickReplyGroups())
                .map(quickReplyGroup -> getQuickReplies(quickReplyGroup))
                .filter(quickRepliesObj -> hasQuickReplies(quickRepliesObj))
                .flatMap(quickReplies -> fromReplyList(quickReplies))
                .filter(quickReply -> quickReply != null && !TextUtils.isEmpty(quickReply.mContent)
                        && quickReply.mContent.contains(searchKeyword))
                .toList()
                .subscribeOn(SchedulerHolder.async)
                .observeOn(SchedulerHolder.main)
                .subscribe(quickReplies -> onAssociateResult(quickReplies),
                        Functions.emptyConsumer());
        s(searchDisposable);
    }

    public static List<QuickReply> getQuickReplies(QuickReplyGroup quickReplyGroup) throws Exception {
        return quickReplyGroup.mQuickReplies;
    }

    /**
     * Drops empty reply lists before they are flattened.
     */
    public static boolean hasQuickReplies(List<QuickReply> quickRepliesObj) throws Exception {
        return !CollectionUtils2.isEmpty(quickRepliesObj);
    }

    public static ObservableSource<QuickReply> fromReplyList(List<QuickReply> quickReplies) throws Exception {
        return Observable.fromIterable(quickReplies);
    }

    public static void hideAssociatePanel(QuickReplyAssociatePresenter2 presenter) {
        presenter.hidePanel();
    }

    public static void onTextChanged(QuickReplyAssociatePresenter2 presenter, Editable s) {
        presenter.onKeywordChanged(s);
    }

    /**
     * Logs failures of the reply-group load started in Y.
     */
    public static void onLoadError(Throwable throwable) throws Exception {
        ErrorLogger.error("QuickReplyAssociatePresenter", "getQuickReply error", throwable);
    }

    private void onGroupsLoaded(List<QuickReplyGroup> list) throws Exception {
        quickReplyGroups = list;
    }

    private void onPanelShowError(Throwable throwable) throws Exception {
        // An error ends the visibility subscription, so the root view is hidden and stays that
        // way.
        H().setVisibility(View.GONE);
        ErrorLogger.error(QuickReplyAssociatePresenter2.TAG, "subscribe associate reply panel show error", throwable);
    }

    private void onPanelVisibilityChange(Boolean visible) throws Exception {
        if (visible.booleanValue()) {
            H().setVisibility(View.VISIBLE);
        } else {
            H().setVisibility(View.GONE);
        }
    }

    /**
     * Compares the adapter's previous and new reply lists for DiffUtil, treating whole QuickReply
     * objects as equal or not.
     */
    public static class DiffCallback extends DiffUtil.Callback {

        public List<QuickReply> oldList;
        public List<QuickReply> newList;

        public DiffCallback(List<QuickReply> oldList, List<QuickReply> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // When PatchProxy supports this class and applyTwoRefs returns anything other than the
            // PatchProxyResult.class marker, that Boolean decides the answer; otherwise the local
            // comparison below runs.
            if (PatchProxy.isSupport(DiffCallback.class)) {
                Object result = PatchProxy.applyTwoRefs(Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition), this, DiffCallback.class, "3");
                if (result != PatchProxyResult.class) {
                    return ((Boolean) result).booleanValue();
                }
            }
            QuickReply oldQuickReply = oldList.get(oldItemPosition);
            QuickReply newQuickReply = newList.get(newItemPosition);
            // Items match when they are the same reference or equal. For example, old [A, B]
            // against new [B, C] keeps B and yields one removal and one insertion.
            if (oldQuickReply == newQuickReply || (oldQuickReply != null && oldQuickReply.equals(newQuickReply))) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (PatchProxy.isSupport(DiffCallback.class)) {
                Object result = PatchProxy.applyTwoRefs(Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition), this, DiffCallback.class, "4");
                if (result != PatchProxyResult.class) {
                    return ((Boolean) result).booleanValue();
                }
            }
            QuickReply oldQuickReply = oldList.get(oldItemPosition);
            QuickReply newQuickReply = newList.get(newItemPosition);
            // Without a patch result this is the same test as areItemsTheSame, so matched items
            // never count as changed and rows change only through insertions and removals.
            if (oldQuickReply == newQuickReply || (oldQuickReply != null && oldQuickReply.equals(newQuickReply))) {
                return true;
            } else {
                return false;
            }
        }
    }
}
