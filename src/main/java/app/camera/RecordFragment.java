/*
 * Hosts the camera capture screen: onCreate builds one CameraManager2 and a fixed, ordered list of
 * controllers, then every lifecycle and recording callback is forwarded to each controller in that
 * order. Preview runs between onResume and onStop, and onDestroy tears down the controllers,
 * releases the camera and empties the list. When a photo is taken or a recording finishes, the
 * fragment returns the file path, size and, for video, the duration as extras with RESULT_OK and
 * finishes its activity. Nearly every method first runs a PatchProxy check and returns at once
 * when that check reports the call as handled.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.camera.CameraManager2;
import com.kuaishou.merchant.camera.controller.CameraActionController;
import com.kuaishou.merchant.camera.controller.CameraFlashController;
import com.kuaishou.merchant.camera.controller.CameraSwitchController;
import com.kuaishou.merchant.camera.controller.ExpandArrowController;
import com.kuaishou.merchant.camera.controller.VideoAlbumController;
import com.kuaishou.merchant.camera.controller.ZoomController;
import com.kuaishou.merchant.camera.fragment.IRecordActionListener;
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import camera2.LayoutIds;

import app.record.RecordActionCallbacks;
import app.record.ShutterController;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄fragment，分多个controller管理添加在该类中
 *
 */
public class RecordFragment extends BaseFragment implements IRecordActionListener {
    /**
     * Extra keys for the result Intent: path, width and height are set for photos and videos
     * alike, and duration is set only for finished recordings.
     */
    public static final String RESULT_PATH_KEY = "resultPath";
    public static final String RESULT_WIDTH_KEY = "resultWidth";
    public static final String RESULT_HEIGHT_KEY = "resultHeight";
    public static final String RESULT_DURATION_KEY = "resultDuration";

    /**
     * The order of add calls in initControllers is the order in which every callback reaches the
     * controllers; the list is filled in onCreate and cleared in onDestroy.
     */
    private volatile List<RecordActionCallbacks> controllers = new ArrayList<>();
    /**
     * Created in initControllers and set to null in onDestroy; onResume and onStop use it without
     * a null check, so they depend on onCreate having built it.
     */
    private CameraManager2 cameraManager;

    private void initControllers() {
        // If this check returns true, no camera or controllers are created, so the list stays
        // empty and cameraManager stays null.
        if (PatchProxy.applyVoid(null, this, RecordFragment.class, "8")) {
            return;
        }
        // The camera is created and initialised first because all but the last controller are
        // built around it.
        cameraManager = new CameraManager2(this);
        cameraManager.initCamera();
        controllers.add(new CameraSwitchController(cameraManager));
        controllers.add(new ExpandArrowController(cameraManager));
        controllers.add(new CameraFlashController(cameraManager));

        // This controller also receives the fragment itself, alongside the camera.
        controllers.add(new CameraActionController(cameraManager, this));
        controllers.add(new ShutterController(cameraManager));
        controllers.add(new ZoomController(cameraManager));
        // Receives only the fragment, not the camera.
        controllers.add(new VideoAlbumController(this));
    }


    @Override
    public void onCameraOpened() {
        if (PatchProxy.applyVoid(null, this, RecordFragment.class, "9")) {
            return;
        }
        for (RecordActionCallbacks cb : controllers) {
            cb.onCameraOpened();
        }
    }


    @Override
    public void onCameraClosed() {
        // Unlike the other callbacks, this one is not forwarded to the controllers and has no
        // PatchProxy check; it only passes the fragment to RecordListenerHelper.register.
        RecordListenerHelper.register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, RecordFragment.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Must run before the loop below, otherwise the controllers would not exist yet to receive
        // init.
        initControllers();
        Activity activity = getActivity();
        // When the fragment is not attached, an empty Intent is used, so init never receives null.
        Intent intent = (activity != null) ? activity.getIntent() : new Intent();
        for (RecordActionCallbacks cb : controllers) {
            cb.init(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, RecordFragment.class, "2");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.ID, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, RecordFragment.class, "3")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // Each controller receives the inflated root so it can find and bind its own views.
        for (RecordActionCallbacks cb : controllers) {
            cb.onViewCreated(view);
        }

    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, RecordFragment.class, "4")) {
            return;
        }
        super.onResume();
        // Starting preview here and stopping it in onStop pairs the two, so preview runs only
        // while the fragment is visible.
        cameraManager.startPreview();

    }

    @Override
    public void onStop() {
        if (PatchProxy.applyVoid(null, this, RecordFragment.class, "5")) {
            return;
        }
        super.onStop();
        cameraManager.stopPreview();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.applyVoid(null, this, RecordFragment.class, "6")) {
            return;
        }
        super.onDestroyView();
        // Controllers are told the view is gone but are kept, because onDestroy still has to reach
        // them.
        for (RecordActionCallbacks cb : controllers) {
            cb.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, RecordFragment.class, "7")) {
            return;
        }
        super.onDestroy();
        // Controllers are notified before the camera is released. Clearing the list afterwards
        // means any later callback loops over nothing.
        for (RecordActionCallbacks cb : controllers) {
            cb.onDestroy();
        }
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }
        controllers.clear();
    }

    @Override
    public void onStartRecord() {
        if (PatchProxy.applyVoid(null, this, RecordFragment.class, "10")) {
            return;
        }
        for (RecordActionCallbacks cb : controllers) {
            cb.onStartRecord();
        }
    }

    @Override
    public void onStopRecord(int errorCode, String errorMsg, RecordingStats recordingStats) {
        // From here on, the PatchProxy check runs only when isSupport is true for this class.
        if (PatchProxy.isSupport(RecordFragment.class) && (PatchProxy.applyVoidThreeRefs(errorCode, errorMsg, recordingStats, this, RecordFragment.class, "11"))) {
            return;
        }
        for (RecordActionCallbacks cb : controllers) {
            cb.onStopRecord(errorCode, errorMsg, recordingStats);
        }
    }

    @Override
    public void onProgressUpdate(long progress) {
        if (PatchProxy.isSupport(RecordFragment.class) && (PatchProxy.applyVoidOneRefs(progress, this, RecordFragment.class, "12"))) {
            return;
        }
        for (RecordActionCallbacks cb : controllers) {
            cb.onProgressUpdate(progress);
        }
    }

    @Override
    public void onPictureTakeSuccess(String path, int width, int height) {
        if (PatchProxy.isSupport(RecordFragment.class) && (PatchProxy.applyVoidThreeRefs(path, width, height, this, RecordFragment.class, "13"))) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(RESULT_PATH_KEY, path);
        intent.putExtra(RESULT_WIDTH_KEY, width);
        intent.putExtra(RESULT_HEIGHT_KEY, height);
        // When the fragment is detached, no result is set and the activity is not finished, so the
        // capture is not returned.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onFinishedRecord(String path, int width, int height, long duration) {
        if (PatchProxy.isSupport(RecordFragment.class) && (PatchProxy.applyVoidFourRefs(path, width, height, duration, this, RecordFragment.class, "14"))) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(RESULT_PATH_KEY, path);
        intent.putExtra(RESULT_WIDTH_KEY, width);
        intent.putExtra(RESULT_HEIGHT_KEY, height);
        // Duration is the only extra a finished recording adds beyond what a photo result carries.
        intent.putExtra(RESULT_DURATION_KEY, duration);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
