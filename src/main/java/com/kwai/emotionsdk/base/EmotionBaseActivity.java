package com.kwai.emotionsdk.base;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import router2.ActivityResultCallback2;

/** Base of the emotion SDK's pages (custom emotion list and preview). */
public abstract class EmotionBaseActivity extends AppCompatActivity
        implements ActivityResultCallback2.ActivityResultLauncher {

    private final SparseArray<ActivityResultCallback2> resultCallbacks = new SparseArray<>();

    /** Starts the page for a result and hands the result to the callback, once. */
    @Override
    public void startActivityForCallback(Intent intent, int requestCode, ActivityResultCallback2 callback) {
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback2 callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            resultCallbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
