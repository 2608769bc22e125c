/*
 * Shows a swipeable pager of media messages for one chat target and connects it to a preview
 * presenter. onViewCreated reads the launch arguments and builds the pager, its MediaMsgAdapter
 * and a MediaMsgsLoader. It then binds a PresenterV2 holding MediaPreviewPresenter through
 * FragmentPresenterBinder, passing a list of tagged values. The page items and the presenter
 * receive the same three PublishSubject instances, so animation, drag and exit events pass between
 * them. The loader fills the adapter and reports back through onLoadSuccess and onLoadFailed, and
 * selecting the first or last page asks it for older or newer messages.
 */
package com.kuaishou.merchant.message.chat.mediadetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kuaishou.merchant.core.mvp.util.unserializable.UnserializableRepo;
import com.kuaishou.merchant.message.widget.viewpager.BaseViewPager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import app.util.StatLogger2;

import collection.CollectionUtils2;

import res.DimenRes2;
import app.config3.ViewIds;
import app.config3.LayoutIds;

import app.resource2.ResourceUtils;

import app.bind.TaggedValue;

import app.log7.FragmentPresenterBinder;

import app.chat.media.MediaMsgAdapter;

import inflate.ViewInflater;

import log.MessageLogger;

import ui.page.MonitoredPage;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class MediaDetailFragment extends MonitoredPage implements FragmentPresenterBinder.PresenterFactory, MediaMsgsLoader.OnLoadListener {

    public static final String TAG = "MediaMsgDetailFragment";

    // Args
    public String subBiz;
    public int targetType;
    public String targetId;
    public @Nullable KwaiMsg initialMsg;
    public Rect originRect;
    public long initSeq;

    // States
    public BaseViewPager pager;
    public MediaMsgsLoader msgsLoader;
    public FragmentPresenterBinder listController;
    public MediaMsgAdapter adapter;
    /**
     * These subjects are created with the fragment rather than in onViewCreated, so
     * buildPagerParams and buildAdapterParams hand the very same objects to the page items and to
     * the presenter.
     */
    public PublishSubject<Integer> dragStateSubject = PublishSubject.create();
    public PublishSubject<Integer> exitSubject = PublishSubject.create();
    public PublishSubject<AnimEvent> animSubject = PublishSubject.create();
    /**
     * Kept in a field so onDestroyView can cancel the same instance that setupPager posted.
     */
    private final Runnable loadInitialRunnable = this::loadInitialMessage;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ViewInflater.inflate(inflater, LayoutIds.mediaMsgDetailFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. setupPager reads the fields that readArguments sets, and
        // buildAdapterParams tags the adapter that setupPager creates, so calling it earlier would
        // tag a null adapter.
        readArguments();
        setupPager(view);
        listController = new FragmentPresenterBinder(this, this);
        listController.bindModel(buildAdapterParams());
    }

    @Override
    public void onPageViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onPageViewCreated(rootView, savedInstanceState);
        StatLogger2.logAction(getPageName2());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the delayed loadAround if the view is torn down within its delay, so it does not
        // run after this view is destroyed.
        pager.removeCallbacks(loadInitialRunnable);
        adapter.release();
    }

    @Override
    public String getPageName2() {
        return "CONVERSATION_MEDIA_MSG_PREVIEW";
    }

    public final void readArguments() {
        Bundle args = getArguments();

        originRect = args.getParcelable("EXTRA_KEY_ITEM_VIEW_RECT");
        initSeq = args.getLong("EXTRA_KEY_INIT_SEQ");

        subBiz = args.getString("EXTRA_KEY_SUBBIZ");
        targetType = args.getInt("ETXRA_KEY_TARGET_TYPE");
        targetId = args.getString("ETXRA_KEY_TARGET_ID");

        // The initial message comes through UnserializableRepo by an int id rather than inside the
        // Bundle. When the lookup returns null, initialMsg stays null and setupPager falls back to
        // loadLatest with initSeq.
        int idRef = args.getInt("EXTRA_BUNDLE_ID_KEY");
        MediaMsgDetailActivity.MsgReference msgRef = UnserializableRepo.get(idRef, MediaMsgDetailActivity.MsgReference.class);
        if (msgRef != null) {
            initialMsg = msgRef.msg;
        }
    }

    public final void setupPager(View rootView) {
        pager = rootView.findViewById(ViewIds.mediaViewPager);
        pager.setOffscreenPageLimit(2);
        pager.setPageMargin(ResourceUtils.getDimensionPixelSize(DimenRes2.pageMargin));

        adapter = new MediaMsgAdapter();
        // This runs after pager is assigned, because buildPagerParams tags the pager itself for
        // the page items.
        adapter.setItems(buildPagerParams());
        pager.setAdapter(adapter);

        msgsLoader = new MediaMsgsLoader(subBiz, targetType, targetId, adapter);
        msgsLoader.setOnLoadListener(this);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                KwaiMsg msg = adapter.getMsg(position);
                if (msg == null) {
                    return;
                }
                // Reaching an edge page extends the list: the last page asks for messages newer
                // than its seq, and the first page asks for older ones. With a single item,
                // position 0 is also count - 1, so only loadNewer runs.
                if (position == adapter.getCount() - 1) {
                    msgsLoader.loadNewer(msg.getSeq());
                } else if (position == 0) {
                    msgsLoader.loadOlder(msg.getSeq());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When a message was passed in, the pager shows it alone at once and calls loadAround with
        // it after 380 ms. Otherwise the loader is asked for loadLatest with initSeq.
        if (initialMsg != null) {
            List<KwaiMsg> initialMsgs = new ArrayList<>();
            initialMsgs.add(initialMsg);
            adapter.setMsgs(initialMsgs);
            pager.postDelayed(loadInitialRunnable, 380);
        } else {
            msgsLoader.loadLatest(initSeq);
        }
    }

    private void loadInitialMessage() {
        msgsLoader.loadAround(initialMsg);
    }

    @Override
    public PresenterV2 createPresenter() {
        PresenterV2 mediaPagerController = new PresenterV2();
        mediaPagerController.add(new MediaPreviewPresenter());
        return mediaPagerController;
    }

    public final List<Object> buildAdapterParams() {
        List<Object> params = new ArrayList<>();

        params.add(new TaggedValue("FRAGMENT", this));
        params.add(new TaggedValue("MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT", originRect));
        params.add(new TaggedValue("MESSAGE_MEDIA_PREVIEW_INITMSG", initSeq));
        params.add(new TaggedValue("MESSAGE_MEDIA_PREVIEW_DRAG_STATE", dragStateSubject));
        params.add(new TaggedValue("MESSAGE_MEDIA_PREVIEW_EXIT", exitSubject));
        params.add(new TaggedValue("MESSAGE_MEDIA_ADAPTER", adapter));
        params.add(new TaggedValue("MESSAGE_MEDIA_ANIM", animSubject));
        return params;
    }

    public final ArrayList<Object> buildPagerParams() {
        ArrayList<Object> bindings = new ArrayList<>();

        bindings.add(new TaggedValue("FRAGMENT", this));
        bindings.add(new TaggedValue("MESSAGE_MEDIA_PREVIEW_ORIGIN_RECT", originRect));
        bindings.add(new TaggedValue("MESSAGE_MEDIA_PREVIEW_INITMSG", initSeq));
        bindings.add(new TaggedValue("MESSAGE_MEDIA_PREVIEW_DRAG_STATE", dragStateSubject));
        bindings.add(new TaggedValue("MESSAGE_MEDIA_PREVIEW_EXIT", exitSubject));
        bindings.add(new TaggedValue("MESSAGE_MEDIA_ANIM", animSubject));
        bindings.add(new TaggedValue("MESSAGE_MEDIA_VIEW_PAGER", pager));
        bindings.add(new TaggedValue("MESSAGE_VIDEO_PLAY_RECORD", false));
        return bindings;
    }

    @Override
    public void onLoadSuccess(boolean hasMore, List<KwaiMsg> messages) {
        // Nothing is repositioned when hasMore is false or the batch is empty.
        if (!hasMore || CollectionUtils2.isEmpty(messages)) {
            return;
        }
        // Scans the batch for messages whose seq equals initSeq and jumps to each one without
        // animation, so if several match, the last one wins. Null entries are skipped. For
        // example, seqs [10, 11, 12] with initSeq 11 select page 1, which is the index within this
        // batch.
        for (int i = 0; i < messages.size(); i++) {
            KwaiMsg next = messages.get(i);
            if (next == null) {
                continue;
            }
            // find the seq position
            if (next.getSeq() == initSeq) {
                pager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public void onLoadFailed(boolean hasMore) {
        // Logs only when hasMore is true; otherwise the failure is dropped without a log.
        if (hasMore) {
            MessageLogger.logError(TAG, "media load fail", targetId, null);
        }
    }
}
