package com.kwai.kxb.update.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import bundle.BundleEntity;
import com.kuaishou.base_rn.init.page.KrnRouterActivity;
import com.kuaishou.base_rn.init.page.KwaiRnActivity;
import com.kuaishou.kxb.plugins.KwaiDownloadService;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.kxb.KxbManager;
import com.kwai.kxb.PlatformType;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 98: a scanned test bundle is downloaded and installed, then the page of its scheme is opened. */
@RunWith(RobolectricTestRunner.class)
public class KxbMockUpdateActivityTest {

    @Test
    public void scannedBundleIsInstalledAndItsPageOpened() throws Exception {
        // the app's start configures the bundle platform
        Application app = ShopStart.withConsent();
        // a KDS build publishes its zip on the download server
        File zip = new File(app.getCacheDir(), "ShopOrder.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("index.android.bundle"));
            out.write("render('ShopOrder')".getBytes(StandardCharsets.UTF_8));
        }
        // The md5 is the lower-case, zero-padded 32-digit hex of the zip bytes, the form the
        // zipMd5 parameter carries.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip.toPath()))));
        String url = KwaiDownloadService.publish("kds/ShopOrder/1.0.3.zip", zip);
        // The scheme parameter is the page the update activity opens after a successful install.
        String page = "ksshop://krn?bundleId=ShopOrder&componentName=List";
        Uri scanned = Uri.parse("kwai://kds/update/react").buildUpon().appendQueryParameter("platform", "android")
                .appendQueryParameter("bundleId", "ShopOrder").appendQueryParameter("url", url)
                .appendQueryParameter("versionCode", "3").appendQueryParameter("version", "1.0.3")
                .appendQueryParameter("zipMd5", md5).appendQueryParameter("scheme", page).build();

        // Only create is run; the download and install go on while the loop below idles the main
        // looper.
        KxbMockUpdateActivity mock = Robolectric.buildActivity(KxbMockUpdateActivity.class,
                new Intent(Intent.ACTION_VIEW, scanned)).create().get();
        long end = System.currentTimeMillis() + 10_000;
        // Polls every 10 ms for up to 10 s; peek leaves the started intent in place for
        // getNextStartedActivity below.
        while (shadowOf(mock).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The toast names the bundle id and the version string, joined by a hyphen.
        assertEquals("update ShopOrder-1.0.3 successfully", ShadowToast.getTextOfLatestToast());
        BundleEntity installed = KxbManager.INSTANCE.of(PlatformType.KDS_REACT).queryDatabaseBundle("ShopOrder");
        // The stored version is the integer versionCode 3, not the version string 1.0.3.
        assertEquals(3, installed.getVersion());
        assertTrue(new File(installed.getMeta().getInstallPath(), "index.android.bundle").isFile());
        Intent opened = shadowOf(mock).getNextStartedActivity();
        assertEquals(Uri.parse(page), opened.getData());
        assertEquals(KrnRouterActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // Creating the router with the opened intent shows that it forwards to the React Native
        // page.
        KrnRouterActivity router = Robolectric.buildActivity(KrnRouterActivity.class, opened).create().get();
        Intent rnPage = shadowOf(router).getNextStartedActivity();
        assertNotNull(rnPage);
        assertEquals(KwaiRnActivity.class.getName(), rnPage.getComponent().getClassName());
    }
}
