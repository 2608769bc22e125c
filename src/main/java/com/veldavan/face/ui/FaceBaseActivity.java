package com.veldavan.face.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import helpers.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the face-verify pages: the SDK's language and texts, the caller's extras, and the
 * runtime permissions a session needs (camera, and the microphone for a spoken step).
 */
public class FaceBaseActivity extends Activity {
    public static final int PERMISSION_REQUEST_CODE = 0x3E9;

    /** Uses this page's resources (and language) for the SDK's texts; {@code force} also for a page already set. */
    public void resetLanguage(boolean force) {
        StringHelper.applyLanguage(this);
    }

    /** The caller's extras that the page's fragments get as arguments; never null. */
    public Bundle getBizExtras(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? new Bundle() : new Bundle(extras);
    }

    public boolean needCameraPermission() {
        return true;
    }

    public boolean needAudioPermission() {
        return false;
    }

    /** The permissions the session needs that are not granted yet. */
    public List<String> genUnGrantedToygerPermissions() {
        List<String> needed = new ArrayList<>();
        if (needCameraPermission()) {
            needed.add(Manifest.permission.CAMERA);
        }
        if (needAudioPermission()) {
            needed.add(Manifest.permission.RECORD_AUDIO);
        }
        List<String> ungranted = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ungranted.add(permission);
            }
        }
        return ungranted;
    }

    /**
     * True when every needed permission is granted; otherwise asks for the missing ones and
     * answers false (the answer comes to {@link #onRequestPermissionsEnd}).
     */
    public boolean checkAndRequestPermissions() {
        List<String> ungranted = genUnGrantedToygerPermissions();
        if (ungranted.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, ungranted.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }

    /** The permission request ended; {@code deniedPermissions} is empty when all were granted. */
    public void onRequestPermissionsEnd(List<String> deniedPermissions) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        onRequestPermissionsEnd(denied);
    }
}
