/*
 * Opens a QR-only scanner as soon as the activity is created, then routes the scanned text and
 * closes itself. A scan that starts with DEBUG_SCHEME is passed as data to
 * EvroZaSingleModeTestActivity. Any other non-empty scan goes to whatever installed app can view
 * it. In both cases the scanned URI is first set as this activity's result with code 200, then the
 * activity finishes.
 */
package com.kuaishou.pagedy.debug;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.bowl.core.util.StageReporter;
import com.kuaishou.bowl.event.utils.StageName;
import com.kuaishou.pagedy.debug.modetest.EvroZaSingleModeTestActivity;
import com.kwai.robust.PatchProxy;

import scan.ScanIntegrator;

import app.util5.MisarenEventManager;

public class EvroZaDebugScanActivity extends AppCompatActivity {

    /**
     * Marks a scan as a page link for the single mode test screen. It is matched with startsWith,
     * so the rest of the string, including its query, is passed along untouched.
     */
    public static final String DEBUG_SCHEME = "exampleapp://debugpagedy.example";

    public final void reportDebugUsage() {
        // When PatchProxy.applyVoid returns true, the method returns without doing its own work;
        // the same kind of guard, with its own key, opens the methods below.
        if (PatchProxy.applyVoid(null, this, EvroZaDebugScanActivity.class, "4")) {
            return;
        }
        // The event id built here is sent as the trace id, so each opening of the scanner is
        // reported once, from onCreate.
        String traceId = MisarenEventManager.getInstance().buildEventId("mode_test", "EvroZa");
        StageReporter.reportEvroZaEvent(StageName.pgy_mode_debug_use, "mode_test", traceId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.isSupport(EvroZaDebugScanActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, EvroZaDebugScanActivity.class, "3")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Empty or null contents, such as from a cancelled scan, skip both branches, so the
        // activity finishes with no result set here.
        String content = ScanIntegrator.parseActivityResult(requestCode, resultCode, data).getContents();
        if (!TextUtils.isEmpty(content)) {
            if (content.startsWith(DEBUG_SCHEME)) {
                Uri uri = Uri.parse(content);
                Intent intent = new Intent();
                intent.setData(uri);
                setResult(200, intent);
                Intent jumpIntent = new Intent(this, EvroZaSingleModeTestActivity.class);
                jumpIntent.setData(uri);
                startActivity(jumpIntent);
            } else {
                Uri uri = Uri.parse(content);
                Intent intent = new Intent();
                intent.setData(uri);
                setResult(200, intent);
                Intent jumpIntent = new Intent();
                jumpIntent.setData(uri);
                // Nothing is reported when no app resolves the data; control falls through to
                // finish below.
                try {
                    startActivity(jumpIntent);
                } catch (ActivityNotFoundException e) {
                    // no installed app handles the scanned text or link
                }
            }
        }
        // Reached on every path, so the scanner screen never stays open after a result arrives.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, EvroZaDebugScanActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        reportDebugUsage();
        ScanIntegrator scanBuilder = new ScanIntegrator(this);
        scanBuilder.setScanFormats(ScanIntegrator.QR_CODE_TYPES); // 扫码
        // The scanner is set up for quiet QR scanning: an empty prompt, camera id 0, no beep, no
        // saved barcode image and a locked orientation; its result comes back through
        // onActivityResult.
        scanBuilder.setPrompt("");
        scanBuilder.setCameraId(0);
        scanBuilder.setBeepEnabled(false);
        scanBuilder.setBarcodeImageEnabled(false);
        scanBuilder.setOrientationLocked(true);
        scanBuilder.addExtra("SCAN_TYPE", 2);
        scanBuilder.initiateScan();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (PatchProxy.isSupport(EvroZaDebugScanActivity.class) && PatchProxy.applyVoidOneRefs(requestedOrientation, this, EvroZaDebugScanActivity.class, "2")) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
