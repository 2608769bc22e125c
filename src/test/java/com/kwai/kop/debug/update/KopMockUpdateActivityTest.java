/*
 * Exercises the kop update page end to end. The open helper launches the page with an update link
 * and returns the status text it shows. The first two tests publish a zipped bundle on the
 * download service and install it. The last two check that a router link and a scanned code become
 * links the manifest resolves to KopMockUpdateActivity. Each test starts with
 * ShopStart.withConsent, so the bundle platform is configured before any page runs.
 */
package com.kwai.kop.debug.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.kuaishou.kxb.plugins.KwaiDownloadService;
import com.kuaishou.kxb.test.KopRouterActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.kop.Kop;
import com.kwai.kxb.KxbManager;
import com.kwai.kxb.PlatformType;

import app.kop.bundle.KopBundle;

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
import org.robolectric.shadows.ShadowActivity;

/** Job 98: kop://update/react installs a bundle published to the download server; one with a wrong md5 is refused. */
@RunWith(RobolectricTestRunner.class)
public class KopMockUpdateActivityTest {

    private static String open(Application app, String url, String md5) throws Exception {
        Uri link = Uri.parse("kop://update/react").buildUpon().appendQueryParameter("platform", "android")
                .appendQueryParameter("bundleId", "ShopCart").appendQueryParameter("url", url)
                .appendQueryParameter("versionCode", "4").appendQueryParameter("version", "2.0.4")
                .appendQueryParameter("zipMd5", md5).build();
        Intent view = new Intent(Intent.ACTION_VIEW, link).setPackage(app.getPackageName());
        // Resolving through the package manager proves the manifest routes this link to the update
        // page, not just that the class can be built.
        assertEquals(KopMockUpdateActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        KopMockUpdateActivity page = Robolectric.buildActivity(KopMockUpdateActivity.class, view).setup().get();
        TextView status = null;
        // The loop idles the main looper every 10 ms until the status view exists or 10 s have
        // passed.
        for (long end = System.currentTimeMillis() + 10_000; status == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            status = page.findViewById(R.id.mock_result_status);
        }
        return status.getText().toString();
    }

    @Test
    public void publishedBundleInstallsAndAWrongMd5IsRefused() throws Exception {
        // the app's start configures the bundle platform
        Application app = ShopStart.withConsent();
        File zip = new File(app.getCacheDir(), "ShopCart.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("index.android.bundle"));
            out.write("render('ShopCart')".getBytes(StandardCharsets.UTF_8));
        }
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads to 32 hex digits,
        // so a digest beginning with byte 0x05 prints as 05… rather than losing its leading zero.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip.toPath()))));
        String url = KwaiDownloadService.publish("kds/ShopCart/2.0.4.zip", zip);

        assertEquals("安装成功", open(app, url, md5));
        // The installed record gives the path the zip was unpacked to, which must hold the bundle
        // file from the zip.
        String installed = KxbManager.INSTANCE.of(PlatformType.KDS_REACT).queryDatabaseBundle("ShopCart").getMeta().getInstallPath();
        assertTrue(new File(installed, "index.android.bundle").isFile());

        // A well-formed md5 that does not match the zip makes the same install fail, and the
        // status then begins with the failure text.
        assertTrue(open(app, url, "0123456789abcdef0123456789abcdef").startsWith("安装失败"));
    }

    @Test
    public void removingAnInstalledBundleTakesItOffTheDevice() throws Exception {
        Application app = ShopStart.withConsent();
        File zip = new File(app.getCacheDir(), "ShopCart.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("index.android.bundle"));
            out.write("render('ShopCart')".getBytes(StandardCharsets.UTF_8));
        }
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip.toPath()))));
        assertEquals("安装成功", open(app, KwaiDownloadService.publish("kds/ShopCart/2.0.4.zip", zip), md5));
        // The disk record is read before removal so that its install path can still be checked
        // afterwards.
        KopBundle cart = Kop.INSTANCE.getDiskBundle("rt", "ShopCart");

        assertTrue(Kop.INSTANCE.removeBundle("rt", cart));
        assertNull(KxbManager.INSTANCE.of(PlatformType.KDS_REACT).queryDatabaseBundle("ShopCart"));
        assertFalse(new File(cart.getInstallPath()).exists());
    }

    @Test
    public void routerLinkWithNestedDataOpensTheUpdatePageOfItsBundle() {
        Application app = ShopStart.withConsent();
        Uri link = Uri.parse("kop://router/react").buildUpon()
                .appendQueryParameter("data", "{\"bundleId\":\"ShopCart\",\"versionCode\":\"4\",\"extra\":{\"a\":1}}").build();

        KopRouterActivity router = Robolectric.buildActivity(KopRouterActivity.class, new Intent(Intent.ACTION_VIEW, link)).create().get();

        Intent routed = shadowOf(router).getNextStartedActivity();
        // The routed link keeps the flat fields bundleId and versionCode and drops the nested
        // extra object.
        assertEquals("kop://update/react?bundleId=ShopCart&versionCode=4", routed.getDataString());
        assertEquals(KopMockUpdateActivity.class.getName(), app.getPackageManager().resolveActivity(routed, 0).activityInfo.name);
    }

    /** Job 98: a scanned kds code whose data lists several bundles opens the update page with the ids joined by commas. */
    @Test
    public void scannedCodeWithABundleListOpensTheUpdateOfThoseBundles() {
        Application app = ShopStart.withConsent();
        BarcodeScanActivity scan = Robolectric.buildActivity(BarcodeScanActivity.class).setup().get();
        ShadowActivity.IntentForResult scanner = shadowOf(scan).getNextStartedActivityForResult();
        // The JSON is percent-encoded so that it survives as a single data query parameter.
        String code = "ksshop://kds/react?data=" + Uri.encode("{\"bundleIds\":[\"a\",\"b\"]}");

        // Feeding a RESULT_OK with the scanned text back to the scan page makes it open the update
        // page.
        shadowOf(scan).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));

        Intent opened = shadowOf(scan).getNextStartedActivity();
        assertEquals("a,b", opened.getData().getQueryParameter("bundleIds"));
        assertEquals(KopMockUpdateActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }
}
