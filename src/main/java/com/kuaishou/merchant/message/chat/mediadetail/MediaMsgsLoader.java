/*
 * Pages messages of types 1 and 4 for one chat target out of ChatMessageManager and pushes them
 * into a MediaMsgAdapter. loadLatest and loadAround build the first window by zipping an older and
 * a newer page, and they replace the adapter's content; loadOlder and loadNewer then extend it at
 * either end. All loads share one Disposable: initial loads dispose the running one, while page
 * loads are skipped while it is still live. Each page response updates hasMoreBefore or
 * hasMoreAfter, and the optional listener hears of success or failure.
 */
package com.kuaishou.merchant.message.chat.mediadetail;

import app.chat.media.MediaMsgAdapter;

import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.uiutil.CollectionUtils2;

import im.chat.ChatMessageManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class MediaMsgsLoader {

    /**
     * Requested per direction, so an initial load asks for 30 older and 30 newer messages.
     */
    public static final int PAGE_SIZE = 30;

    public final MediaMsgAdapter repo;

    /**
     * Holds the latest subscription; whether it is disposed decides if loadOlder and loadNewer may
     * start.
     */
    public Disposable disposable;

    public String targetId;

    public final int targetType;

    public final String subBiz;

    /**
     * Starts true and is overwritten by the first element of each page response that reaches
     * handleOlderPage.
     */
    public boolean hasMoreBefore = true;

    /**
     * Starts true and is overwritten by the first element of each page response that reaches
     * handleNewerPage.
     */
    public boolean hasMoreAfter = true;

    @Nullable
    public MediaMsgsLoader.OnLoadListener listener;

    public MediaMsgsLoader(String targetId, int targetType, String subBiz, MediaMsgAdapter repo) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.subBiz =  subBiz;
        this.repo = repo;
    }

    public void loadLatest(long initSeq) {
        if (PatchProxy.isSupport(MediaMsgsLoader.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(initSeq), this, MediaMsgsLoader.class, "1")) {
            return;
        }
        // A negative seq does nothing, and in that case any running load is left alone.
        if(initSeq < 0){
            return;
        }
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // Example: initSeq 100 asks for older messages from 101 and newer ones from 100; zip emits
        // only once both pages arrive, and an error in either goes to onLatestFailed.
        this.disposable = Observable.zip(
                fetchOlderPage(initSeq + 1),
                fetchNewerPage(initSeq),
                (p1, p2) -> concatLists(p1, p2)
        ).subscribe(this::onLatestLoaded, this::onLatestFailed);
    }

    public void loadAround(KwaiMsg initMsg) {
        if (PatchProxy.applyVoidOneRefs(initMsg, this, MediaMsgsLoader.class, "2")) {
            return;
        }
        // A null message or a negative seq does nothing.
        if(initMsg== null || initMsg.getSeq()<0){
            return;
        }

        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // Both pages use the anchor's own seq, and concatWithAnchor inserts the anchor message
        // between them.
        this.disposable = Observable.zip(
                fetchOlderPage(initMsg.getSeq()),
                fetchNewerPage(initMsg.getSeq()),
                (p1, p2) -> concatWithAnchor(initMsg, p1, p2)
        ).subscribe(this::onAroundLoaded, this::onAroundFailed);
    }

    public void loadNewer(long anchorSeq) {
        // No request is made once the previous newer page reported no more.
        if ((PatchProxy.isSupport(MediaMsgsLoader.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(anchorSeq), this, MediaMsgsLoader.class, "3")) || !hasMoreAfter) {
            return;
        }
        Disposable disposable = this.disposable;
        // A live subscription, including an initial load, turns this call into a no-op rather than
        // cancelling it.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        this.disposable = fetchNewerPage(anchorSeq)
                .subscribe(this::onNewerLoaded, this::onNewerFailed);
    }

    public void loadOlder(long anchorSeq) {
        if ((PatchProxy.isSupport(MediaMsgsLoader.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(anchorSeq), this, MediaMsgsLoader.class, "4")) || !hasMoreBefore) {
            return;
        }
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // Empty older pages are filtered out, so neither the adapter nor the listener hears of
        // them; empty newer pages, by contrast, are appended and reported.
        this.disposable = fetchOlderPage(anchorSeq)
                .filter(MediaMsgsLoader::hasItems)
                .subscribe(this::onOlderLoaded, this::onOlderFailed);
    }

    public final Observable<List<KwaiMsg>> fetchOlderPage(long anchorSeq) {
        Object applyOneRefs = PatchProxy.isSupport(MediaMsgsLoader.class) ? PatchProxy.applyOneRefs(Long.valueOf(anchorSeq), this, MediaMsgsLoader.class, "5") : PatchProxyResult.class;
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        // A negative anchor yields an empty page without a query, and hasMoreBefore stays
        // unchanged because handleOlderPage is not applied.
        if (anchorSeq < 0) {
            return Observable.just(Collections.emptyList());
        }
        List<Integer> msgTypeList = new ArrayList<>();
        msgTypeList.add(1);
        msgTypeList.add(4);
        // The boolean argument is true here and false in fetchNewerPage; it is the only difference
        // between the two queries.
        return ChatMessageManager.getInstance(targetId).loadMessagesByType(targetType,subBiz, anchorSeq, PAGE_SIZE, true, msgTypeList)
                .map(this::handleOlderPage);
    }

    public final Observable<List<KwaiMsg>> fetchNewerPage(long anchorSeq) {
        Object applyOneRefs = PatchProxy.isSupport(MediaMsgsLoader.class) ? PatchProxy.applyOneRefs(Long.valueOf(anchorSeq), this, MediaMsgsLoader.class, "6") : PatchProxyResult.class;
        if (applyOneRefs != PatchProxyResult.class) {
            return (Observable) applyOneRefs;
        }
        if(anchorSeq<0){
            return Observable.just(Collections.emptyList());
        }
        List<Integer> msgTypeList = new ArrayList<>();
        msgTypeList.add(1);
        msgTypeList.add(4);
        return ChatMessageManager.getInstance(targetId).loadMessagesByType(targetType,subBiz, anchorSeq, PAGE_SIZE, false,msgTypeList)
                .map(this::handleNewerPage);
    }

    private List<KwaiMsg> handleOlderPage(android.util.Pair<Boolean, List<KwaiMsg>> response) throws Exception {
        // Set before the empty check, so an empty response can still clear the flag and stop later
        // loadOlder calls.
        this.hasMoreBefore = response.first;
        List<KwaiMsg> list = response.second;
        if (CollectionUtils2.isEmpty(list)) {
            return Collections.emptyList();
        }
        // The response list is sorted in place into ascending seq order.
        Collections.sort(list, (left, right) -> compareBySeq(left, right));
        return list;
    }

    public static int compareBySeq(KwaiMsg lhs, KwaiMsg rhs) {
        // Example: seqs 105 and 98 give 7, which places 105 after 98; the long difference is
        // narrowed to int.
        return (int) (lhs.getSeq() - rhs.getSeq());
    }

    private List<KwaiMsg> handleNewerPage(android.util.Pair<Boolean, List<KwaiMsg>> response) throws Exception {
        // Set before the empty check, so an empty response can still clear the flag and stop later
        // loadNewer calls.
        this.hasMoreAfter = response.first;

        List<KwaiMsg> list = response.second;

        if (CollectionUtils2.isEmpty(list)) {
            return Collections.emptyList();
        }
        Collections.sort(list, (left, right) -> compareBySeqAscending(left, right));
        return list;
    }

    public static int compareBySeqAscending(KwaiMsg lhs, KwaiMsg rhs) {
        // Same ordering as compareBySeq.
        return (int) (lhs.getSeq() - rhs.getSeq());
    }

    public static boolean hasItems(List<KwaiMsg> list) throws Exception {
        return !CollectionUtils2.isEmpty(list);
    }

    /**
     * Older messages come first, then newer ones; example: [98, 99] and [100, 101] give [98, 99,
     * 100, 101].
     */
    public static List<KwaiMsg> concatLists(List<KwaiMsg> olderPage, List<KwaiMsg> newerPage) throws Exception {
        List<KwaiMsg> combined = new ArrayList<>();
        combined.addAll(olderPage);
        combined.addAll(newerPage);
        return combined;
    }

    /**
     * Example: older [97, 99], anchor 100 and newer [101] give [97, 99, 100, 101]; the order holds
     * only because each page is already sorted.
     */
    public static List<KwaiMsg> concatWithAnchor(KwaiMsg anchorMsg, List<KwaiMsg> olderPage, List<KwaiMsg> newerPage) throws Exception {
        List<KwaiMsg> combined = new ArrayList<>();
        combined.addAll(olderPage);
        combined.add(anchorMsg);
        combined.addAll(newerPage);
        return combined;
    }

    private void onLatestLoaded(List<KwaiMsg> messages) throws Exception {
        // Replaces the adapter content, then reports with isInit true; onAroundLoaded does the
        // same with isInit false.
        repo.replaceMessages(messages);
        MediaMsgsLoader.OnLoadListener onLoadListener = this.listener;
        if (onLoadListener != null) {
            onLoadListener.onLoadSuccess(true, messages);
        }
    }

    private void onLatestFailed(Throwable throwable) throws Exception {
        MediaMsgsLoader.OnLoadListener onLoadListener = this.listener;
        if (onLoadListener != null) {
            onLoadListener.onLoadFailed(true);
        }
    }

    private void onAroundLoaded(List<KwaiMsg> messages) throws Exception {
        repo.replaceMessages(messages);
        MediaMsgsLoader.OnLoadListener onLoadListener = this.listener;
        if (onLoadListener != null) {
            onLoadListener.onLoadSuccess(false,messages);
        }
    }

    private void onAroundFailed(Throwable throwable) throws Exception {
        MediaMsgsLoader.OnLoadListener onLoadListener = this.listener;
        if (onLoadListener != null) {
            onLoadListener.onLoadFailed(false);
        }
    }


    private void onOlderLoaded(List<KwaiMsg> items) throws Exception {
        // Prepends to the adapter before notifying, so the listener sees the page already in
        // place.
        repo.prependMessages(items);
        MediaMsgsLoader.OnLoadListener onLoadListener = this.listener;
        if (onLoadListener != null) {
            onLoadListener.onLoadSuccess(false,items);
        }
    }

    private void onOlderFailed(Throwable throwable) throws Exception {
        MediaMsgsLoader.OnLoadListener onLoadListener = this.listener;
        if (onLoadListener != null) {
            onLoadListener.onLoadFailed(false);
        }
    }

    private void onNewerLoaded(List<KwaiMsg> items) throws Exception {
        // Newer pages, empty ones included, are appended at the end.
        repo.appendMessages(items);
        MediaMsgsLoader.OnLoadListener onLoadListener = this.listener;
        if (onLoadListener != null) {
            onLoadListener.onLoadSuccess(false,items);
        }
    }

    private void onNewerFailed(Throwable throwable) throws Exception {
        MediaMsgsLoader.OnLoadListener onLoadListener = this.listener;
        if (onLoadListener != null) {
            onLoadListener.onLoadFailed(false);
        }
    }

    /**
     * Null is accepted and silences all callbacks; each callback copies the field into a local
     * before its null check.
     */
    public void setOnLoadListener(MediaMsgsLoader.OnLoadListener listener) {
        this.listener = listener;
    }

    /**
     * isInit is true only for the results of loadLatest; loadAround and page loads report false.
     */
    public interface OnLoadListener {

        void onLoadSuccess(boolean isInit, List<KwaiMsg> items);

        void onLoadFailed(boolean isInit);
    }
}
