/*
 * Writes a real PNG into the app's files directory under the name derived from the image URL. It
 * then asks LocalImageResolver for a Uri and expects the Uri of that same file. The core app and
 * the share setup are initialised first.
 */
package app.image3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.init.ShareInitializer;
import app.popup4.TaggedStrings;

/** Job 82: a share image already kept in the app's files is handed out as that file's Uri. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalImageResolverTest {

    @Test
    public void aKeptImageIsHandedOutAsItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ShareInitializer.initShare(app);
        String url = "https://img.invalid/poster.png";
        // The file name is the decimal string of url.hashCode(), which may start with a minus
        // sign. The resolver has to use the same naming to find the file.
        File kept = new File(app.getFilesDir(), String.valueOf(url.hashCode()));
        try (OutputStream out = new FileOutputStream(kept)) {
            // Compressing a 40 by 30 bitmap gives the file real PNG bytes. The quality value 100
            // is ignored for PNG, since that format is lossless.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The URL is passed wrapped in a one-element TaggedStrings.
        assertEquals(Uri.fromFile(kept), new LocalImageResolver().toUri(new TaggedStrings(new String[]{url})));
    }
}
