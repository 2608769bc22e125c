/*
 * Shows the user's custom emotions in a four-column grid and lets the user select, move or delete
 * them. onViewCreated binds the views and loads the list through refreshEmotionList. That method
 * builds the EmotionAdapter on the first load and afterwards resets its data and selection. The
 * manage button toggles the adapter's edit mode and the edit bar; move and delete send the
 * adapter's selected IDs to the server and, on success, disable both buttons and reload the list.
 * Network work is held in queryDisposable or actionDisposables and disposed in onDestroyView, and
 * each request first checks the network, stopping with a toast when offline.
 */
package com.kwai.emotionsdk.customize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.emotionsdk.bean.EmotionInfo;
import com.kwai.emotionsdk.bean.EmotionPackage;
import com.kwai.emotionsdk.core.EmotionDataManagerInternal;
import com.kwai.emotionsdk.http.ActionResponse;
import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.consumer.ResponseConsumer;

import app.emotion.ui.EmotionAdapter;

import commonutils.NetworkUtils2;
import commonutils.CollectionUtils2;

import app.emotion.EmotionHttpService;

import emotion.resource.ThreadSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.log11.LogDispatcher;

import emotionbase.AppEnvironment;
import emotionbase.EmotionLayouts;
import emotionbase.UiStrings;
import emotionbase.ViewIds;

public class CustomizeEmotionFragment extends Fragment {

    /**
     * Number of columns in the grid.
     */
    public static final int SPAN_COUNT  = 4;

    public ImageButton   backButton;
    public Button        manageButton;
    public TextView      countText;
    public RecyclerView  recyclerView;

    public View      editBar;
    public View      moveButton;
    public View      deleteButton;

