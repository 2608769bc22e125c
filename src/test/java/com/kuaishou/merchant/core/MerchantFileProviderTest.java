/*
 * Writes a small text file under the cache folder, turns it into a content URI through
 * FileProvider with the package's fileprovider authority, and reads it back through the content
 * resolver. The round trip checks the scheme, the authority and the bytes, so the provider must be
 * declared and its paths must cover the cache subfolder.
 */
package com.kuaishou.merchant.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 85: files are handed to other apps as content URIs of "<package>.fileprovider". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantFileProviderTest {

    @Test
    public void sharedFileIsReadBackThroughItsContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the app first, which also empties FileProvider's cached roots from an earlier
        // test.
        FreshApp.init(app);
        String authority = app.getPackageName() + ".fileprovider";
        File file = new File(app.getCacheDir(), "chat/report.txt");
        // Creates the chat subfolder if needed; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("order 42".getBytes(StandardCharsets.UTF_8));
        }

        Uri uri = FileProvider.getUriForFile(app, authority, file);

        assertEquals("content", uri.getScheme());
        // The literal pins the package name as well as the .fileprovider suffix.
        assertEquals("com.kuaishou.merchantshop.fileprovider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("order 42", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
