package com.kwai.emotionsdk.base;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** Base of the emotion SDK's pages (custom emotion list and preview). */
public abstract class EmotionBaseActivity extends AppCompatActivity {

    /** Told the result of a page started with {@link #startActivityForCallback}. */
    public interface ActivityCallback {
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }

    private final SparseArray<ActivityCallback> resultCallbacks = new SparseArray<>();

    /** Starts the page for a result and hands the result to the callback, once. */
    public void startActivityForCallback(Intent intent, int requestCode, ActivityCallback callback) {
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            resultCallbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