    public EmotionAdapter adapter;
    /**
     * The latest list query, disposed in onDestroyView.
     */
    public Disposable     queryDisposable;
    /**
     * Move and delete requests collect here. clear() in onDestroyView cancels all of them in
     * flight and leaves the container usable for later adds.
     */
    private final CompositeDisposable actionDisposables = new CompositeDisposable();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object object = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, CustomizeEmotionFragment.class, "1");
        if (object != PatchProxyResult.class) {
            return (View) object;
        }
        return inflater.inflate(EmotionLayouts.FRAGMENT_LAYOUT, container, false);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, CustomizeEmotionFragment.class, "3")) {
            return;
        }
        super.onDestroyView();

        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        actionDisposables.clear();

        if (adapter != null) {
            // Also stops any upload the adapter is running.
            adapter.cancelUpload();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, CustomizeEmotionFragment.class, "2")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        backButton = (ImageButton) view.findViewById(ViewIds.BACK_BUTTON);
        manageButton =  (Button) view.findViewById(ViewIds.MANAGE_BUTTON);
        countText = (TextView) view.findViewById(ViewIds.COUNT_TEXT);
        manageButton.setOnClickListener(this::onManageClicked);
        backButton.setOnClickListener(this::onBackClicked);

        recyclerView = (RecyclerView) view.findViewById(ViewIds.RECYCLER_VIEW);
        // With no item animator, the grid is redrawn after notifyDataSetChanged without item
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));

        editBar = view.findViewById(ViewIds.EDIT_BAR);
        moveButton = view.findViewById(ViewIds.MOVE_BUTTON);
        deleteButton = view.findViewById(ViewIds.DELETE_BUTTON);

        moveButton.setOnClickListener(this::onMoveClicked);
        deleteButton.setOnClickListener(this::onDeleteClicked);

        // The first load of the list; it also creates the adapter.
        refreshEmotionList();
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void onMoveClicked(View view) {
        moveSelectedEmotions();
    }

    private void onDeleteClicked(View view) {
        deleteSelectedEmotions();
    }

    private void onManageClicked(View view) {
        // There is no adapter before the first successful refresh, so until then the button does
        // nothing.
        if (adapter != null) {
            adapter.setEditMode(!adapter.isEditMode());
            editBar.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
            // The label switches between its two texts to match the mode, and the whole grid is
            // rebound so every item reflects the new mode.
            manageButton.setText(adapter.isEditMode() ? "完成" : "整理");
            adapter.notifyDataSetChanged();
        }
    }

    public final void deleteSelectedEmotions() {
        if (PatchProxy.applyVoid(null, this, CustomizeEmotionFragment.class, "5")) {
            return;
        }

        if (!NetworkUtils2.isNetworkConnected(ActivityContext.getInstance().getContext())) {
            ToastUtils.showNotice(UiStrings.NO_NETWORK);
            return ;
        }
        LogDispatcher.debug("delSelectEmotion");
        // The IDs come from the adapter's current selection, so the adapter must exist by this
        // point.
        List<String> ids = adapter.getSelectedIds();
        // The request runs on NETWORK_SCHEDULER and its result is mapped through ResponseConsumer.
        // The handlers run on the main thread, because they touch views.
        actionDisposables.add(EmotionHttpService.getInstance()
                .getApi()
                .removeEmotions(AppEnvironment.getConfig().getServerConfig().paths.deleteEmotion, ids)
                .map(new ResponseConsumer<>())
                .subscribeOn(ThreadSchedulers.NETWORK_SCHEDULER)
                .observeOn(ThreadSchedulers.MAIN_THREAD)
                .subscribe(response -> onDeleteSuccess(response), throwable -> logDeleteError(throwable)));
    }

    /**
     * After the request succeeds, the list is reloaded from the server.
     */
    private void onDeleteSuccess(ActionResponse response) throws Exception {
        setButtonsEnabled(true);
        refreshEmotionList();
    }

    public final void moveSelectedEmotions() {
        if (PatchProxy.applyVoid(null, this, CustomizeEmotionFragment.class, "4")) {
            return;
        }

        if (!NetworkUtils2.isNetworkConnected(ActivityContext.getInstance().getContext())) {
            ToastUtils.showNotice(UiStrings.NO_NETWORK);
            return ;
        }
        LogDispatcher.debug("moveSelectEmotion");
        List<String> ids = adapter.getSelectedIds();
        actionDisposables.add(EmotionHttpService.getInstance()
                .getApi()
                .moveEmotions(AppEnvironment.getConfig().getServerConfig().paths.moveEmotion, ids)
                .map(new ResponseConsumer<>())
                .subscribeOn(ThreadSchedulers.NETWORK_SCHEDULER)
                .observeOn(ThreadSchedulers.MAIN_THREAD)
                .subscribe(response -> onMoveSuccess(response), throwable -> logMoveError(throwable)));
    }

    /**
     * Same follow-up as after a delete.
     */
    private void onMoveSuccess(ActionResponse response) throws Exception {
        setButtonsEnabled(true);
        refreshEmotionList();
    }

    public void refreshEmotionList() {
        if (PatchProxy.applyVoid(null, this, CustomizeEmotionFragment.class, "6")) {
            return;
        }
        if (!NetworkUtils2.isNetworkConnected(ActivityContext.getInstance().getContext())) {
            ToastUtils.showNotice(UiStrings.NO_NETWORK);
            return ;
        }
        // No schedulers are applied here, so the consumer runs on whichever thread
        // queryCustomEmotions emits on.
        queryDisposable = EmotionDataManagerInternal.getInstance().queryCustomEmotions().subscribe(new Consumer<EmotionPackage>() {
            @Override
            public void accept(EmotionPackage emotionPackage) throws Exception {
                if (PatchProxy.applyVoidOneRefs(emotionPackage, this, getClass(), "1")) {
                    return;
                }
                List<Object> emotionInfoList = new ArrayList<>();
                if (!CollectionUtils2.isEmpty(emotionPackage.getMEmotions())) {
                    for (EmotionInfo emotionInfo : emotionPackage.getMEmotions()) {
                        // Entries with mType 5 are left out of both the grid and the count.
                        if (emotionInfo.mType == 5) {
                            continue;
                        }
                        emotionInfoList.add(emotionInfo);
                    }
                }
                int count = emotionInfoList.size();
                // The first result creates and attaches the adapter. Later results swap the list
                // and clear the selection, so move and delete cannot send IDs of entries no longer
                // shown.
                if (adapter == null) {
                    adapter = new EmotionAdapter(emotionInfoList, CustomizeEmotionFragment.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setList(emotionInfoList);
                    adapter.clearSelection();
                    adapter.notifyDataSetChanged();
                }
                // The count string receives the filtered total as its argument.
                countText.setText(getString(UiStrings.EMOTION_COUNT, String.valueOf(count)));
            }
        }, throwable -> logError(throwable));
    }

    public void setButtonsEnabled(boolean enabled) {
        if (PatchProxy.isSupport(CustomizeEmotionFragment.class) && PatchProxy.applyVoidOneRefs(enabled, this, CustomizeEmotionFragment.class, "7")) {
            return;
        }

        // The argument means "nothing selected": EmotionAdapter.updateSelection passes whether the
        // selection is empty, and the success handlers pass true because the refresh that follows
        // clears the selection. So true turns the buttons off.
        moveButton.setEnabled(!enabled);
        deleteButton.setEnabled(!enabled);
    }

    /**
     * Errors from the list query, delete and move are only logged, and the UI is left as it was.
     */
    public static void logError(Throwable throwable) throws Exception {
        LogDispatcher.debug("bzl:" + throwable);
    }

    public static void logDeleteError(Throwable throwable) throws Exception {
        LogDispatcher.debug("bzl:" + throwable);
    }

    public static void logMoveError(Throwable throwable) throws Exception {
        LogDispatcher.debug("bzl:" + throwable);
    }

}
