/*
 * Opens the liveness loading page with no reachable server and follows it to its end. The app is
 * initialised, a front camera is registered, and a session is started with a callback that keeps
 * the result code. The page is built and the main looper idled so its server request fails. The
 * network-failed dialog's positive button then finishes the page and passes NETWORK_ERROR to the
 * session callback.
 */
package com.veldavan.face.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.kuaishou.merchant.core.FreshApp;

import core.Companion;
import core.MvvmComponentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

/** Job 73: the liveness loading page opens the session with the verify server and, unreached, shows the network-failed box and ends with its code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceLoadingActivityTest {

    @Test
    public void unreachedServerShowsNetworkBoxAndEndsTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at index 0, so the shadowed device has a front camera
        // for the page to find.
        ShadowCamera.addCameraInfo(0, front);
        // An array slot lets the lambda write the code back; the sub-code is ignored.
        String[] result = new String[1];
        // the SDK's verify call opens a session for the server's zimId, then starts its loading page
        Companion.instance().startSession("zim-73", (code, subCode) -> result[0] = code);

        FaceLoadingActivity page = Robolectric.buildActivity(FaceLoadingActivity.class,
            new Intent(app, FaceLoadingActivity.class)).setup().get();
        // Idling runs the page's queued work until the failed request has put up its dialog.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog box = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(resources.StringResources.network_failed_title),
            shadowOf(box).getTitle().toString());
        // Pressing the positive button ends the session, and idling again lets the finish and the
        // callback run.
        box.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(MvvmComponentFragment.NETWORK_ERROR, result[0]);
    }
}
