/*
 * Shows a list of media in a ViewPager and keeps the album's selection in step with it.
 * newInstance stores the media as MediaPreviewInfo in ObjectCache and passes only the key.
 * onCreate builds a MediaPreviewViewModel from that key, the album's options and its current
 * selection, and picks the page's view binder. onViewCreated fills a MediaPreviewAdapter and wires
 * page changes, the close button and the choice circle. Each page change goes to the model, then
 * the circle, then the adapter and the album view model. The album view model obtained through
 * AlbumFragment holds the selection that both screens read.
 */
package com.velbeno.gifshow.album.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.impl.AlbumSdkInner;
import com.velbeno.gifshow.album.home.AlbumFragment;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder;
import com.velbeno.gifshow.album.viewbinder.PreviewItemNoChoiceViewBinder;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;
import com.velbeno.gifshow.models.QMedia;

import java.util.ArrayList;
import java.util.List;

import util2.ObjectCache;

/**
 * The album's full-screen preview: the media handed over in [newInstance] in a pager, opening on
 * the tapped one. The choice circle selects or unselects the shown media in the album's view
 * model; back (or the close button) returns to the grid, which then shows the new selection.
 */
public class MediaPreviewFragment extends Fragment {

    /** Argument: the ObjectCache key of the MediaPreviewInfo[] to show. */
    public static final String KEY_PREVIEW_LIST = "album_preview_list_key";
    /** Argument: the index of the media shown first. */
    public static final String KEY_PREVIEW_INDEX = "album_preview_index";

    private AbsPreviewFragmentViewBinder mViewBinder;
    @Nullable
    private MediaPreviewViewModel mManager;
    @Nullable
    private MediaPreviewAdapter mAdapter;
    private AlbumAssetViewModel mAlbumViewModel;
    @Nullable
    private String mCurrentPath;
    private boolean mCurrentIsImage;
    @Nullable
    private Object mCurrentDimension;
    private final float[] mContentInfo = new float[4];

    /** A preview of [medias] opening on [index], with the album options of [albumArgs]. */
    @NonNull
    public static MediaPreviewFragment newInstance(@Nullable Bundle albumArgs, @NonNull List<ISelectableData> medias,
            int index, @NonNull AlbumAssetViewModel albumViewModel) {
        // Each entry records the media's selection index at the moment the preview is created.
        MediaPreviewInfo[] infos = new MediaPreviewInfo[medias.size()];
        for (int i = 0; i < medias.size(); i++) {
            infos[i] = new MediaPreviewInfo(medias.get(i), albumViewModel.getSelectedIndex(medias.get(i)));
        }
        // The bundle is copied, so adding the two preview keys does not change the caller's
        // bundle.
        Bundle args = albumArgs == null ? new Bundle() : new Bundle(albumArgs);
        // Only the cache key goes into the arguments; onCreate hands it to
        // MediaPreviewViewModel.createDataManager.
        args.putString(KEY_PREVIEW_LIST, ObjectCache.getInstance().put(infos));
        args.putInt(KEY_PREVIEW_INDEX, index);
        MediaPreviewFragment fragment = new MediaPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlbumViewModel = AlbumFragment.obtainViewModel(this);
        AlbumOptionHolder holder = mAlbumViewModel.getAlbumOptionHolder();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        int index = args.getInt(KEY_PREVIEW_INDEX, 0);
        List<QMedia> selected = new ArrayList<>();
        List<Integer> selectedIndexes = new ArrayList<>();
        // Keeps only the QMedia of the selection, each with its index in the full selected list.
        // For a selection [custom item, A, B] this gives selected [A, B] and indexes [1, 2].
        List<ISelectableData> selectedData = mAlbumViewModel.getSelectedMedias();
        if (selectedData != null) {
            for (int i = 0; i < selectedData.size(); i++) {
                if (selectedData.get(i) instanceof QMedia) {
                    selected.add((QMedia) selectedData.get(i));
                    selectedIndexes.add(i);
                }
            }
        }
        AlbumLimitOption limitOption = holder.getLimitOption();
        AlbumFragmentOption fragmentOption = holder.getFragmentOption();
        AlbumUiOption uiOption = holder.getUiOption();
        // The model may come back null, and onViewCreated then closes the preview. The error type
        // is 0 when the holder has no error info.
        mManager = MediaPreviewViewModel.createDataManager(args.getString(KEY_PREVIEW_LIST), index,
                selected.size(), new ArrayList<>(selectedIndexes), -1, true, limitOption,
                holder.getViewBinderOption(), holder.getCustomOption(), fragmentOption, uiOption, selected,
                holder.getAlbumErrorInfo() == null ? 0 : holder.getAlbumErrorInfo().getMErrorType(),
                true, false, false, args);
        if (mManager != null) {
            mManager.setAlbumAssetViewModel(mAlbumViewModel);
        }
        mViewBinder = createViewBinder(holder);
        // the page's binder (e.g. a send/cancel bar) acts on the media this model shows
        mViewBinder.onInterceptUserEventAlbum(mManager);
    }

