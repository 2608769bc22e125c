/*
 * Lets the merchant camera screen pick one existing video from the album. parseIntent reads a
 * CameraConfig from the launching intent. onViewCreated then binds the album entry view, which is
 * shown only when withAlbumType is 0. A click builds AlbumOptions that allow one video between one
 * second and mVideoMaxDuration long, and starts AlbumActivity for a callback. The returned result
 * is checked, and the first picked video goes to the RecordFragment through onFinishedRecord. The
 * callbacks from onResume to onProgressUpdate each pass this controller and their arguments to
 * RecordActionDispatcher.
 */
package com.kuaishou.merchant.camera.controller;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.camera.CameraConfig;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumAssetItemViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumFragmentViewBinder;
import com.kuaishou.merchant.core.album.viewbinder.MerchantPreviewFragmentViewBinder;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.AlbumActivityOption;
import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder;
import com.velbeno.gifshow.models.QMedia;

import app.camera.RecordFragment;
import app.resource2.ResourceUtils;

import camera2.AlbumStrings;
import camera2.CameraResIds;

import record.RecordActionCallbacks;
import record.RecordActionDispatcher;

import util.IntentUtils2;

import lifecycle.ActivityLifecycleListener;

import album.AlbumViewBinderOption;

import java.util.List;

public class VideoAlbumController implements RecordActionCallbacks, ActivityLifecycleListener {

    /**
     * Request code sent with the album launch; the result callback receives it, but
     * onAlbumActivityResult does not check it.
     */
    public static final int REQUEST_CODE_ALBUM = 819;
    /**
     * Passed as the album's maxCount, so only one video can be chosen, which matches
     * handleAlbumResult reading only the first item.
     */
    public static final int MAX_VIDEO_COUNT = 1;

    /**
     * Set by parseIntent, which never leaves it null; bindView and openAlbum read it, so
     * parseIntent must run before them.
     */
    public CameraConfig cameraConfig;
    public View albumEntryView;
    /**
     * Supplies the host activity for launching the album and receives the picked video through
     * onFinishedRecord.
     */
    public RecordFragment recordListener;

    public VideoAlbumController(RecordFragment recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * Turns milliseconds into a plural-aware label, truncating to whole seconds below one minute
     * and to whole minutes otherwise: 45000 gives the seconds string for 45, and 90000 gives the
     * minutes string for 1 because 90 / 60 truncates.
     */
    public static String formatDuration(long milliseconds) {
        // When PatchProxy returns anything other than PatchProxyResult.class, that value is
        // returned instead of running the body; the same guard opens the other methods.
        if (PatchProxy.isSupport(VideoAlbumController.class)) {
            Object result = PatchProxy.applyOneRefs(milliseconds, null, VideoAlbumController.class, "6");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        long sec = milliseconds / 1000;
        if (sec < 60) {
            return ResourceUtils.getQuantityString(AlbumStrings.duration_seconds, (int) sec);
        }
        long min = sec / 60;
        return ResourceUtils.getQuantityString(AlbumStrings.duration_minutes, (int) min);
    }

    private void onAlbumEntryClick(View v) {
        openAlbum();
    }

    /**
     * requestCode is dropped; only resultCode and data reach handleAlbumResult.
     */
    private void onAlbumActivityResult(int requestCode, int resultCode, Intent data) {
        handleAlbumResult(resultCode, data);
    }

    @Override
    public void bindView(View root) {
        if (PatchProxy.applyVoidOneRefs(root, this, VideoAlbumController.class, "1")) {
            return;
        }
        // Needs cameraConfig, so parseIntent must already have run. A withAlbumType of 0 shows the
        // entry and any other value hides it, though the click listener is attached either way.
        albumEntryView = root.findViewById(CameraResIds.album_entry);
        if (cameraConfig.withAlbumType == 0) {
            albumEntryView.setVisibility(View.VISIBLE);
        } else {
            albumEntryView.setVisibility(View.GONE);
        }
        albumEntryView.setOnClickListener((v) -> {
            onAlbumEntryClick(v);
        });
    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, VideoAlbumController.class, "2")) {
            return;
        }
        if (intent != null) {
            // The cast assumes that the extra, when present, is a CameraConfig.
            this.cameraConfig = (CameraConfig) intent.getSerializableExtra("merchant_start_camera_params");
        }
        // A missing intent or extra falls back to a default CameraConfig, so later reads of
        // cameraConfig do not see null.
        if (cameraConfig == null) {
            cameraConfig = new CameraConfig();
        }
    }

