/*
 * Reads the media list from ObjectCache under the key in its arguments, clamps the start index and
 * adds a MediaPreviewFragment into its own FrameLayout. A child lifecycle callback finishes the
 * activity when that preview detaches, except during a configuration change.
 */
package com.velbeno.gifshow.album.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velbeno.gifshow.album.home.AlbumFragment;
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData;

import java.util.ArrayList;
import java.util.List;

import util2.ObjectCache;

/**
 * The album preview shown on its own (outside the album grid): its arguments are an album options
 * bundle (AlbumOptions.toBundle) whose preview options hold the media to show and the index to
 * open on. It hosts a MediaPreviewFragment of them and finishes its activity once the preview
 * closes.
 */
public class MediaPreviewWrapFragment extends Fragment {

    private static final String KEY_MEDIA_LIST = "ALBUM_PREVIEW_MEDIA_LIST_KEY";
    private static final String KEY_CURRENT_INDEX = "ALBUM_PREVIEW_CURRENT_MEDIA_INDEX";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The generated id lets the child transaction below use this layout as its container.
        root.setId(View.generateViewId());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered as non-recursive (false), so only direct children of this fragment are
        // watched.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        // Skipped while the activity is already finishing or is being recreated
                        // for a configuration change, so a rotation keeps the preview.
                        if (f instanceof MediaPreviewFragment && getActivity() != null
                                && !getActivity().isFinishing() && !getActivity().isChangingConfigurations()) {
                            getActivity().finish();
                        }
                    }
                }, false);
        // After recreation the child fragment manager restores the preview itself; adding it again
        // would show two of them.
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        List<ISelectableData> medias = new ArrayList<>();
        // Entries that are not MediaPreviewInfo are skipped.
        ArrayList<?> infos = ObjectCache.getInstance().peek(args.getString(KEY_MEDIA_LIST), ArrayList.class);
        if (infos != null) {
            for (Object info : infos) {
                if (info instanceof MediaPreviewInfo) {
                    medias.add(((MediaPreviewInfo) info).getMedia());
                }
            }
        }
        // With nothing to show, the activity is closed at once.
        if (medias.isEmpty()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // Example: with 3 media, a stored index of 5 opens at 2, and -1 opens at 0.
        int index = Math.min(Math.max(0, args.getInt(KEY_CURRENT_INDEX, 0)), medias.size() - 1);
        // Commits synchronously, so the preview exists when this method returns. The album options
        // in args reach it, and newInstance copies them before adding its own keys.
        getChildFragmentManager().beginTransaction()
                .replace(view.getId(), MediaPreviewFragment.newInstance(args, medias, index,
                        AlbumFragment.obtainViewModel(this)))
                .commitNowAllowingStateLoss();
    }
}