    private AbsPreviewFragmentViewBinder createViewBinder(@NonNull AlbumOptionHolder holder) {
        // A binder class chosen by the host needs a (Fragment, int) constructor and gets the
        // album's maximum selection count. When no class is set, or reflection fails and is
        // reported to the crash handler, the no-choice binder with 0 is used.
        Class<?> custom = holder.getViewBinderOption().getViewBinderClass(AbsPreviewFragmentViewBinder.class);
        if (custom != null) {
            try {
                return (AbsPreviewFragmentViewBinder) custom.getConstructor(Fragment.class, int.class)
                        .newInstance(this, holder.getLimitOption().getMaxCount());
            } catch (ReflectiveOperationException e) {
                AlbumSdkInner.getCrashHandler().onException(e);
            }
        }
        return new PreviewItemNoChoiceViewBinder(this, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The binder inflates and binds the root here, so its pager, buttons and title bar exist
        // when onViewCreated looks them up.
        View root = mViewBinder.getBindView(inflater, container, savedInstanceState);
        mViewBinder.bindView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mManager == null) {
            // The media list was not handed over (the cache entry is gone): nothing to preview.
            onBackPressed();
            return;
        }
        // Without a pager no adapter is made, but the close button and the choice circle are still
        // wired.
        PreviewViewPager pager = mViewBinder.getViewPager();
        if (pager != null) {
            mAdapter = new MediaPreviewAdapter(this, mManager, mAlbumViewModel);
            mAdapter.addAll(mManager.getPreviewMediaList().getList());
            pager.setAdapter(mAdapter);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The model's current media moves first, because notifyCurrentMediaChanged
                    // reads it.
                    mManager.updateCurrentMedia(position);
                    notifyCurrentMediaChanged();
                    onPreviewPosChanged(position);
                }
            });
            // A negative index from the model opens the first page.
            int index = Math.max(0, mManager.getCurrentMediaIndex());
            pager.setCurrentItem(index, false);
            // setCurrentItem does not notify the listener when the pager is already at that index,
            // and a new pager is at 0. So the opening page is selected and published here
            // directly.
            mAdapter.setCurrentSelect(index);
            onPreviewPosChanged(index);
        }
        if (mViewBinder.getCloseBack() != null) {
            mViewBinder.getCloseBack().setOnClickListener(v -> onBackPressed());
        }
        if (mViewBinder.getChoiceCircleLayout() != null) {
            mViewBinder.getChoiceCircleLayout().setOnClickListener(v -> {
                // Toggles the media on screen in the album view model; the circle is redrawn only
                // when toggleSelectItem returns true.
                MediaPreviewInfo current = mManager.getCurrentMedia();
                if (current != null && mAlbumViewModel.toggleSelectItem(current.getMedia())) {
                    notifyCurrentMediaChanged();
                }
            });
        }
        // Shows the opening page's selection state once.
        notifyCurrentMediaChanged();
    }

    /** Shows the selection state of the media on screen in the choice circle. */
    public void notifyCurrentMediaChanged() {
        if (mManager == null) {
            return;
        }
        MediaPreviewInfo current = mManager.getCurrentMedia();
        TextView circle = mViewBinder.getChoiceCircle();
        if (current == null || circle == null) {
            return;
        }
        int index = mAlbumViewModel.getSelectedIndex(current.getMedia());
        // The circle shows the one-based place in the selection: media at index 2 shows "3".
        // Unselected media shows an empty, unselected circle.
        circle.setText(index >= 0 ? String.valueOf(index + 1) : "");
        circle.setSelected(index >= 0);
        mViewBinder.onPreviewItemChanged(current.getMedia());
    }

    /** The page at [position] is shown: it becomes the adapter's playing page and the model's current one. */
    public void onPreviewPosChanged(int position) {
        if (mAdapter != null) {
            mAdapter.setCurrentSelect(position);
        }
        if (mManager != null) {
            // Reads the media at position from the model directly, so this works even when the
            // model's current media has not moved, as for the opening page.
            MediaPreviewInfo info = mManager.getCurrentMedia(position);
            if (info != null) {
                mAlbumViewModel.setCurrentPreviewItem(info.getMedia());
                // Publishes the position to whoever follows the album view model's preview
                // position.
                mAlbumViewModel.getPreviewPosPublisher().onNext(position);
            }
        }
    }

    /** Scale, translation and aspect of the content while it is dragged down to close. */
    public void updateContentInfo(float scale, float translationX, float translationY, float ratio) {
        // Layout of mContentInfo: 0 scale, 1 translation x, 2 translation y, 3 ratio.
        mContentInfo[0] = scale;
        mContentInfo[1] = translationX;
        mContentInfo[2] = translationY;
        mContentInfo[3] = ratio;
    }

    /** The file, kind and size of the media on screen, for the exit transition. */
    public void updateCurrentPreviewInfo(@Nullable String path, boolean isImage, @Nullable Object dimension) {
        mCurrentPath = path;
        mCurrentIsImage = isImage;
        mCurrentDimension = dimension;
    }

    /** A tap on the media: the title bar and bottom show or hide (clean screen). */
    public void onClickPreviewFragment() {
        if (mManager == null) {
            return;
        }
        // Flips the model's clean-screen flag; only the title bar is hidden or shown here.
        boolean clean = !mManager.isScreenClean();
        mManager.setScreenClean(clean);
        View titleBar = mViewBinder.getTitleBar();
        if (titleBar != null) {
            titleBar.setVisibility(clean ? View.GONE : View.VISIBLE);
        }
    }

    /** Closes the preview: pops it from its host, or finishes an activity that shows it alone. */
    public boolean onBackPressed() {
        if (mAdapter != null) {
            // Players are released even when the fragment is no longer added; in that case nothing
            // else happens and false is returned.
            mAdapter.releasePlayers();
        }
        if (!isAdded()) {
            return false;
        }
        // With a back stack entry the preview is popped; otherwise it is removed directly. Inside
        // MediaPreviewWrapFragment, that removal detaches it, and the detach finishes the
        // activity.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else if (getActivity() != null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        Fragment host = getParentFragment();
        // The album grid is refreshed so that it shows any selection changed here.
        if (host instanceof AlbumFragment) {
            ((AlbumFragment) host).notifyAllData();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Forwards the pause to every built page, and onResume below forwards the resume the
            // same way.
            mAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        if (mAdapter != null) {
            // Pages are unbound and the selection reset before the binder is destroyed and the
            // view goes away.
            mAdapter.clearData();
        }
        mViewBinder.onDestroy();
        super.onDestroyView();
    }
}
