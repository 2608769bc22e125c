/*
 * Checks the camera plugin's round trip under Robolectric. The plugin is fetched from
 * ServiceRegistry and asked to start the camera page for a result, with a PublishSubject as the
 * sink. Robolectric only records activity starts, so the recorded intent is used to build
 * MerchantCameraActivity by hand. A picture is then handed to the page's fragment. The page's
 * result code and intent are passed back to the caller with receiveResult, after which the subject
 * should have emitted an intent carrying the picture's path.
 */
package app.camera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.camera.RecordFragment;
import app.service2.ServiceRegistry;

import com.kuaishou.merchant.camera.MerchantCameraActivity;
import com.kuaishou.merchant.core.FreshApp;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job 64: the camera plugin opens the camera page, and the picture it takes comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPluginImplTest {

    @Test
    public void cameraPageOpensAndItsPictureReachesTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // The permissions the camera page may ask for are granted up front, so the page is
        // expected to open and stay open below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PublishSubject<Intent> result = PublishSubject.create();
        List<Intent> results = new ArrayList<>();
        // The subscription is made before the plugin is called, because a PublishSubject does not
        // replay items emitted before someone subscribes.
        result.subscribe(results::add);

        ((CameraPluginImpl) ServiceRegistry.getService(6648764)).startPageForResult(caller, 1, result);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the intent and request code the caller passed to startActivityForResult. The
        // same intent both builds the camera page and keys the result handed back to the caller.
        ShadowActivity.IntentForResult camera = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MerchantCameraActivity.class.getName(), camera.intent.getComponent().getClassName());

        MerchantCameraActivity page = Robolectric.buildActivity(MerchantCameraActivity.class, camera.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The page must still be open and its fragment's view created before a picture can be
        // delivered to it.
        assertFalse(page.isFinishing());
        assertTrue(page.fragment.getView() != null);

        // the capture path hands the taken picture to the camera page
        page.fragment.onPictureTakeSuccess("/sdcard/DCIM/shop.jpg", 720, 1280);
        // Delivering the picture sets the page's result and finishes the page.
        assertTrue(page.isFinishing());
        // Hands the page's result code and intent to the caller as the system would after the page
        // finished. The plugin's handling then forwards the intent into the subject.
        shadowOf(caller).receiveResult(camera.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sdcard/DCIM/shop.jpg", results.get(0).getStringExtra(RecordFragment.RESULT_PATH_KEY));
    }
}
