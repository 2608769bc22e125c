/*
 * Checks how the face check web page answers file inputs through its web chrome client. Each test
 * starts face verification from a plain activity, builds the face activity from the intent that
 * start produced and grants a permission. It then calls onShowFileChooser on the page's chrome
 * client with hand-made parameters. For a plain file input, the client must start a GET_CONTENT
 * chooser for the accepted type, and the Uri in its result must reach the callback. For a camera
 * input whose pictures path is a file rather than a folder, the callback must receive an empty
 * array.
 */
package web.filechooser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.middleware.facerecognition.DefaultOnFaceRecognitionListener;
import com.kwai.middleware.facerecognition.FaceRecognitionActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.facerecognition.FaceVerifyConfig;
import app.facerecognition.FaceVerifyLauncher;
import app.webview5.YodaInitializer;

/** Job 72: the face check page's file input opens a chooser through FileChooserClient and gets the picked file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileChooserClientTest {

    @Test
    public void aFileInputOfTheFaceCheckPageGetsThePickedFile() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        YodaInitializer.init(app);
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FaceVerifyLauncher.getInstance().startWebView(new FaceVerifyConfig.Builder().activity(caller)
                .bizName("https://verify.example/id-card").listener(new DefaultOnFaceRecognitionListener()).build());
        // The face activity is built from the intent the launcher started, so it carries whatever
        // the launch put in it, such as the page address.
        FaceRecognitionActivity face = Robolectric.buildActivity(FaceRecognitionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YodaBaseWebView faceView = face.getYodaController().getWebView();

        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // picked::set is the page's value callback: whatever Uri array the client answers with
        // lands in this reference.
        shadowOf(faceView).getWebChromeClient().onShowFileChooser(faceView, picked::set, new Params("application/pdf"));
        ShadowLooper.idleMainLooper();
        // The recorded intent is kept so the result below can be delivered to this same request.
        ShadowActivity.IntentForResult chooser = shadowOf(face).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals("application/pdf", chooser.intent.getType());

        Uri file = Uri.parse("content://docs/id-card.pdf");
        // The result is matched to the started request by its intent, so it reaches the face
        // activity's result handling, which must hand the data Uri on to the callback.
        shadowOf(face).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new Uri[]{file}, picked.get());
    }

    /** Job 72: when no photo file can be made for the face check page's camera input, the input gets an empty answer. */
    @Test
    public void aCameraInputOfTheFaceCheckPageGetsNoFilesWhenNoPhotoFileCanBeMade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        YodaInitializer.init(app);
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FaceVerifyLauncher.getInstance().startWebView(new FaceVerifyConfig.Builder().activity(caller)
                .bizName("https://verify.example/id-card").listener(new DefaultOnFaceRecognitionListener()).build());
        FaceRecognitionActivity face = Robolectric.buildActivity(FaceRecognitionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // a plain file stands where the pictures directory should be, so no photo file can be created there
        File pictures = new File(face.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES);
        pictures.delete();
        // createNewFile returns true only if the path was free, which confirms the delete cleared
        // it before the plain file took its place.
        assertTrue(pictures.createNewFile());
        YodaBaseWebView faceView = face.getYodaController().getWebView();

        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // Passing true turns capture on, which sends this input down the photo-file path instead
        // of the content chooser.
        shadowOf(faceView).getWebChromeClient().onShowFileChooser(faceView, picked::set, new Params("image/*", true));
        ShadowLooper.idleMainLooper();

        // The expected answer is an empty array, not null; a null would fail this comparison.
        assertArrayEquals(new Uri[0], picked.get());
    }

    /**
     * Fixed FileChooserParams with one accept type, open mode and a capture flag. Title, filename
     * hint and createIntent all give null, so the GET_CONTENT intent checked above must be built
     * by the client itself.
     */
    private static final class Params extends WebChromeClient.FileChooserParams {
        private final String type;
        private final boolean capture;

        /**
         * The one-argument form is a plain file input with capture off.
         */
        Params(String type) {
            this(type, false);
        }

        Params(String type, boolean capture) {
            this.type = type;
            this.capture = capture;
        }

        /**
         * MODE_OPEN asks for a single file, matching the one-Uri result the first test expects.
         */
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{type}; }
        @Override public boolean isCaptureEnabled() { return capture; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    }
}