    @Override
    public void onViewCreated(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, VideoAlbumController.class, "3")) {
            return;
        }
        // A null view skips binding and leaves albumEntryView null.
        if (view == null) {
            return;
        }
        bindView(view);
    }

    public final void openAlbum() {
        AlbumActivityOption activityOption;
        if (PatchProxy.applyVoid(null, this, VideoAlbumController.class, "4")) {
            return;
        }
        // Used as the per-video duration cap and, after formatDuration, inside the over-length
        // alert text.
        long maxDuration = cameraConfig.mVideoMaxDuration;
        activityOption = new AlbumActivityOption.Builder().returnData(true).build();
        AlbumFragmentOption fragmentOption = new AlbumFragmentOption.Builder()
                .tabList(AlbumConstants.ONLY_VIDEO_TAB)
                .showPermissionDialog(true)
                .defaultTab(0)
                .build();
        // Allows one video of at least 1000 ms and at most maxDuration, each limit with its own
        // alert text; the minimum alert shows formatDuration(1000), the one-second label.
        AlbumLimitOption limitOption = new AlbumLimitOption.Builder()
                .maxCount(MAX_VIDEO_COUNT)
                .maxCountAlert(ResourceUtils.getString(AlbumStrings.album_max_count_alert))
                .minDurationPerVideo(1000)
                .maxDurationPerVideo(maxDuration)
                .maxDurationPerVideoAlert(ResourceUtils.formatString(AlbumStrings.album_max_duration_alert, formatDuration(maxDuration)))
                .minDurationPerVideoAlert(ResourceUtils.formatString(AlbumStrings.album_min_duration_alert, formatDuration(1000)))
                .build();
        AlbumUiOption uiOption = new AlbumUiOption.Builder()
                .titleBarRoundCorner(false)
                .showDefaultSelectDescription(true)
                .nextStepButtonText(ResourceUtils.getString(AlbumStrings.album_next_step))
                .nextStepWithNumber(true)
                .showSelectedDurationIcon(false)
                .showMixDuration(false)
                .build();
        // Replaces the album's abstract view binders for the selected container, the asset items
        // and the preview with the merchant variants.
        AlbumViewBinderOption viewBinderOption = new AlbumViewBinderOption()
                .putViewBinder(AbsSelectedContainerViewBinder.class, MerchantAlbumFragmentViewBinder.class)
                .putViewBinder(AbsAlbumAssetItemViewBinder.class, MerchantAlbumAssetItemViewBinder.class)
                .putViewBinder(AbsPreviewFragmentViewBinder.class, MerchantPreviewFragmentViewBinder.class);
        AlbumOptions albumOptions = new AlbumOptions.Builder()
                .activity(activityOption)
                .fragment(fragmentOption)
                .limit(limitOption)
                .ui(uiOption)
                .viewbinder(viewBinderOption)
                .build();
        // All options are built before this check, so with no activity nothing opens and that work
        // is discarded.
        FragmentActivity activity = recordListener.getActivity();
        if (activity == null) {
            return;
        }
        // The options travel as intent extras. The cast requires the host to be a
        // BaseFragmentActivity, whose startActivityForCallback hands the result to the lambda.
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtras(albumOptions.toBundle());
        ((BaseFragmentActivity) activity).startActivityForCallback(intent, REQUEST_CODE_ALBUM, (requestCode, resultCode, data) -> {
            onAlbumActivityResult(requestCode, resultCode, data);
        });
    }

    public final void handleAlbumResult(int resultCode, Intent data) {
        List albumDataList;
        QMedia qMedia;
        if ((PatchProxy.isSupport(VideoAlbumController.class)) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(resultCode), data, this, VideoAlbumController.class, "5")) {
            return;
        }
        // Acts only when resultCode is -1 (Activity.RESULT_OK), data holds a non-empty
        // album_data_list, and its first entry is a non-null video; a picked image or a cancelled
        // album does nothing. The video's path, width, height and duration go to onFinishedRecord.
        if (resultCode == -1 && data != null && (albumDataList = (List) IntentUtils2.getSerializableExtra(data, "album_data_list")) != null && albumDataList.size() > 0 && (qMedia = (QMedia) albumDataList.get(0)) != null && qMedia.isVideo()) {
            recordListener.onFinishedRecord(qMedia.path, qMedia.mWidth, qMedia.mHeight, qMedia.getDuration());
        }
    }

    @Override
    public void onResume() {
        RecordActionDispatcher.onResume(this);
    }

    @Override
    public void onStopRecord(int i, String str, RecordingStats recordingStats) {
        RecordActionDispatcher.onStopRecord(this, i, str, recordingStats);
    }

    @Override
    public void onStartRecord() {
        RecordActionDispatcher.onStartRecord(this);
    }

    @Override
    public void onCameraOpened() {
        RecordActionDispatcher.onCameraOpened(this);
    }

    @Override
    public void onDestroy() {
        RecordActionDispatcher.onDestroy(this);
    }

    @Override
    public void onProgressUpdate(long j) {
        RecordActionDispatcher.onProgressUpdate(this, j);
    }
}
